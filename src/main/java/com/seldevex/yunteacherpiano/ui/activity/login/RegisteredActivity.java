/*
 * Registers a new teacher with a phone number, an SMS code and a password typed twice, then signs
 * the returned account into the IM service through NIMClient and moves on to PostDiplomaActivity.
 * Every tap goes through onClick: the get-code link checks the number and calls getCode, and the
 * submit button compares the two passwords before setRegistered posts the form. A success reply
 * caches the credentials and passes teacherId and tk to login. The success path of login runs
 * checkUser and then afterLoginSuccess, which records user type 1 and closes this screen. The
 * submit button stays hidden behind a placeholder until the watcher from setLoginColor reports all
 * four fields filled.
 */
package com.seldevex.yunteacherpiano.ui.activity.login;

import android.content.Intent;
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
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.qiniu.AuthPreferences;
import com.seldevex.yunteacherpiano.qiniu.app.AppCache;
import com.seldevex.yunteacherpiano.qiniu.common.ui.dialog.DialogMaker;
import com.seldevex.yunteacherpiano.utils.CountDownUtil;
import com.seldevex.yunteacherpiano.utils.IEditTextChangeListener;
import com.seldevex.yunteacherpiano.utils.Md5;
import com.seldevex.yunteacherpiano.utils.WorksSizeCheckUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 教师入驻注册
 */
