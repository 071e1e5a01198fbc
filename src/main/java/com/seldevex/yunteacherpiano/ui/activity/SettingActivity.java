/*
 * Settings screen titled "设置" that handles back, sign-out and forgot-password taps. setInit
 * registers this activity as the click listener for those three views, and onClick dispatches by
 * view id. Sign-out opens LoginActivity, stores an empty teacherId, finishes this screen, closes
 * every other activity except the newest, and then calls LogoutHelper.logout. The pay-password and
 * login-password rows are bound, but no listener is attached to them here.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.qiniu.business.activity.login.LogoutHelper;
import com.seldevex.yunteacherpiano.ui.activity.login.ForGetPasswordActivity;
import com.seldevex.yunteacherpiano.ui.activity.login.LoginActivity;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_base_back)
    ImageView mIvBaseBack;
    @BindView(R.id.tv_base_title)
    TextView mTvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView mTvBaseRight;
    @BindView(R.id.tv_login_forgetpassword)
    TextView mTvLoginForgetpassword;
    @BindView(R.id.setting_paypass)
    LinearLayout mSettingPaypass;
    @BindView(R.id.setting_loginpass)
    LinearLayout mSettingLoginpass;
    @BindView(R.id.sign_out)
    TextView mSignOut;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
    }

    @Override
    protected void init() {

    }

    public void setInit() {
        mIvBaseBack.setOnClickListener(this);
        mTvBaseTitle.setText("设置");
        mSignOut.setOnClickListener(this);
        mTvLoginForgetpassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.sign_out:
                // The login screen is started before this one finishes, so the user has somewhere
                // to land.
                startActivity(new Intent(this, LoginActivity.class));
                // The key is overwritten with an empty string rather than removed;
                // SalaryDetailsActivity reads this key for its requests.
                CacheDiskStaticUtils.put("teacherId", "");
                finish();
                // ActivityUtils keeps only the most recently started activity and closes the rest
                // of the stack.
                ActivityUtils.finishAllActivitiesExceptNewest();
                LogoutHelper.logout();
                break;
            case R.id.tv_login_forgetpassword:
                // This screen stays open beneath the forgot-password screen, so going back returns
                // here.
                startActivity(new Intent(this, ForGetPasswordActivity.class));
                break;

        }
    }

}
