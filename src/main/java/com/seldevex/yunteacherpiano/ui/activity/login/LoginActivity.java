/*
 * Runs the teacher sign-in screen, where a phone number and password are checked against the app
 * server and then used for an instant-messaging login through the NIM AuthService. setLogin posts
 * the credentials. If the server answers with code "800", the token, mobile and review status are
 * cached to disk and login() starts the NIM login with the returned teacherId and tk. After that
 * succeeds, checkUser and afterLoginSuccess store the account, mark the user type and open
 * MainActivity. One progress dialog spans both stages, and onLoginDone is the shared teardown that
 * clears loginRequest and dismisses it.
 */
package com.seldevex.yunteacherpiano.ui.activity.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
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
import com.seldevex.yunteacherpiano.ui.activity.MainActivity;
import com.seldevex.yunteacherpiano.ui.activity.WebViewActivity;
import com.seldevex.yunteacherpiano.utils.IEditTextChangeListener;
import com.seldevex.yunteacherpiano.utils.Md5;
import com.seldevex.yunteacherpiano.utils.WorksSizeCheckUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every click on the screen itself through onClick, which switches on the view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.ed_login_phonenumber)
    EditText mEdLoginPhonenumber;
    @BindView(R.id.ed_login_password)
    EditText mEdLoginPassword;
    @BindView(R.id.tv_login_forgetpassword)
    TextView mTvLoginForgetpassword;
    @BindView(R.id.supBtn_login_login)
    SuperButton mSupBtnLoginLogin;
    @BindView(R.id.supBtn_login_registered)
    SuperButton mSupBtnLoginRegistered;
    @BindView(R.id.supBtn_login_login_hide)
    SuperButton mSupBtnLoginLoginHide;
    @BindView(R.id.im_login_hideordisplay)
    ImageView mImLoginHideordisplay;
    /**
     * True while the password is masked, which matches the PasswordTransformationMethod applied in
     * setInit; each tap on the eye icon flips it.
     */
    public boolean isChecked = true;
    /**
     * Non-null only while a NIM login is in flight, so the dialog's cancel listener can abort it;
     * onLoginDone resets it to null.
     */
    private AbortableFuture<LoginInfo> loginRequest;
    @BindView(R.id.xieyi)
    TextView xieyi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setSystemBar(this,true, R.color.colorffffff,true);
        setInit();
    }

    @Override
    protected void init() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registered here rather than in onCreate, so the field watcher and its listener are set
        // up again each time the screen returns to the front.
        setLoginColor();
    }

    public void setInit() {
        mSupBtnLoginLogin.setOnClickListener(this);
        mSupBtnLoginRegistered.setOnClickListener(this);
        mTvLoginForgetpassword.setOnClickListener(this);
        mImLoginHideordisplay.setOnClickListener(this);
        xieyi.setOnClickListener(this);
        // Starts with the password masked, consistent with isChecked starting as true.
        mEdLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setLoginColor () {
        // Watches both fields; the listener below receives whether they have content and swaps
        // which login button is shown.
        new WorksSizeCheckUtil.textChangeListener(mSupBtnLoginLogin).addAllEditText(mEdLoginPhonenumber, mEdLoginPassword);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                // Two buttons share one slot: the clickable login button appears when there is
                // content, and the placeholder button mSupBtnLoginLoginHide, which has no click
                // listener, appears otherwise.
                if (isHasContent) {
                    mSupBtnLoginLoginHide.setVisibility(View.GONE);
                    mSupBtnLoginLogin.setVisibility(View.VISIBLE);
                } else {
                    mSupBtnLoginLoginHide.setVisibility(View.VISIBLE);
                    mSupBtnLoginLogin.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setLogin () {
        // The dialog is cancelable, but cancelling aborts only when loginRequest is set, that is,
        // during the NIM stage; during the HTTP stage it just closes the dialog.
        DialogMaker.showProgressDialog(this, null, getString(R.string.logining), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (loginRequest != null) {
                    loginRequest.abort();
                    onLoginDone();
                }
            }
        }).setCanceledOnTouchOutside(false);
        LogUtils.e("logincanshushi :\n账号 :" +mEdLoginPhonenumber .getText().toString());
        OkHttpUtils
                .post()
                .url(Api.teacherLoginCheck)
                .addParams("origin", Api.origin)
                .addParams("loginName", mEdLoginPhonenumber.getText().toString())
                .addParams("loginPwd", Md5.getMD5(mEdLoginPassword.getText().toString()))
                .addParams("loginCode", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.e("responseerror" + e);
                        DialogMaker.dismissProgressDialog();
                        ToastUtils.showShort("服务器错误");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.e("responseok" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // "obj" is parsed before the code is checked, so a response without an
                            // "obj" string ends in the JSONException branch with the generic
                            // failure toast, not the server's msg.
                            JSONObject obj = new JSONObject(jsonObject.getString("obj"));
                            // "800" is the server's success code; every other code shows the
                            // server-supplied msg.
                            if (jsonObject.getString("code").equals("800")) {
                                CacheDiskStaticUtils.put("tk",obj.getString("tk"));
                                CacheDiskStaticUtils.put("mobile",obj.getString("mobile"));
                                CacheDiskStaticUtils.put("reviewstatus",obj.getString("status"));
                                LogUtils.e("logincanshu :\n账号 :" +obj.getString("teacherId"));
                                // teacherId serves as both the NIM account and the cached
                                // teacherId, and the server's tk serves as the NIM token.
                                login(obj.getString("teacherId"),obj.getString("tk"),obj.getString("teacherId"));
                            }else {
                                ToastUtils.showShort(jsonObject.getString("msg"));
                                onLoginDone();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onLoginDone();
                            ToastUtils.showShort(R.string.login_failed);
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.supBtn_login_login:
                // Only the phone number's format is checked here; a non-matching number gets a
                // toast and no request is made.
                if (RegexUtils.isMobileExact(mEdLoginPhonenumber.getText().toString())) {
                    setLogin();
                }
                if (!RegexUtils.isMobileExact(mEdLoginPhonenumber.getText().toString())){
                    ToastUtils.showShort("账号密码有误");
                }
                break;
            case R.id.supBtn_login_registered:
                startActivity(new Intent(this,RegisteredActivity.class));
                break;
            case R.id.tv_login_forgetpassword:
                startActivity(new Intent(this,ForGetPasswordActivity.class));
                break;
            case R.id.im_login_hideordisplay:
                if (isChecked) {
                    isChecked = false;
                    mImLoginHideordisplay.setImageResource(R.drawable.ic_login_hide);
                    mEdLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    isChecked = true;
                    mImLoginHideordisplay.setImageResource(R.drawable.ic_login_display);
                    mEdLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is placed back at the end of
                // the current text.
                mEdLoginPassword.setSelection(mEdLoginPassword.getText().toString().length());
                break;
            case R.id.xieyi:
                Intent intent = new Intent(this,WebViewActivity.class);
                // Opens the bundled terms page from the app's assets in WebViewActivity, passing
                // the URL and title as extras.
                intent.putExtra("weburl", "file:///android_asset/teacher_registerAgree.html");
                intent.putExtra("title","老师用户注册条款");
                startActivity(intent);
                break;
        }
    }
    private void login(final String account,final String token,final  String teacherId) {
        LogUtils.e("网易登录"+account);
        // Keeps the returned future so a cancel on the progress dialog can abort this call.
        loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(account, token));
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // On success, teacherId is cached to disk, the account is set in AppCache and the
                // account and token are persisted before the post-login routing.
                CacheDiskStaticUtils.put("teacherId",teacherId);
                AppCache.setAccount(account);
                saveLoginInfo(account, token);
                checkUser(account);
            }

            @Override
            public void onFailed(int code) {
                onLoginDone();
                // Codes 302 and 404 get the generic failure string; any other code is shown as a
                // number in the toast.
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
     * Shared teardown for every exit path, both success and failure: it drops the pending future
     * and closes the progress dialog.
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

    private void checkUser(String account) {
        // A stored user type other than -1 means an earlier login completed. That branch only adds
        // a log line and an extra teardown before the same afterLoginSuccess call.
        if (AuthPreferences.getKeyUserType() != -1) {//是不是第一次登录
            onLoginDone();
            LogUtils.e("已经登录过了");
            afterLoginSuccess();
        } else {
            afterLoginSuccess();
        }
    }

    private void afterLoginSuccess() {
        onLoginDone();
        // Stores type 1 so the next checkUser call sees a value other than -1.
        AuthPreferences.saveUserType(1);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen, so Back from MainActivity does not return here.
        finish();
    }
}
