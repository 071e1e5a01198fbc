/*
 * Collects a teacher's name, school and certificate photo and uploads them to the
 * registerAddTeacher endpoint as a multipart form. setDiploma opens PictureSelector, and
 * onActivityResult stores the chosen image in file and previews it in mIvDiploma. The submit
 * button validates the two text fields and file in order before setOkPost sends everything,
 * together with the mobile number cached at login. A server code of "800" opens MainActivity. The
 * title bar's right text leads to PostStudentCardActivity instead.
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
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

public class PostDiplomaActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_diploma)
    ImageView mIvDiploma;
    @BindView(R.id.supBtn_postdiploma)
    SuperButton mSupBtnPostdiploma;
    @BindView(R.id.supBtn_postdiploma_hide)
    SuperButton mSupBtnPostdiplomaHide;
    @BindView(R.id.ed_postdiaploma_name)
    LastInputEditText mEdPostdiaplomaName;
    @BindView(R.id.ed_postdiaploma_studentname)
    LastInputEditText mEdPostdiaplomaStudentname;
    @BindView(R.id.iv_postdiploma_right)
    ImageView mIvPostdiplomaRight;
    /**
     * These stay at 0 and are passed to withAspectRatio, but cropping is turned off in setDiploma.
     */
    private int aspect_ratio_x, aspect_ratio_y;
    /**
     * Picker style, assigned in onCreate before setDiploma can read it.
     */
    private int themeId;
    /**
     * Passed back to the picker so an earlier choice shows as preselected, and replaced by each
     * new result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private int maxSelectNum = 9;
    private int chooseMode = PictureMimeType.ofAll();
    /**
     * The image to upload. It stays null until the picker returns, and the submit check relies on
     * that.
     */
    private File file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_diploma);
        themeId = R.style.picture_white_style;
        ButterKnife.bind(this);
        setSystemBar(this,true, R.color.colorffffff,true);
        setInit();
        setLoginColor();
    }
    private void setInit() {
        tvBaseRight.setText("在校生请点这里");
        tvBaseRight.setTextSize(11);
        tvBaseTitle.setText("教师入驻");
        ivBaseBack.setOnClickListener(this);
        tvBaseRight.setOnClickListener(this);
        mSupBtnPostdiploma.setOnClickListener(this);
        mIvDiploma.setOnClickListener(this);
    }

    @Override
    protected void init() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_base_right:
                startActivity(new Intent(this,PostStudentCardActivity.class));
                break;
            case R.id.supBtn_postdiploma:
                // Checks run in this order (name, then school, then image), and only the first
                // problem found is shown.
                if (mEdPostdiaplomaName.getText().toString().equals("")){
                    ToastUtils.showShort("请输入您的姓名");
                } else if (mEdPostdiaplomaStudentname.getText().toString().equals("")) {
                    ToastUtils.showShort("请输入您的学校信息");
                } else if (file == null) {
                    ToastUtils.showShort("请上传证书");
                } else {
                    setOkPost();
                }
                break;
            case R.id.iv_diploma:
                setDiploma();
                break;
        }
    }
    public void setOkPost () {
        LogUtils.e("origin="+Api.origin+"\n姓名="+mEdPostdiaplomaName.getText().toString()+"\n学校="+mEdPostdiaplomaStudentname.getText().toString()+"\n手机号="+CacheDiskStaticUtils.getString("mobile")+"\n图片地址="+file);
        showSubmitingDialog();
        Map<String, String> headers = new HashMap<>();
        // Asks the server to close the connection after this request instead of keeping it alive.
        headers.put("Connection", "close");
        Map<String,File> files = new HashMap<>();
        // The single image goes under the form part "educationimg", keyed by its own file name.
        files.put(file.getName(),file);
        Map<String,String> params = new HashMap<>();
        params.put("origin",Api.origin);
        params.put("teacherName",mEdPostdiaplomaName.getText().toString());
        params.put("graduateInstitutions",mEdPostdiaplomaStudentname.getText().toString());
        // The mobile number comes from the disk cache that LoginActivity writes after a successful
        // login check.
        params.put("mobile",CacheDiskStaticUtils.getString("mobile"));
        PostFormBuilder postFormBuilder = OkHttpUtils.post().files("educationimg",files).url(Api.registerAddTeacher);
        // All three timeouts are 60000 ms (60 s), which gives a large image time to upload.
        postFormBuilder.headers(headers).params(params).build().connTimeOut(60000L).readTimeOut(60000L).writeTimeOut(60000L).execute(new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                Log.e("onBefore",""+request);
            }
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                Log.e("onAfter",""+id);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                Log.e("canshuerroe",e.toString());
                closeLoadingDialog();
                ToastUtils.showShort("服务器错误");
            }
            @Override
            public void onResponse(String s, int i) {
                // Closes the submitting dialog on every response before parsing, so a bad body
                // still leaves the screen usable.
                closeLoadingDialog();
                Log.e("canshuresponse",s);
                // Clears the picker's cache directory once the server has answered, whatever the
                // result.
                PictureFileUtils.deleteCacheDirFile(PostDiplomaActivity.this);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // On "800", MainActivity is started, but this activity is not finished; other
                    // codes show the server's msg.
                    if (jsonObject.getString("code").equals("800")){
                        ToastUtils.showShort("上传成功");
                        startActivity(new Intent(PostDiplomaActivity.this,MainActivity.class));
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("上传失败");
                }
            }
        });
    }
    public void setLoginColor () {
        // The watcher is attached to the name field only; its result shows or hides the check icon
        // to the right, and the submit check covers the other fields.
        new WorksSizeCheckUtil.textChangeListener(mSupBtnPostdiplomaHide).addAllEditText(mEdPostdiaplomaName);
        WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
            @Override
            public void textChange(boolean isHasContent) {
                Log.e("ceshi",""+isHasContent);
                if (isHasContent) {
                    mIvPostdiplomaRight.setVisibility(View.VISIBLE);
                } else {
                    mIvPostdiplomaRight.setVisibility(View.GONE);
                }
            }
        });
    }
    public void setDiploma () {
        // Opens the gallery in single-selection mode with the camera option, with no crop, no
        // compression and no GIFs. The result arrives in onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(PostDiplomaActivity.this)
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
                .enableCrop(false)//裁剪
                .compress(false)
                .synOrAsy(true)
                .glideOverride(160, 160)// 160*160
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// false Or true 不显示裁剪旋转等控制按钮
                .isGif(false)// 是否显示gif图片， false or true
                .freeStyleCropEnabled(true)// 裁剪宽高比是否可调整
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)// 是否显示裁剪网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                .minimumCompressSize(100)// 小于xxkb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, so file and the preview keep their
        // previous values.
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Each item overwrites file and reloads the preview, so if several came back
                    // the last one would be uploaded; in single mode the list holds one.
                    for (LocalMedia media : selectList) {
                        LogUtils.e("图片-----》",media.getPath());
                        file = new File(media.getPath());
                        Glide.with(PostDiplomaActivity.this).load(file).into(mIvDiploma);
                    }
                    break;
            }
        }
    }

}
