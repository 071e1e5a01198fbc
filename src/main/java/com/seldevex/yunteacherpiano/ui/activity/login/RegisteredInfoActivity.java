/*
 * Collects a registering teacher's details: name, tage and studentname as typed text, plus sex and
 * current-student status picked from two bottom dialogs. Taps from the page and from the dialog
 * buttons all land in onClick, which stores the picks in judgesex and judgestudent and dismisses
 * the open dialog. The submit button shows only once the three text fields are filled. Pressing it
 * requires both picks, then opens RegisteredPhotoActivity with judgestudent as the only extra.
 * setRegisteredInfo posts to Api.registerTeacher2 and surfaces only failure replies.
 */
package com.seldevex.yunteacherpiano.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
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
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.utils.IEditTextChangeListener;
import com.seldevex.yunteacherpiano.utils.WorksSizeCheckUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 教师入驻填写资料
 */
public class RegisteredInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_base_back)
    TextView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.ed_registered_info_name)
    EditText mEdRegisteredInfoName;
    @BindView(R.id.ed_registered_info_tage)
    EditText mEdRegisteredInfoTage;
    @BindView(R.id.tv_registered_info_sex)
    TextView mTvRegisteredInfoSex;
    @BindView(R.id.ed_registered_info_studentname)
    EditText mEdRegisteredInfoStudentname;
    @BindView(R.id.tv_registered_info_image)
    TextView mTvRegisteredInfoImage;
    @BindView(R.id.iv_registered_right)
    ImageView mIvRegisteredRight;
    @BindView(R.id.supBtn_registered_info_login_hide)
    SuperButton mSupBtnRegisteredInfoLoginHide;
    @BindView(R.id.supBtn_registered_info_login)
    SuperButton mSupBtnRegisteredInfoLogin;


    /**
     * Hold the dialogs built most recently by dialogSex and dialogStudent; the choice cases in
     * onClick use them to dismiss.
     */
    private XXDialog xxDialogSex, xxDialogStudent;
    /**
     * Empty until a dialog choice sets "男" or "女". The submit check treats empty as nothing
     * chosen.
     */
    private String judgesex = "";
    /**
     * Empty until the student dialog sets "是" or "否". It is checked at submit and passed on as the
     * intent extra.
     */
    private String judgestudent = "";

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered_info);
        ButterKnife.bind(this);
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the fill watcher is attached again whenever the screen returns.
        setLoginColor();
    }

    private void setInit() {
        tvBaseTitle.setText("教师入驻");
        ivBaseBack.setOnClickListener(this);
        mTvRegisteredInfoSex.setOnClickListener(this);
        mTvRegisteredInfoImage.setOnClickListener(this);
        mSupBtnRegisteredInfoLogin.setOnClickListener(this);
    }

    public void setLoginColor() {
        // Watches only name, tage and studentname. Sex and student status come from dialogs and
        // are checked at submit instead.
        new WorksSizeCheckUtil.textChangeListener(mSupBtnRegisteredInfoLogin)
                .addAllEditText(mEdRegisteredInfoName, mEdRegisteredInfoTage, mEdRegisteredInfoStudentname);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() { // 通过该接口设置回调
            @Override
            public void textChange(boolean allFilled) {
                Log.e("ceshi", allFilled + "");
                // When all are filled, the clickable submit button and the arrow image show and
                // the placeholder hides; otherwise the reverse.
                if (allFilled) {
                    mSupBtnRegisteredInfoLoginHide.setVisibility(View.GONE);
                    mSupBtnRegisteredInfoLogin.setVisibility(View.VISIBLE);
                    mIvRegisteredRight.setVisibility(View.VISIBLE);
                } else {
                    mSupBtnRegisteredInfoLoginHide.setVisibility(View.VISIBLE);
                    mSupBtnRegisteredInfoLogin.setVisibility(View.GONE);
                    mIvRegisteredRight.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Posts the form to Api.registerTeacher2 without showing a loading dialog.
     */
    public void setRegisteredInfo() {
        OkHttpUtils.post()
                .url(Api.registerTeacher2)
                .addParams("origin", Api.origin)
                .addParams("mobile", "")
                .addParams("teacherName", "")
                .addParams("graduateInstitutions", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("" + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            // Only a code other than "800" reaches the user, as the server's msg.
                            // Success shows nothing, and network errors are only logged.
                            if (!json.getString("code").equals("800")) {
                                ToastUtils.showShort(json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_registered_info_sex:
                dialogSex();
                break;
            // Dialog buttons reach this switch because dialogSex and dialogStudent register this
            // activity as their listener. Each choice sets the label, its judge field and the text
            // color, then dismisses its dialog.
            case R.id.supBtn_dialog_sex_male://男
                mTvRegisteredInfoSex.setText("男");
                judgesex = "男";
                mTvRegisteredInfoSex.setTextColor(getResources().getColor(R.color.color666666));
                xxDialogSex.dismiss();
                break;
            case R.id.supBtn_dialog_sex_female://女
                mTvRegisteredInfoSex.setText("女");
                judgesex = "女";
                mTvRegisteredInfoSex.setTextColor(getResources().getColor(R.color.color666666));
                xxDialogSex.dismiss();
                break;
            case R.id.tv_registered_info_image://是否在校生
                dialogStudent();
                break;
            case R.id.supBtn_dialog_student_yes://是
                mTvRegisteredInfoImage.setText("是");
                judgestudent = "是";
                mTvRegisteredInfoImage.setTextColor(getResources().getColor(R.color.color666666));
                xxDialogStudent.dismiss();
                break;
            case R.id.supBtn_dialog_student_no://否
                mTvRegisteredInfoImage.setText("否");
                judgestudent = "否";
                mTvRegisteredInfoImage.setTextColor(getResources().getColor(R.color.color666666));
                xxDialogStudent.dismiss();
                break;
            case R.id.supBtn_registered_info_login:
                // Sex is checked before student status, so with both missing only the sex prompt
                // shows.
                if (judgesex.equals("")) {
                    ToastUtils.showShort("请选择性别");
                } else if (judgestudent.equals("")) {
                    ToastUtils.showShort("请选择是否为在校生");
                } else {
                    // Only judgestudent goes into the intent; the text fields and the sex choice
                    // are not passed. This activity is not finished, so it stays on the back
                    // stack.
                    Intent intent = new Intent(RegisteredInfoActivity.this, RegisteredPhotoActivity.class);
                    intent.putExtra("judgestudent", judgestudent);
                    startActivity(intent);
                }
                break;
        }
    }

    public void dialogSex() {//性别dialog
        // Builds a new dialog on every tap and keeps it in xxDialogSex; convert wires both of its
        // buttons back to onClick.
        xxDialogSex = new XXDialog(RegisteredInfoActivity.this, R.layout.dialog_registeredinfo_sex) {
            @Override
            public void convert(DialogViewHolder viewHolder) {
                viewHolder.getView(R.id.supBtn_dialog_sex_male).setOnClickListener(RegisteredInfoActivity.this);
                viewHolder.getView(R.id.supBtn_dialog_sex_female).setOnClickListener(RegisteredInfoActivity.this);
            }
        };
        // Shown from the bottom at full width with backgroundLight(0.2).
        xxDialogSex.fromBottom().backgroundLight(0.2).fullWidth().showDialog();
    }

    public void dialogStudent() {//在校生dialog
        // Same pattern for the student question, kept in xxDialogStudent so the yes and no cases
        // can dismiss it.
        xxDialogStudent = new XXDialog(RegisteredInfoActivity.this, R.layout.dialog_registeredinfo_student) {
            @Override
            public void convert(DialogViewHolder viewHolder) {
                viewHolder.getView(R.id.supBtn_dialog_student_yes).setOnClickListener(RegisteredInfoActivity.this);
                viewHolder.getView(R.id.supBtn_dialog_student_no).setOnClickListener(RegisteredInfoActivity.this);
            }
        };
        xxDialogStudent.fromBottom().backgroundLight(0.2).fullWidth().showDialog();
    }
}
