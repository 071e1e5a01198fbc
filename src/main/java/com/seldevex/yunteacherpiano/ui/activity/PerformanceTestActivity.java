/*
 * Shows a screen titled "演奏测试" whose back arrow closes it. onCreate sets the layout, binds the
 * header views, styles the system bar and then calls setInit, which needs the title and back views
 * already bound.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.BaseActivity;

public class PerformanceTestActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_test);
        // Binding has to follow setContentView so the header ids exist in the window.
        ButterKnife.bind(this);
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();

    }

    private void setInit() {
        tvBaseTitle.setText("演奏测试");
        ivBaseBack.setOnClickListener(this);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View view) {
        // The back arrow is the only view given this listener, so it is the only id handled.
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
        }
    }
}