public class RegisteredActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.ed_registered_phonenumber)
    EditText mEdRegisteredPhonenumber;
    @BindView(R.id.ed_registered_vcode)
    EditText mEdRegisteredVcode;
    @BindView(R.id.tv_registered_getcode)
    TextView mTvRegisteredGetcode;
    @BindView(R.id.ed_registered_password)
    EditText mEdRegisteredPassword;
    @BindView(R.id.im_registered_hideordisplay)
    ImageView mImRegisteredHideordisplay;
    @BindView(R.id.ed_registered_password_again)
    EditText mEdRegisteredPasswordAgain;
    @BindView(R.id.im_registered_hideordisplay_again)
    ImageView mImRegisteredHideordisplayAgain;
    @BindView(R.id.supBtn_registered_login_hide)
    SuperButton mSupBtnRegisteredLoginHide;
    @BindView(R.id.supBtn_registered_login)
    SuperButton mSupBtnRegisteredLogin;


    /**
     * True while the first password field is masked. It starts true because setInit applies
     * PasswordTransformationMethod, and each tap on the field's eye icon flips it.
     */
    private boolean isChecked = true;
    /**
     * The same masking flag for the confirmation field, flipped by its own icon.
     */
    private boolean isChecked2 = true;
    /**
     * Pending IM login started by login(). onLoginDone clears it on every outcome.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        ButterKnife.bind(this);
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in onResume rather than onCreate, so the fill watcher is set up again each time the
        // screen comes back to the foreground.
        setLoginColor();
    }

    /**
     * Wires the five clickable views to onClick and starts both password fields masked. It reads
     * the bound views, so it must run after ButterKnife.bind in onCreate.
     */
    public void setInit() {
        tvBaseTitle.setText("教师入驻");
        ivBaseBack.setOnClickListener(this);
        mTvRegisteredGetcode.setOnClickListener(this);
        mSupBtnRegisteredLogin.setOnClickListener(this);
        mImRegisteredHideordisplay.setOnClickListener(this);
        mImRegisteredHideordisplayAgain.setOnClickListener(this);
        mEdRegisteredPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEdRegisteredPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setLoginColor() {
        // Watches the phone, code and both password fields; the listener below gets whether all of
        // them hold text.
        new WorksSizeCheckUtil.textChangeListener(mSupBtnRegisteredLogin)
                .addAllEditText(mEdRegisteredPhonenumber, mEdRegisteredVcode, mEdRegisteredPassword, mEdRegisteredPasswordAgain);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() { // 通过该接口设置回调
            @Override
            public void textChange(boolean allFilled) {
                // Two buttons share one spot. The placeholder shows while any field is empty, and
                // the real submit button appears once all are filled; only the real button has a
                // click listener.
                if (allFilled) {
                    mSupBtnRegisteredLoginHide.setVisibility(View.GONE);
                    mSupBtnRegisteredLogin.setVisibility(View.VISIBLE);
                } else {
                    mSupBtnRegisteredLoginHide.setVisibility(View.VISIBLE);
                    mSupBtnRegisteredLogin.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_registered_hideordisplay://显示/隐藏密码
                // Masked to plain: TYPE_CLASS_TEXT alone shows the characters, and the else branch
                // adds TYPE_TEXT_VARIATION_PASSWORD to mask them again.
                if (isChecked) {
                    isChecked = false;
                    mImRegisteredHideordisplay.setImageResource(R.drawable.ic_login_hide);
                    mEdRegisteredPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    isChecked = true;
                    mImRegisteredHideordisplay.setImageResource(R.drawable.ic_login_display);
                    mEdRegisteredPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mEdRegisteredPassword.setSelection(mEdRegisteredPassword.getText().toString().length());//将光标移至文字末尾
                break;
            case R.id.im_registered_hideordisplay_again://显示/隐藏密码
                if (isChecked2) {
                    isChecked2 = false;
                    mImRegisteredHideordisplayAgain.setImageResource(R.drawable.ic_login_hide);
                    mEdRegisteredPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    isChecked2 = true;
                    mImRegisteredHideordisplayAgain.setImageResource(R.drawable.ic_login_display);
                    mEdRegisteredPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mEdRegisteredPasswordAgain.setSelection(mEdRegisteredPasswordAgain.getText().toString().length());//将光标移至文字末尾
                break;
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.supBtn_registered_login:
                // Compares the raw texts exactly, so a trailing space in only one field counts as
                // a mismatch. This button is visible only after the watcher reports every field
                // filled.
                if (mEdRegisteredPassword.getText().toString().equals(mEdRegisteredPasswordAgain.getText().toString())) {
                    setRegistered();
                } else {
                    ToastUtils.showShort("密码不一致");
                }

                break;
            case R.id.tv_registered_getcode://获取验证码
                // Only emptiness and length are checked. A 10-character entry gets the
                // format-error toast, while any 11 characters go on to getCode.
                if (mEdRegisteredPhonenumber.getText().toString().equals("")) {
                    ToastUtils.showShort("请填写手机号");
                } else if (mEdRegisteredPhonenumber.getText().toString().length() != 11) {
                    ToastUtils.showShort("手机号格式错误");
                } else {
                    getCode();
                }
                break;
        }
    }

    /**
     * Sends the phone number, the typed code and the result of Md5.getMD5 on the first password;
     * the password text itself is not among the params.
     */
    public void setRegistered() {
        // Opened here and closed first thing in both callbacks, so any reply or network error ends
        // the wait.
        showSubmitingDialog();
        OkHttpUtils.post()
                .url(Api.registerTeacher)
                .addParams("origin", Api.origin)
                .addParams("mobile", mEdRegisteredPhonenumber.getText().toString())
                .addParams("teacherPassword", Md5.getMD5(mEdRegisteredPassword.getText().toString()))
                .addParams("verifyCode", mEdRegisteredVcode.getText().toString())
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
                        LogUtils.e("" + response);

                        try {
                            JSONObject json = new JSONObject(response);
                            // The server's msg is shown for every reply that parses, whether it
                            // succeeded or not.
                            ToastUtils.showShort(json.getString("msg"));
                            // obj arrives as a JSON string and is parsed before code is checked. A
                            // reply without obj throws JSONException and skips everything below,
                            // the success branch included.
                            JSONObject obj = new JSONObject(json.getString("obj"));
                            // On "800", teacherId is used both as the IM account and as the third
                            // argument of login, and tk is used as the IM token.
                            if (json.getString("code").equals("800")) {//注册成功
                                CacheDiskStaticUtils.put("tk", obj.getString("tk"));//登录凭证
                                CacheDiskStaticUtils.put("mobile", obj.getString("mobile"));//手机号
                                CacheDiskStaticUtils.put("reviewstatus", obj.getString("status"));//审核状态
                                login(obj.getString("teacherId"), obj.getString("tk"), obj.getString("teacherId"));
                                LogUtils.e("网易登录1" + obj.getString("teacherId"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests an SMS code for the phone field's text, sent as loginName. On success the get-code
     * link becomes a 60-second countdown.
     */
    public void getCode() {
        showSubmitingDialog();
        LogUtils.e("发送验证码\norigin :" + Api.origin + "\nloginName :" + mEdRegisteredPhonenumber.getText().toString());
        OkHttpUtils.post()
                .url(Api.mobileTeacherCode)
                .addParams("origin", Api.origin)
                .addParams("loginName", mEdRegisteredPhonenumber.getText().toString())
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
                        LogUtils.e("" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("code").equals("800")) {
                                ToastUtils.showShort("发送成功");
                                // 60000 ms gives a 60 s countdown on the get-code view. The
                                // listener handed to the helper calls getCode again, so a resend
                                // uses whatever is in the phone field at that moment.
                                new CountDownUtil(mTvRegisteredGetcode).setCountDownMillis(60000)
                                        .setCountDownColor(R.color.colorf82e22, android.R.color.darker_gray)
                                        .setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Log.e("MainActivity", "发送成功");
                                                getCode();
                                            }
                                        })
                                        .start();
                            } else {
                                // Any code other than "800" shows the server's msg and starts no
                                // countdown.
                                ToastUtils.showShort(json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Signs into IM with account and token and keeps the future in loginRequest until onLoginDone;
     * teacherId is cached only on success.
     */
    private void login(final String account, final String token, final String teacherId) {
        LogUtils.e("网易登录" + account);
        loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(account, token));
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo param) {
                CacheDiskStaticUtils.put("teacherId", teacherId);
                AppCache.setAccount(account);
                saveLoginInfo(account, token);
                checkUser(account);
            }

            @Override
            public void onFailed(int code) {
                onLoginDone();
                // Codes 302 and 404 show the login_failed string resource. Any other code is shown
                // raw after the prefix, so code 500 gives a toast ending in ":: 500".
                if (code == 302 || code == 404) {
                    ToastUtils.showShort(R.string.login_failed);
                } else {
                    ToastUtils.showShort("登录失败:: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                onLoginDone();
                ToastUtils.showShort(R.string.login_failed);
            }
        });
    }

    /**
     * Shared cleanup for every login outcome: drops the pending future and dismisses the
     * DialogMaker progress dialog.
     */
    private void onLoginDone() {
        loginRequest = null;
        DialogMaker.dismissProgressDialog();
    }

    private void saveLoginInfo(final String account, final String token) {
        AuthPreferences.saveUserAccount(account);
        AuthPreferences.saveUserToken(token);
    }

    private String tokenFromPassword(String password) {
        return Md5.getMD5(password);
    }

    /**
     * Both branches end in afterLoginSuccess. A stored user type other than -1 only adds an
     * onLoginDone call and a log line first.
     */
    private void checkUser(String account) {
        int keyUserType = AuthPreferences.getKeyUserType();
        if (keyUserType != -1) {
            onLoginDone();
            LogUtils.e("已经登录过了");
            afterLoginSuccess();
        } else {
            afterLoginSuccess();
        }
    }

    /**
     * Stores user type 1, opens PostDiplomaActivity and finishes this activity, so Back does not
     * return to the registration form.
     */
    private void afterLoginSuccess() {
        onLoginDone();
        AuthPreferences.saveUserType(1);
        startActivity(new Intent(RegisteredActivity.this, PostDiplomaActivity.class));
        finish();
    }
}
