/*
 * Shows the profile menu: each of five rows opens a separate screen for one part of the teacher's
 * profile, and the back icon closes this one. onCreate binds the views and then calls setInit,
 * which sends every click to onClick, where one switch on the view id picks the target activity.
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

import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.ui.activity.login.PostDiplomaActivity;

/**
 * 个人资料
 */
public class UserActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.ll_user_info)
    LinearLayout mLlUserInfo;
    @BindView(R.id.ll_user_verified)
    LinearLayout mLlUserVerified;
    @BindView(R.id.ll_user_teaching)
    LinearLayout mLlUserTeaching;
    @BindView(R.id.ll_user_performancetext)
    LinearLayout mLlUserPerformancetext;
    @BindView(R.id.ll_user_education)
    LinearLayout mLlUserEducation;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // Binding comes after setContentView and before setInit, which needs the injected views.
        ButterKnife.bind(this);
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
    }

    @Override
    protected void init() {
    }

    /**
     * 初始化
     */
    private void setInit() {
        // Registers this activity for the back icon and all five rows, so onClick must have a case
        // for each of these ids.
        tvBaseTitle.setText("个人资料");
        ivBaseBack.setOnClickListener(this);
        mLlUserInfo.setOnClickListener(this);
        mLlUserVerified.setOnClickListener(this);
        mLlUserPerformancetext.setOnClickListener(this);
        mLlUserTeaching.setOnClickListener(this);
        mLlUserEducation.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each row starts its activity with a plain intent and no extras, and this screen stays on
        // the back stack beneath it.
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.ll_user_info:
                startActivity(new Intent(UserActivity.this, UserInfoActivity.class));
                break;
            case R.id.ll_user_verified:
                startActivity(new Intent(UserActivity.this, VerifiedActivity.class));
                break;
            case R.id.ll_user_teaching:
                // The teaching row leads to TeachingExperienceActivity, where the introduction,
                // awards and certificates are submitted.
                startActivity(new Intent(UserActivity.this, TeachingExperienceActivity.class));
                break;
            case R.id.ll_user_performancetext:
                startActivity(new Intent(UserActivity.this, PerformanceTestActivity.class));
                break;
            case R.id.ll_user_education:
                // The education row opens PostDiplomaActivity from the login package.
                startActivity(new Intent(UserActivity.this, PostDiplomaActivity.class));
                break;
        }
    }
}
