/*
 * Collects a teacher's teaching experience and posts it as one multipart request: a free-text
 * introduction, award lines entered through a dialog, and certificate media picked from the
 * gallery. onCreate binds the views, wires the click handlers, builds the certificate grid and
 * builds the award list. The gallery result arrives in onActivityResult, which replaces selectList
 * and rebuilds listimage, the path list that setUpdateExperience turns into upload files.
 * listaward is shared by the award adapter and the submit call. ed_award is only assigned once
 * dialogAward has shown the dialog, so the supBtn_award branch of onClick relies on that order.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.adapter.AwardAdapter;
import com.seldevex.yunteacherpiano.adapter.GridImageAdapter;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.utils.FullyGridLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教学经历
 */
public class TeachingExperienceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_add_award)
    TextView mTvAddAward;
    @BindView(R.id.list_certificate)
    RecyclerView mListCertificate;
    @BindView(R.id.list_award)
    RecyclerView mListAward;
    @BindView(R.id.supBtn_teaching_experience)
    SuperButton mSupBtnTeachingExperience;
    @BindView(R.id.ed_experience)
    EditText mEdExperience;
    /**
     * Award input dialog, built anew on each tap of the add-award view and dismissed only after a
     * non-empty entry is added.
     */
    private XXDialog xxDialogAward;
    /**
     * Assigned inside the dialog's convert callback, so it stays null until dialogAward has run at
     * least once.
     */
    private EditText ed_award;
    private AwardAdapter awardAdapter;
    /**
     * listaward holds award text in entry order and is the list AwardAdapter shows; listimage
     * holds the paths of picked media, rebuilt after each pick and read on submit.
     */
    private List<String> listaward, listimage;
    /**
     * Set in onCreate and used both for the picker screen and for external image preview.
     */
    private int themeId;
    /**
     * Caps both the picker's selection count and the grid, through setSelectMax.
     */
    private int maxSelectNum = 9;// 图片最大可选数量
    // 裁剪
    private int aspect_ratio_x, aspect_ratio_y;
    /**
     * ofAll lets the picker return images, video and audio, which is why an item click in
     * setPostImage branches on three media types.
     */
    private int chooseMode = PictureMimeType.ofAll();// 全部.图片.视频.音频
    /**
     * 相册实例
     */
    private GridImageAdapter adapter;
    /**
     * 资质证书
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * 打开相册
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Passing selectList to selectionMedia keeps earlier picks checked, so the result
            // delivered under CHOOSE_REQUEST is the whole selection rather than only the new
            // items.
            PictureSelector.create(TeachingExperienceActivity.this)
                    .openGallery(chooseMode)
                    .theme(themeId)// 主题样式设置 具体参考 values/styles
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .enablePreviewAudio(true) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)  // 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(false)// 是否压缩 true or false
                    .synOrAsy(true)// 同步处理
                    .glideOverride(160, 160)// 显示大小 宽高 单位像素px
                    .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// 裁剪比例
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };
    /**
     * 删除图片
     */
    private GridImageAdapter.onDelPicClickListenner onDelPicClickListenner = new GridImageAdapter.onDelPicClickListenner() {
        @Override
        public void onDelPicClick(int position) {
            Toast.makeText(TeachingExperienceActivity.this, position + "", Toast.LENGTH_SHORT).show();
            // Removes by the grid position, so listimage must stay index-aligned with the
            // adapter's list for the matching path to be dropped; selectList itself is not touched
            // here.
            listimage.remove(position);
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which searches the window's decor view
        // for the bound ids.
        setContentView(R.layout.activity_teaching_experience);
        themeId = R.style.picture_white_style;
        // On any API level above 9, the main-thread policy is replaced with one that permits
        // everything, so disk or network work on the UI thread raises no StrictMode violation.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Must come before setInit, setPostImage and setAward, since all three use the injected
        // views.
        ButterKnife.bind(this);
        // Both lists are created before setAward hands listaward to its adapter and before any
        // pick or award can add to them.
        listaward = new ArrayList<>();
        listimage = new ArrayList<>();
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
        // 初始化图片选择器
        setPostImage();
        //初始化奖状
        setAward();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Left empty; all setup is done directly in onCreate.
     */
    @Override
    protected void init() {
    }

    /**
     * 初始化
     */
    private void setInit() {
        // Sets the title and routes back, add-award and submit clicks to onClick.
        tvBaseTitle.setText("教学经历");
        ivBaseBack.setOnClickListener(this);
        mTvAddAward.setOnClickListener(this);
        mSupBtnTeachingExperience.setOnClickListener(this);
    }

    /**
     * Creates a new layout manager and AwardAdapter over listaward on every call; onClick calls it
     * again after adding an award so the new line shows up.
     */
    public void setAward() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mListAward.setLayoutManager(linearLayoutManager);
        awardAdapter = new AwardAdapter(this, listaward);
        mListAward.setAdapter(awardAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_add_award:
                dialogAward();
                break;
            case R.id.supBtn_award:
                // An empty entry only shows a prompt and leaves the dialog open; text made only of
                // spaces passes, since the check is exact equality with "".
                if (ed_award.getText().toString().equals("")) {
                    ToastUtils.showShort("请填写获奖情况");
                } else {
                    ToastUtils.showShort(ed_award.getText().toString());
                    // The raw text is appended, so the same award typed twice appears twice.
                    listaward.add(ed_award.getText().toString());
                    setAward();
                    xxDialogAward.dismiss();
                }
                break;
            case R.id.supBtn_teaching_experience:
                // Submitting logs the collected values and sends them.
                LogUtils.e("提交的内容", "获奖情况:" + listaward.toString(), "\n" + "上传图片:" + listimage.toString(), "\n自我介绍:" + mEdExperience.getText().toString());
                // The request uses the list and text contents as they are at the moment of the
                // tap.
                setUpdateExperience();
                break;
        }
    }

    /**
     * Sends the introduction, the awards joined with "," and the picked certificate images as
     * files.
     */
    public void setUpdateExperience() {
        showSubmitingDialog();
        Map<String, File> files = new HashMap<>();
        for (String path : listimage) {
            File file = new File(path);
            // Files are keyed by name, so picks such as /a/x.jpg and /b/x.jpg collapse into one
            // "x.jpg" entry, the later one winning.
            files.put(file.getName(), file);
        }
        Map<String, String> params = new HashMap<>();
        params.put("origin", Api.origin);
        // The teacher id is read from the disk cache as stored earlier; nothing here checks that
        // it is present.
        params.put("teacherId", CacheDiskStaticUtils.getString("teacherId"));
        params.put("introduction", mEdExperience.getText().toString());
        // For example, awards ["A", "B"] become "A,B", and an empty list sends an empty string.
        params.put("awards", TextUtils.join(",", listaward));
        // Posts to Api.updateTeacherDetail with the images under the certificates field; the
        // response goes to the callback returned by finishOnSuccess(null).
        OkHttpUtils.post().files("certificates", files).url(Api.updateTeacherDetail).params(params).build().execute(finishOnSuccess(null));
    }

    /**
     * 获奖情况
     **/
    public void dialogAward() {
        // 弹出获奖情况输入框
        xxDialogAward = new XXDialog(this, R.layout.dialog_award) {
            @Override
            public void convert(DialogViewHolder holder) {
                // Sends the confirm button's click to this activity's onClick, whose supBtn_award
                // case reads ed_award.
                holder.getView(R.id.supBtn_award).setOnClickListener(TeachingExperienceActivity.this);
                ed_award = holder.getView(R.id.ed_award);
            }
        };
        // Slides in from the bottom to the middle, dims the background to 0.5 and spans the full
        // width.
        xxDialogAward.fromBottomToMiddle().backgroundLight(0.5).fullWidth().showDialog();
    }

    /**
     * 初始化图片选择
     */
    public void setPostImage() {
        // A single-span vertical grid, so certificate items stack in one column.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(TeachingExperienceActivity.this, 1, GridLayoutManager.VERTICAL, false);
        mListCertificate.setLayoutManager(manager);
        adapter = new GridImageAdapter(TeachingExperienceActivity.this, onAddPicClickListener, this.onDelPicClickListenner);
        // The adapter starts on the same selectList instance; onActivityResult swaps in a new list
        // and therefore calls setList again.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mListCertificate.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Guards against an empty selection; position indexes selectList directly.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // From the cases below, 1 previews an image, 2 a video and 3 an audio file;
                    // any other value falls through with no action.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(TeachingExperienceActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(TeachingExperienceActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(TeachingExperienceActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        // Asks for external-storage write access; when it is granted, the picker's cache directory
        // is cleared, otherwise a permission toast is shown, and errors or completion are ignored.
        new RxPermissions(TeachingExperienceActivity.this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(TeachingExperienceActivity.this);
                        } else {
                            Toast.makeText(TeachingExperienceActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Any result other than RESULT_OK, such as a cancelled pick, leaves the current
                // selection and paths unchanged.
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 结果包含此前已选的图片，重新生成路径列表
                    listimage.clear();
                    for (LocalMedia localMedia : selectList) {
                        LogUtils.e("图片-----》", localMedia.getPath());
                        // Paths are added in selection order, keeping listimage index-aligned with
                        // selectList and the grid.
                        listimage.add(localMedia.getPath());
                    }
                    // Rebinds the adapter to the new list object before refreshing; notifying
                    // alone would redraw the old list.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

}
