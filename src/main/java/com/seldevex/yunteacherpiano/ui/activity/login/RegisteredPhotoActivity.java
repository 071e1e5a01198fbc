/*
 * Shows the registration photo screen, whose sample image depends on the judgestudent extra of the
 * starting Intent. onCreate must set the layout, bind the views and read the extra before setInit,
 * since setInit uses all three. The click listener then either closes the screen or opens
 * MainActivity.
 */
package com.seldevex.yunteacherpiano.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.ui.activity.MainActivity;
import com.seldevex.yunteacherpiano.utils.LastInputEditText;

public class RegisteredPhotoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_base_back)
    TextView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.ed_registered_photo_idcard)
    LastInputEditText mEdRegisteredPhotoIdcard;
    @BindView(R.id.iv_registered_photo_diploma)
    ImageView mIvRegisteredPhotoDiploma;
    @BindView(R.id.supBtn_registered_photo_login)
    SuperButton mSupBtnRegisteredPhotoLogin;
    /**
     * Read once in onCreate from the extra of the same name, then compared against two literal
     * values in setInit.
     */
    private String judgestudent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered_photo);
        ButterKnife.bind(this);
        judgestudent=getIntent().getStringExtra("judgestudent");
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
    }

    @Override
    protected void init() {

    }

    public void setInit(){
        tvBaseTitle.setText("教师入驻");
        ivBaseBack.setOnClickListener(this);
        mSupBtnRegisteredPhotoLogin.setOnClickListener(this);
        // Only these two values change the image; any other value keeps whatever image the layout
        // declares.
        if (judgestudent.equals("是")){
            mIvRegisteredPhotoDiploma.setImageResource(R.drawable.bg_studentcard);
        }
        if (judgestudent.equals("否")){
            mIvRegisteredPhotoDiploma.setImageResource(R.drawable.bg_diploma);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.supBtn_registered_photo_login:
                // This screen is not finished here, so it stays on the back stack under
                // MainActivity.
                startActivity(new Intent(RegisteredPhotoActivity.this, MainActivity.class));
                break;
        }

    }
}
