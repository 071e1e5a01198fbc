/*
 * Real-name verification screen: the user enters a name and an ID card number. Submit checks that
 * neither is blank, then posts both with the cached teacherId. The submitting dialog is shown
 * first, and the result goes to the callback that finishOnSuccess builds from the success text.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 实名认证
 */
public class VerifiedActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_base_back)
    ImageView mIvBaseBack;
    @BindView(R.id.tv_base_title)
    TextView mTvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView mTvBaseRight;
    @BindView(R.id.ed_verified_name)
    EditText mEdVerifiedName;
    @BindView(R.id.ed_verified_idcard)
    EditText mEdVerifiedIdcard;
    @BindView(R.id.supBtn_verified_submit)
    SuperButton mSupBtnVerifiedSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified);
        ButterKnife.bind(this);
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
    }

    @Override
    protected void init() {

    }

    private void setInit() {
        mIvBaseBack.setOnClickListener(this);
        mSupBtnVerifiedSubmit.setOnClickListener(this);
        mTvBaseTitle.setText("实名认证");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.supBtn_verified_submit:
                // Trimming makes input made only of spaces count as empty.
                String realName = mEdVerifiedName.getText().toString().trim();
                String idCard = mEdVerifiedIdcard.getText().toString().trim();
                // The name is checked first, so with both fields blank only the name prompt shows.
                if (realName.equals("")) {
                    ToastUtils.showShort("请填写真实姓名");
                } else if (idCard.equals("")) {
                    ToastUtils.showShort("请填写身份证号");
                } else {
                    // Reached only when both trimmed values are non-empty.
                    setOkPostVerified(realName, idCard);
                }
                break;
        }
    }

    public void setOkPostVerified(String realName, String idCard) {
        // Called before the post, so the dialog is up while the request runs.
        showSubmitingDialog();
        OkHttpUtils.post().url(Api.authenticationAddTeacher).addParams("origin", Api.origin)
                .addParams("teacherId", CacheDiskStaticUtils.getString("teacherId"))
                .addParams("realName", realName)
                .addParams("idCard", idCard)
                .build().execute(finishOnSuccess("提交成功"));
    }
}
