/*
 * Shows a teacher's profile and sends each edited field to the server one at a time. On every
 * resume, setUserInfo posts the cached teacherId, fills the views and records the loaded name in
 * loadedName. Sex is chosen in a bottom dialog, birthday in a date picker, and the name is sent by
 * a layout listener when the soft keyboard closes. Each of these goes through setUpdateUserInfo,
 * which posts one key and value and then calls setUserInfo again, so the screen is redrawn from
 * the server. The avatar row only opens a gallery picker and keeps what was chosen in selectList.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.picker.DatePicker;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.utils.TextEditTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑个人信息
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate and null before it, so nothing that uses these views
     * may run before onCreate binds them.
     */
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_user_avatar)
    CircleImageView mTvUserAvatar;      //头像
    @BindView(R.id.ll_user_avatar)
    LinearLayout mLlUserAvatar;
    @BindView(R.id.ll_user_name)
    LinearLayout mLlUserName;
    @BindView(R.id.ll_user_sex)
    LinearLayout mLlUserSex;
    @BindView(R.id.ll_user_birthday)
    LinearLayout mLlUserBirthday;
    @BindView(R.id.ll_user_phone)
    LinearLayout mLlUserPhone;
    @BindView(R.id.ll_user_address)
    LinearLayout mLlUserAddress;

    @BindView(R.id.tv_user_sex)
    TextView mTvUserSex;            //男或女
    @BindView(R.id.tv_user_birthday)
    TextView mTvUserBirthday;      //生日
    @BindView(R.id.tv_user_address)
    TextView mTvUserAddress;      //地址
    @BindView(R.id.ed_user_name)
    TextEditTextView mEdUserName;                 //姓名
    @BindView(R.id.ed_user_phone)
    TextView mEdUserPhone;        //电话
    /**
     * Rebuilt on each dialogSex call; onClick dismisses it when a sex button is pressed, and those
     * buttons only exist inside this dialog, so it is never null there.
     */
    private XXDialog xxDialogSex;//性别更换
    /**
     * Null until the first successful fetch, which keeps the name listener from sending anything
     * before the server's value is known.
     */
    private String loadedName;     //服务器上的姓名
    /**
     * Kept so that setEditUserInfo can remove the previous listener before adding a new one;
     * otherwise each onResume would stack another listener and send the name once per listener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener nameLayoutListener;     //姓名提交监听

    // 图片选择
    private int aspect_ratio_x, aspect_ratio_y;
    /**
     * Assigned in onCreate, which always runs before any click can reach setAvatar.
     */
    private int themeId;
    /**
     * Given to the picker as selectionMedia so the last choice is preselected, and replaced by the
     * picker's result in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int maxSelectNum = 9;

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding looks the views up in
        // the inflated layout; setInit must follow bind, because it uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);     //布局ID
        //风格
        themeId = R.style.picture_white_style;
        ButterKnife.bind(this);
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including coming back from the address page, so the
        // profile is read from the server again each time. The name listener is replaced, not added
        // again.
        setUserInfo();
        setEditUserInfo();
    }

    /**
     * Registers this activity as the single click handler for the back icon and the six profile
     * rows; tvBaseRight is bound but gets no listener here.
     */
    public void setInit() {
        tvBaseTitle.setText("个人资料");
        ivBaseBack.setOnClickListener(this);
        mLlUserAvatar.setOnClickListener(this);
        mLlUserName.setOnClickListener(this);
        mLlUserSex.setOnClickListener(this);
        mLlUserBirthday.setOnClickListener(this);
        mLlUserPhone.setOnClickListener(this);
        mLlUserAddress.setOnClickListener(this);


    }

    /**
     * Passed to openGallery in setAvatar as the media type filter.
     */
    private int chooseMode = PictureMimeType.ofAll();//图片类类型

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.ll_user_avatar:
                ToastUtils.showShort("头像");
                setAvatar();
                break;
            case R.id.ll_user_name:

                break;
            case R.id.ll_user_sex:
                dialogSex();
                break;
            case R.id.ll_user_birthday:
                ToastUtils.showShort("生日");
                setBirthday();
                break;
            case R.id.ll_user_phone:

                break;
            case R.id.ll_user_address:
                ToastUtils.showShort("我的地址");
                startActivity(new Intent(UserInfoActivity.this, ClassAddressActivity.class));
                break;
            case R.id.supBtn_dialog_sex_male:
                // The server stores sex as "0" for male and "1" for female, the same mapping
                // setUserInfo reads back. The label is set at once, and the refresh after the
                // update then overwrites it with the server's value.
                setUpdateUserInfo("teacherSex", "0");
                mTvUserSex.setText("男");
                mTvUserSex.setTextColor(getResources().getColor(R.color.color666666));
                xxDialogSex.dismiss();
                break;
            case R.id.supBtn_dialog_sex_female:
                setUpdateUserInfo("teacherSex", "1");
                mTvUserSex.setText("女");
                mTvUserSex.setTextColor(getResources().getColor(R.color.color666666));
                xxDialogSex.dismiss();
                break;
        }
    }

    /**
     * 设置选中头像
     */
    public void setAvatar() {
        // CHOOSE_REQUEST is the request code that onActivityResult checks.
        PictureSelector.create(UserInfoActivity.this)
                .openGallery(chooseMode)
                .theme(themeId)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(false)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with request code CHOOSE_REQUEST is handled. Here the selection
        // is kept and logged, and nothing is uploaded.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The new list replaces the old one, and the next setAvatar call passes it back in
                // as the preselection.
                selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectList) {
                    LogUtils.e("图片-----》", media.getPath());
                }
            }
        }
    }

    /**
     * 设置生日
     */
    public void setBirthday() {
        Calendar calendar = Calendar.getInstance();
        final DatePicker picker = new DatePicker(this);
        picker.setCanLoop(true);    //不禁用循环
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        // The picker only allows dates from this start date up to the end date on the next line.
        picker.setRangeStart(1800, 8, 29);//最小日期
        picker.setRangeEnd(2222, 2, 22);//最大日期
        // Calendar.MONTH counts from 0, so the picker's 1-based month needs +1: in March, get
        // returns 2 and the picker opens on 3.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setWeightEnable(true);
        picker.setLineColor(0xFF000000);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The string is joined from the picker's own strings, for example "1990-05-07".
                // The birthday text is not set here; it changes only when the refresh after the
                // update reads it back from the server.
                setUpdateUserInfo("birthday", year + "-" + month + "-" + day);

            }
        });
        // Keeps the title in step with the wheels. Each callback takes the part that just moved
        // from its argument and reads the other two parts from the picker's current selection.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear()
                        + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear()
                        + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * 手动录入-----输入结束后更新姓名
     */
    public void setEditUserInfo() {
        //光标移到末尾
        mEdUserName.setSelection(mEdUserName.getText().toString().length());
        //软键盘未显示时更新数据
        mEdUserName.getViewTreeObserver().removeOnGlobalLayoutListener(nameLayoutListener);
        // Runs on every layout pass of the window, not only when the keyboard closes.
        mEdUserName.getViewTreeObserver().addOnGlobalLayoutListener(nameLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int height = getWindow().getDecorView().getRootView().getHeight();
                // The keyboard counts as shown when more than a third of the root height lies
                // below the visible frame. With a root height of 1920, the limit is 640. A frame
                // bottom of 1000 leaves 920 hidden, so the keyboard is shown; a frame bottom of
                // 1920 leaves 0 hidden, so it is not.
                boolean flag = height - r.bottom > height / 3;
                // A layout pass while the keyboard is hidden sends the name when it differs from
                // the one last loaded, so closing the keyboard commits the edit.
                if (!flag && loadedName != null && !loadedName.equals(mEdUserName.getText().toString())) {
                    // After the update succeeds, the refresh sets loadedName to the server's name.
                    // Later layout passes then match and send nothing, so the same edit is not
                    // posted over and over.
                    setUpdateUserInfo("teacherName", mEdUserName.getText().toString());
                }
            }
        });

    }

    /**
     * 获取个人数据
     */
    public void setUserInfo() {
        // This dialog is closed in onError, or by any answer; a code other than "800" shows the
        // server's msg.
        showSubmitingDialog();
        // The teacherId comes from the disk cache key "teacherId", and origin comes from Api; the
        // answer is JSON with a code, a msg and an obj string.
        OkHttpUtils.post()
                .url(Api.queryTeacherDetail)
                .addParams("origin", Api.origin)                                                   //请求来源
                .addParams("teacherId", CacheDiskStaticUtils.getString("teacherId"))      //Id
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
                        // The request can finish after the screen is closed. This check stops the
                        // code from touching views or Glide on a destroyed activity.
                        if (isDestroyed()) return;
                        LogUtils.e("" + response);
                        closeLoadingDialog();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("800")) {
                                // obj arrives as a string that holds JSON, so it is parsed a
                                // second time. A missing key makes getString throw, which ends in
                                // the catch below.
                                JSONObject objectBuild = new JSONObject(object.getString("obj"));
                                //头像
                                if (objectBuild.getString("imgHeadPortrait") != null) {
                                    Glide.with(UserInfoActivity.this).load(objectBuild.getString("imgHeadPortrait")).
                                            apply(new RequestOptions().placeholder(R.drawable.default_avatar2).error(R.drawable.default_avatar2)).into(mTvUserAvatar);
                                }
                                //姓名
                                loadedName = objectBuild.getString("teacherName");
                                // loadedName is set before the text so that any layout pass this
                                // setText causes compares against the new value and sends nothing.
                                mEdUserName.setText(loadedName);
                                //性别
                                if (objectBuild.getString("teacherSex").equals("1")) {
                                    // Only "1" and "0" are mapped; any other value leaves the
                                    // label as it was.
                                    mTvUserSex.setText("女");
                                }
                                if (objectBuild.getString("teacherSex").equals("0")) {
                                    mTvUserSex.setText("男");
                                }
                                //生日
                                mTvUserBirthday.setText(objectBuild.getString("birthday"));
                                //电话
                                mEdUserPhone.setText(objectBuild.getString("teacherMobile"));
                                //地址
                                mTvUserAddress.setText(objectBuild.getString("address"));
                            } else {
                                // Any code other than "800" shows the server's message, and the
                                // views keep whatever they showed before.
                                ToastUtils.showShort(object.getString("msg"));
                            }

                        } catch (JSONException e) {
                            // This catches bad JSON and missing keys alike, and the views filled
                            // before the failure keep their new values.
                            e.printStackTrace();
                            ToastUtils.showShort("服务器错误");
                        }
                    }
                });
    }

    /**
     * 修改个人信息
     *
     * @param KEY   要修改的字段
     * @param Value 新值
     */
    public void setUpdateUserInfo(String KEY, String Value) {

        // Posts just the one field along with origin and teacherId. No loading dialog is shown
        // here; the setUserInfo call that follows the answer shows one.
        LogUtils.e(KEY + "/" + Value);
        OkHttpUtils.post()
                .url(Api.updateTeacherDetail)
                .addParams("origin", Api.origin)                                                   //请求来源
                .addParams("teacherId", CacheDiskStaticUtils.getString("teacherId"))      //Id
                .addParams(KEY, Value)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure no refresh follows, so a sex label set locally in onClick
                        // stays on screen until the next fetch.
                        LogUtils.e("" + e);
                        ToastUtils.showShort("服务器错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isDestroyed()) return;
                        LogUtils.e("修改成功" + response);
                        // Any response, whatever its code, triggers a fresh fetch while the screen
                        // is alive, so the page shows the values the server holds.
                        setUserInfo();
                    }
                });

    }

    /**
     * 性别
     */
    public void dialogSex() {
        // A new dialog is made on every call. convert wires its two buttons to this activity's
        // onClick, which then sends the choice and dismisses it.
        xxDialogSex = new XXDialog(this, R.layout.dialog_registeredinfo_sex) {
            @Override
            public void convert(DialogViewHolder viewHolder) {
                viewHolder.getView(R.id.supBtn_dialog_sex_male).setOnClickListener(UserInfoActivity.this);
                viewHolder.getView(R.id.supBtn_dialog_sex_female).setOnClickListener(UserInfoActivity.this);
            }
        };
        // Opens the dialog at the bottom of the screen at full width, with the backdrop set by
        // backgroundLight(0.2).
        xxDialogSex.fromBottom().backgroundLight(0.2).fullWidth().showDialog();
    }

}
