/*
 * Lets a teacher sign up by sending a name, a school and a student-card photo to the server.
 * onCreate binds the views and wires the click handlers. Tapping the image opens a picture picker,
 * and its result comes back through onActivityResult, which sets file and shows the photo. The
 * submit button checks the two text fields and file in that order; then setOkPost sends a
 * multipart POST and reads the JSON reply, opening MainActivity when the code is "800". A separate
 * text-change listener shows or hides mIvStudentcardRight.
 */
package com.seldevex.yunteacherpiano.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.ui.activity.MainActivity;
import com.seldevex.yunteacherpiano.utils.IEditTextChangeListener;
import com.seldevex.yunteacherpiano.utils.LastInputEditText;
import com.seldevex.yunteacherpiano.utils.WorksSizeCheckUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class PostStudentCardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.iv_studentcard_right)
    ImageView mIvStudentcardRight;
    @BindView(R.id.supBtn_studentcard_hide)
    SuperButton mSupBtnStudentcardHide;
    @BindView(R.id.supBtn_studentcard)
    SuperButton mSupBtnStudentcard;
    @BindView(R.id.ed_studentcard_name)
    LastInputEditText mEdStudentcardName;
    @BindView(R.id.ed_studentcard_studentname)
    LastInputEditText mEdStudentcardStudentname;
    @BindView(R.id.iv_studentcard)
    ImageView mIvStudentcard;
    /**
     * Null until a picture comes back from the picker, and submit refuses to send while it is
     * null.
     */
    private File file;
    /**
     * Never assigned in this class, so both are 0 when passed to withAspectRatio. Cropping is
     * switched off in setStudentCard in any case.
     */
    private int aspect_ratio_x, aspect_ratio_y;
    private int maxSelectNum = 9;
    private int themeId;
    /**
     * ofAll lets the gallery list every media type, not only images.
     */
    private int chooseMode = PictureMimeType.ofAll();
    /**
     * Holds the latest picker result and is passed back to the picker, which then shows it as
     * already chosen.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before ButterKnife.bind, which looks the views up in the
        // inflated layout. setInit and setLoginColor use the bound fields, so they have to come
        // after the bind.
        setContentView(R.layout.activity_post_student_card);
        themeId = R.style.picture_white_style;
        ButterKnife.bind(this);
        setSystemBar(PostStudentCardActivity.this, true, R.color.colorffffff, true);
        setInit();
        setLoginColor();
    }

    private void setInit() {
        tvBaseTitle.setText("教师入驻");
        ivBaseBack.setOnClickListener(this);
        mSupBtnStudentcard.setOnClickListener(this);
        mIvStudentcard.setOnClickListener(this);

    }

    /**
     * Left empty; setup runs in setInit, called from onCreate.
     */
    @Override
    protected void init() {

    }

    @Override
    public void onClick(View view) {
        // Only the three views registered in setInit reach this switch. tvBaseRight has no
        // listener here.
        switch (view.getId()) {
            case R.id.iv_studentcard:
                setStudentCard();
                break;
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.supBtn_studentcard:
                // The checks run in this order and stop at the first failure with a toast. Only an
                // exactly empty string fails, so text made of spaces passes. For example, a name
                // of "A", an empty school and a picked file give the school prompt, and no request
                // is sent.
                if (mEdStudentcardName.getText().toString().equals("")) {
                    ToastUtils.showShort("请输入您的姓名");
                    return;
                } else if (mEdStudentcardStudentname.getText().toString().equals("")) {
                    ToastUtils.showShort("请输入您的学校信息");
                    return;
                } else if (file == null) {
                    ToastUtils.showShort("请上传证书");
                    return;
                }
                setOkPost();

                break;
        }
    }


    /**
     * Builds a multipart POST with the photo under the form field imgFileStudentIdImg and the
     * typed text as params. The mobile number is read from the disk cache under the key "mobile".
     */
    public void setOkPost() {
        LogUtils.e("姓名=" + mEdStudentcardName.getText().toString() + "\n" + "学校=" + mEdStudentcardStudentname.getText().toString()+"\n"+"手机号="+ CacheDiskStaticUtils.getString("mobile")
                + "\n" + "图片地址=" + file);
        // The dialog shown here is closed in both onError and onResponse, so it comes down
        // whichever way the request ends.
        showSubmitingDialog();
        Map<String, String> headers = new HashMap<>();
        // Asks the server to close the connection after this request instead of keeping it open
        // for reuse.
        headers.put("Connection", "close");
        Map<String, File> files = new HashMap<>();
        // Keyed by the file's own name, so the map holds exactly one entry.
        files.put(file.getName(), file);
        Map<String, String> params = new HashMap<>();
        params.put("origin", Api.origin);
        params.put("teacherName", mEdStudentcardName.getText().toString());
        params.put("graduateInstitutions", mEdStudentcardStudentname.getText().toString());
        params.put("mobile", CacheDiskStaticUtils.getString("mobile"));
        // Connect, read and write each get 60000 ms, which is one minute.
        OkHttpUtils.post()

                .files("imgFileStudentIdImg", files)
                .url(Api.registerAddTeacher)
                .headers(headers)
                .params(params)
                .build()
                .connTimeOut(60000)
                .readTimeOut(60000)
                .writeTimeOut(60000)
                .execute(new StringCallback() {


                    // onBefore and onAfter only log the request and the id; the result is handled
                    // in onError and onResponse.
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        Log.e("onBefore", request + "");
                    }


                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        Log.e("onAfter", id + "");
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Log.e("canshuerroe", e.toString());
                        // On failure the dialog closes and a toast says so. The typed fields and
                        // the picked file stay, so the user can submit again.
                        closeLoadingDialog();
                        ToastUtils.showShort("服务器错误");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Closed before parsing, so the dialog goes away even when the reply is
                        // not valid JSON.
                        closeLoadingDialog();
                        Log.e("canshuresponse", response);
                        // The picker's cache directory is cleared on every reply, success or not,
                        // before the body is read.
                        PictureFileUtils.deleteCacheDirFile(PostStudentCardActivity.this);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "code" key throws JSONException, which is caught below.
                            // Only "800" counts as success; any other code leaves the user here
                            // with the server's message.
                            String state = jsonObject.getString("code");
                            if (state.equals("800")) {
                                ToastUtils.showShort("上传成功");
                                // This activity is not finished here, so it stays below
                                // MainActivity on the back stack.
                                startActivity(new Intent(PostStudentCardActivity.this, MainActivity.class));
                            } else {
                                ToastUtils.showShort(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Also reached when a non-800 reply has no "msg" key, because
                            // getString throws for a missing key.
                            ToastUtils.showShort("上传失败");
                        }
                    }
                });

    }


    /**
     * Only the name field is registered, so the icon follows that field alone and the school field
     * has no effect on it. The callback passed to the static setChangeListener gets whether there
     * is text and switches the icon between VISIBLE and GONE.
     */
    public void setLoginColor() {
        new WorksSizeCheckUtil.textChangeListener(mSupBtnStudentcardHide).addAllEditText(mEdStudentcardName);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasText) {
                Log.e("ceshi", isHasText + "");
                if (isHasText) {
                    mIvStudentcardRight.setVisibility(View.VISIBLE);
                } else {
                    mIvStudentcardRight.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Opens the gallery picker in single-selection mode with the camera on, compression on and
     * cropping off. The chosen media comes back through onActivityResult.
     */
    public void setStudentCard() {
        // Request code CHOOSE_REQUEST must match the case in onActivityResult. Passing selectList
        // preselects the previous pick when the picker reopens.
        PictureSelector.create(PostStudentCardActivity.this)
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
                .compress(true)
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

    /**
     * Only RESULT_OK is handled, so a cancelled pick leaves file and the shown image as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Replacing selectList here is what the picker gets back as its preselection
                    // the next time it opens.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Each item overwrites file and reloads the image, so with several items the
                    // last one wins. An empty list leaves file unchanged.
                    for (LocalMedia media : selectList) {
                        LogUtils.e("图片-----》", media.getPath());
                        file = new File(media.getPath());
                        Glide.with(PostStudentCardActivity.this).load(file).into(mIvStudentcard);
                    }
                    break;

                default:
                    break;


            }
        }
    }
}
