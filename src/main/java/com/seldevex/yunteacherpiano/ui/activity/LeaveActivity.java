/*
 * Shows the leave notice screen: it sets the layout, binds the title bar views, sets the page
 * title and closes the screen when back is tapped.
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

/**
 * 请假须知
 */
public class LeaveActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_base_back)
    ImageView mIvBaseBack;
    @BindView(R.id.tv_base_title)
    TextView mTvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView mTvBaseRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        // Binding must follow setContentView so the views exist, and must come before setInit,
        // which uses them.
        ButterKnife.bind(this);
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
    }

    @Override
    protected void init() {

    }

    private void setInit() {
        mIvBaseBack.setOnClickListener(this);
        mTvBaseTitle.setText("请假");
    }

    @Override
    public void onClick(View v) {
        // Back is the only view given this listener, so any other id is ignored.
        if (v.getId() == R.id.iv_base_back) {
            finish();
        }
    }
}
