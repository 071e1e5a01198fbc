/*
 * Runs a screen that changes a teacher's password using a phone number and a verification code.
 * onCreate binds the views, wires the click handlers and ties which submit button is visible to
 * the three input fields. Tapping the get-code text checks the phone number and posts it to
 * Api.mobileCodeUpdatePwd; on success a countdown is started on that text. Tapping submit posts
 * the phone number, the Md5-hashed new password and the code to Api.updateTeacherPWD, and the
 * screen closes when the reply code is 800. Each request shows a dialog that both of its callbacks
 * close.
 */
package com.seldevex.yunteacherpiano.ui.activity.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.utils.CountDownUtil;
import com.seldevex.yunteacherpiano.utils.IEditTextChangeListener;
import com.seldevex.yunteacherpiano.utils.Md5;
import com.seldevex.yunteacherpiano.utils.WorksSizeCheckUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ForGetPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.ed_forget_phonenumber)
    EditText mEdForgetPhonenumber;
    @BindView(R.id.ed_forget_vcode)
    EditText mEdForgetVcode;
    @BindView(R.id.ed_forget_password)
    EditText mEdForgetPassword;
    @BindView(R.id.im_forget_hideordisplay)
    ImageView mImForgetHideordisplay;
    @BindView(R.id.tv_forget_getcode)
    TextView mTvForgetGetcode;
    /**
     * Two submit buttons share one place on screen, and only one is visible at a time. Only
     * mSupBtnForgetLogin is given a click listener in this class.
     */
    @BindView(R.id.supBtn_forget_login_hide)
    SuperButton mSupBtnForgetLoginHide;
    @BindView(R.id.supBtn_forget_login)
    SuperButton mSupBtnForgetLogin;
    /**
     * 密码是否处于隐藏状态
     */
    public boolean isChecked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in the window.
        // bind must run before setInit and setLoginColor, which use the bound fields.
        setContentView(R.layout.activity_for_get_password);
        ButterKnife.bind(this);
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
        setLoginColor();
    }

    @Override
    protected void init() {

    }

    /**
     * 绑定状态初始化
     */
    public void setInit() {
        tvBaseTitle.setText("修改密码");
        mImForgetHideordisplay.setOnClickListener(this);
        mSupBtnForgetLogin.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
        mTvForgetGetcode.setOnClickListener(this);
        // Masks the password at start, matching isChecked being true.
        mEdForgetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setLoginColor() {
        // Registers the three inputs with WorksSizeCheckUtil for the submit button. The callback
        // below is set through a static setter and receives the util's verdict as a boolean.
        new WorksSizeCheckUtil.textChangeListener(mSupBtnForgetLogin)
                .addAllEditText(mEdForgetPhonenumber, mEdForgetVcode, mEdForgetPassword);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isAllSizeBigger) {
                Log.e("ceshi", isAllSizeBigger + "");
                // true shows the clickable submit button. false shows mSupBtnForgetLoginHide
                // instead, which has no listener here, so submitting is only possible while the
                // flag is true.
                if (isAllSizeBigger) {
                    //登录按钮变深色
                    mSupBtnForgetLoginHide.setVisibility(View.GONE);
                    mSupBtnForgetLogin.setVisibility(View.VISIBLE);
                } else {
                    //登录按钮变浅色
                    mSupBtnForgetLoginHide.setVisibility(View.VISIBLE);
                    mSupBtnForgetLogin.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_forget_getcode:
                // The check uses length only: an empty number and any text whose length is not 11
                // are rejected. For example, a 10-digit entry gets the format toast, while any 11
                // characters go on to getCode.
                if (mEdForgetPhonenumber.getText().toString().equals("")) {
                    ToastUtils.showShort("请填写手机号");
                } else if (mEdForgetPhonenumber.getText().toString().length() != 11) {
                    ToastUtils.showShort("手机号格式错误");
                } else {
                    getCode();
                }
                break;
            case R.id.supBtn_forget_login:
                // No field checks run here, because this button can only be tapped while the
                // change listener has it shown.
                setupdateTeacherPWD();
                break;
            case R.id.im_forget_hideordisplay:
                /**密码是否可见*/
                if (isChecked) {
                    isChecked = false;
                    mImForgetHideordisplay.setImageResource(R.drawable.ic_login_hide);
                    mEdForgetPassword.setInputType(
                            InputType.TYPE_CLASS_TEXT);
                } else {
                    isChecked = true;
                    mImForgetHideordisplay.setImageResource(R.drawable.ic_login_display);
                    mEdForgetPassword.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // typed text.
                mEdForgetPassword
                        .setSelection(mEdForgetPassword.getText().toString().length());
                break;
        }
    }

    /**
     * 修改密码
     */
    public void setupdateTeacherPWD() {
        // The dialog opened here is closed in both callbacks, on a network error and on any
        // response.
        showSubmitingDialog();
        OkHttpUtils.post()
                .url(Api.updateTeacherPWD)
                .addParams("origin", Api.origin)
                .addParams("custMobile", mEdForgetPhonenumber.getText().toString())
                .addParams("teacherPwd", Md5.getMD5((mEdForgetPassword.getText().toString())))
                .addParams("verifyCode", mEdForgetVcode.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("" + e);
                        closeLoadingDialog();
                        ToastUtils.showShort("服务器错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        closeLoadingDialog();
                        LogUtils.e("qqqqqqq" + response);
                        // The reply is parsed into Bean. A code of 800 closes the screen; any
                        // other code shows the server's msg in a toast and keeps the screen open.
                        Bean bean = new Gson().fromJson(response,Bean.class);
                        if (bean.getCode() == 800) {
                            finish();
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Holds the updateTeacherPWD reply. Gson fills code, msg and obj from JSON keys of the same
     * names, and reads obj as an int.
     */
    class Bean{

        private int code;
        private String msg;
        private int obj;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getObj() {
            return obj;
        }

        public void setObj(int obj) {
            this.obj = obj;
        }
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        // The dialog is closed at the start of both callbacks.
        showSubmitingDialog();
        LogUtils.e("发送验证码\norigin :" + Api.origin +
                "\nloginName :" + mEdForgetPhonenumber.getText().toString());
        OkHttpUtils.post()
                .url(Api.mobileCodeUpdatePwd)
                .addParams("origin", Api.origin)
                .addParams("loginName", mEdForgetPhonenumber.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("" + e);
                        closeLoadingDialog();
                        ToastUtils.showShort("服务器错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is closed before parsing, so it goes away even when the JSON
                        // is malformed and the catch below only prints the trace.
                        closeLoadingDialog();
                        LogUtils.e("" + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("800")) {
                                ToastUtils.showShort("发送成功");
                                // Starts a countdown configured for 60000 ms, that is 60 seconds,
                                // on the get-code text with the two given colors. Its click
                                // listener calls getCode again, so a new code is requested through
                                // this same path.
                                new CountDownUtil(mTvForgetGetcode)
                                        .setCountDownMillis(60000)
                                        .setCountDownColor(R.color.colorf82e22, android.R.color.darker_gray)
                                        .setOnClickListener(
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Log.e("MainActivity", "发送成功");
                                                        getCode();
                                                    }
                                                }).start();
                            } else {
                                // For any other code the server's msg is shown and no countdown is
                                // started.
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
