/*
 * Builds a form for rating one lesson and posts it to the server. The form holds three seek-bar
 * scores, a feedback text of up to 200 characters, picks from server-supplied tag groups and up to
 * nine media files. onCreate reads the lesson fields from the starting Intent and wires the views,
 * and onResume loads the tag groups. Two nested adapters then show each group as a row of
 * selectable tags and record picks in the activity's lists. Picker results rebuild list, the paths
 * to upload, and on submit setOkPost sends the scores, text, joined tag lists and files in one
 * form post, closing the screen on success.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hz.android.easyadapter.EasyAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.adapter.GridImageAdapter;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.bean.TagBean;
import com.seldevex.yunteacherpiano.utils.AutoLineFeedLayoutManager;
import com.seldevex.yunteacherpiano.utils.FullyGridLayoutManager;
import com.seldevex.yunteacherpiano.utils.KeyboardChangeListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity handles the back and submit clicks itself. The tag and media state lives in fields
 * that the inner adapters and picker callbacks read and write directly.
 */
public class WriteAppraisalActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;

    private TagBean tagBean;
    /**
     * onCreate replaces these defaults with getStringExtra, which yields null when an extra is
     * absent. rid is sent as the form field tid.
     */
    private String rid = "";
    private String custId = "";
    private String classtime = "";
    private String studentname = "";
    /**
     * Filled and trimmed only by the multi-select listener. setOkPost writes them to the log but
     * does not put them in the form.
     */
    List<String> contexts = new ArrayList<>();
    List<String> contexts2 = new ArrayList<>();
    /**
     * Parallel lists for single-choice groups: index k holds one group's title, the chosen tag
     * text and the group's config code. The single-select listener replaces a group's earlier
     * entry, so each group appears once.
     */
    List<String> titles = new ArrayList<>();
    List<String> names = new ArrayList<>();
    List<String> configCode = new ArrayList<>();
    /**
     * Lists for multi-choice groups. namesTwo and configCodeTwo get one entry per picked tag,
     * while titlesTwo holds each group's title once.
     */
    List<String> titlesTwo = new ArrayList<>();
    List<String> namesTwo = new ArrayList<>();
    List<String> configCodeTwo = new ArrayList<>();
    @BindView(R.id.tv_studentname)
    TextView mTvStudentname;
    @BindView(R.id.tv_classtime)
    TextView mTvClasstime;
    @BindView(R.id.tv_wa_pitch)
    TextView mTvWaPitch;
    @BindView(R.id.sek_edit_pitch)
    SeekBar mSekEditPitch;
    @BindView(R.id.tv_wa_rhythm)
    TextView mTvWaRhythm;
    @BindView(R.id.sek_edit_rhythm)
    SeekBar mSekEditRhythm;
    @BindView(R.id.tv_wa_proficiency)
    TextView mTvWaProficiency;
    @BindView(R.id.sek_edit_proficiency)
    SeekBar mSekEditProficiency;
    @BindView(R.id.fb_edit_num)
    TextView mFbEditNum;
    @BindView(R.id.ed_feedback)
    EditText mEdFeedback;
    @BindView(R.id.list_photoupload)
    RecyclerView mListPhotoupload;
    @BindView(R.id.supBtn_submit)
    SuperButton mSupBtnSubmit;
    @BindView(R.id.list_tag_radio)
    RecyclerView mListTagRadio;
    @BindView(R.id.list_tag_check)
    RecyclerView mListTagCheck;

    /**
     * The media chosen in the picker, handed to GridImageAdapter by setList. Each picker result
     * replaces it entirely.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    private int themeId;
    private int chooseMode = PictureMimeType.ofAll();// 可选择全部媒体类型
    private int maxSelectNum = 9;//最多几张
    /**
     * Paths of the chosen media, which setOkPost uploads. Whether it is empty also decides the
     * type field, 1 or 2.
     */
    private List<String> list;
    @BindView(R.id.tanchushouqi)
    LinearLayout tanchushouqi;
    /**
     * Both keep their default 0 in this class. They only reach withAspectRatio, and the picker is
     * opened with cropping off.
     */
    private int aspect_ratio_y;
    private int aspect_ratio_x;

    /**
     * ButterKnife.bind must run right after setContentView, before any bound view is touched. list
     * must exist before setPhotoUpload, because the delete callback and onActivityResult use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_appraisal);
        themeId = R.style.picture_white_style;
        // Resolves every @BindView field. All the view code below depends on it.
        ButterKnife.bind(this);
        list = new ArrayList<>();
        Intent intent = getIntent();
        rid = intent.getStringExtra("rid");
        custId = intent.getStringExtra("custId");
        studentname = intent.getStringExtra("studentname");
        classtime = intent.getStringExtra("classtime");
        mTvStudentname.setText(studentname);
        // classtime is shown exactly as it came in the Intent, after a fixed label.
        mTvClasstime.setText("上课时间：" + classtime);
        setSystemBar(WriteAppraisalActivity.this,true,R.color.colorffffff,true);
        setSettingEdit();
        setInit();
        setPhotoUpload();
    }

    /**
     * 将秒级时间戳按指定格式转换为日期字符串
     */
    private String secondToDate(long time, String format) {
        // Calendar works in milliseconds, so seconds are multiplied by 1000, e.g. 90 becomes 90000
        // ms after the epoch. The date is formatted in the device's default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen. The tags are requested until their lists are
        // shown, so the adapters and the picks in them stay when the screen comes back, e.g. from
        // the photo picker. A new keyboard listener is registered each time.
        if (mListTagRadio.getAdapter() == null) {
            setOkTag();
        }
        setTanchushouqi();
    }

    /**
     * While the soft keyboard is up, tanchushouqi is hidden and the feedback cursor is shown. Both
     * flip back when the keyboard closes, and keyboardHeight is not used.
     */
    public void setTanchushouqi() {
        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(this);
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    mEdFeedback.setCursorVisible(true);
                    tanchushouqi.setVisibility(View.GONE);
                } else {
                    mEdFeedback.setCursorVisible(false);
                    tanchushouqi.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sets the title and routes back and submit clicks to onClick. Each seek bar's progress is
     * mirrored into its TextView, and setOkPost later reads the scores from those TextViews, not
     * from the bars. Until a bar first moves, the score sent is whatever text its TextView already
     * holds.
     */
    private void setInit() {
        tvBaseTitle.setText("填写陪练单");
        ivBaseBack.setOnClickListener(this);
        mSupBtnSubmit.setOnClickListener(this);
        mSekEditPitch.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.e("SeekBar", i + "");
                mTvWaPitch.setText(i + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSekEditRhythm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mTvWaRhythm.setText(i + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSekEditProficiency.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mTvWaProficiency.setText(i + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.supBtn_submit:
                // blankj StringUtils.isEmpty is true only for null or zero length, so text made of
                // spaces still passes and is submitted.
                if (StringUtils.isEmpty(mEdFeedback.getText().toString())) {
                    ToastUtils.showShort("请填写评价");
                } else {
                    // type becomes 1 when list holds at least one media path and 2 when it is
                    // empty. For example, two chosen photos give type 1.
                    String type = "";
                    if (list.size() != 0) {
                        type = "1";
                    } else {
                        type = "2";
                    }
                    setOkPost(type);
                }
                break;
        }
    }

    /**
     * Sends one form post with the media files under the imgListAndroid key and the scores, text
     * and tag lists as text fields. The loading dialog shown first is closed in both onError and
     * onResponse.
     */
    public void setOkPost(String type) {
        showSubmitingDialog();
        Map<String, String> headers = new HashMap<>();
        // Asks for the HTTP connection to be closed after this exchange instead of being kept
        // alive.
        headers.put("Connection", "close");
        Map<String, File> photoMap = new HashMap<>();
        // Files are keyed by their file name. Two paths ending in the same name leave only the
        // later file in the map.
        for (int i = 0; i < list.size(); i++) {
            photoMap.put(new File(list.get(i)).getName(), new File(list.get(i)));
        }
        PostFormBuilder params = OkHttpUtils.post();
        params.files("imgListAndroid", photoMap);
        Map<String, String> maps = new HashMap<>();
        maps.put("origin", Api.origin);
        maps.put("custId", custId);
        // Concatenating with "" turns a null rid into the text null.
        maps.put("tid", "" + rid);
        maps.put("type", type);
        maps.put("intonation", "" + mTvWaPitch.getText().toString());
        maps.put("rhythm", "" + mTvWaRhythm.getText().toString());
        maps.put("degree", "" + mTvWaProficiency.getText().toString());
        maps.put("teacherEvaluation", "" + mEdFeedback.getText().toString());
        // Each list is sent as List.toString with the square brackets stripped. For example, [a,
        // b] becomes "a, b", and an empty list becomes an empty string.
        maps.put("requiremenTitle", "" + titles.toString().replaceAll("\\[", "").replaceAll("]", ""));
        maps.put("requirementName", "" + names.toString().replaceAll("\\[", "").replaceAll("]", ""));
        maps.put("requiremenTitleTwo", "" + titlesTwo.toString().replaceAll("\\[", "").replaceAll("]", ""));
        maps.put("requirementNameTwo", "" + namesTwo.toString().replaceAll("\\[", "").replaceAll("]", ""));
        maps.put("configCode", "" + configCode.toString().replaceAll("\\[", "").replaceAll("]", ""));
        maps.put("configCodeTwo", "" + configCodeTwo.toString().replaceAll("\\[", "").replaceAll("]", ""));
        // Logs every field, plus contexts and contexts2, which are only logged and not sent.
        LogUtils.e("曲谱名称=" + "\norigin=" + Api.origin + "\ncustId=" + custId + "\ntid=" + rid + "\ntype=" + type + "\nintonation=" + mTvWaPitch.getText().toString() + "\nrhythm="
                + mTvWaRhythm.getText().toString() + "\ndegree=" + mTvWaProficiency.getText().toString() + "\nimgList=" + photoMap +
                "\nteacherEvaluation=" + mEdFeedback.getText().toString() + "\nrequiremenTitle=" + titles.toString().replaceAll("\\[", "").replaceAll("]", "")
                + "\nrequirementName=" + names.toString().replaceAll("\\[", "").replaceAll("]", "") + "\nrequiremenTitleTwo=" + titlesTwo.toString().replaceAll("\\[", "").replaceAll("]", "") + "\nrequirementNameTwo=" + namesTwo.toString().replaceAll("\\[", "").replaceAll("]", "") +
                "\nconfigCode=" + configCode.toString().replaceAll("\\[", "").replaceAll("]", "") + "\nconfigCodeTwo=" + configCodeTwo.toString().replaceAll("\\[", "").replaceAll("]", "")
                + "\ncontexts=" + contexts.toString() + "\ncontexts2=" + contexts2.toString());
        // Connect, read and write timeouts are each 60000 ms, one minute.
        params.url(Api.addTeacherToStudentEvaluate)
                .headers(headers)
                .params(maps)
                .build()
                .connTimeOut(60000)
                .readTimeOut(60000)
                .writeTimeOut(60000)
                .execute(new StringCallback() {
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
                        closeLoadingDialog();
                        ToastUtils.showShort("服务器错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        closeLoadingDialog();
                        Log.e("canshuresponse", response);
                        // Clears the picker's cache directory on every reply, before the reply is
                        // parsed and whatever it says.
                        PictureFileUtils.deleteCacheDirFile(WriteAppraisalActivity.this);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            // Only code "800" counts as success and closes the screen. Otherwise
                            // the server's msg is shown. A body that is not JSON shows 上传失败,
                            // and the dialog is already closed by then.
                            if (jsonObject.getString("code").equals("800")) {
                                ToastUtils.showShort("上传成功");
                                finish();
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

    /**
     * One row per single-choice group. Nested scrolling is off, so this list does not scroll on
     * its own inside its parent.
     */
    public void setmListTagRadio() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mListTagRadio.setLayoutManager(linearLayoutManager);
        mListTagRadio.setNestedScrollingEnabled(false);
        TagAdapter tagAdapter = new TagAdapter(this, tagBean, "single");
        mListTagRadio.setAdapter(tagAdapter);
    }

    /**
     * Same as the radio list but for the multi-choice groups, built from the same tagBean.
     */
    public void setmListTagCheck() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mListTagCheck.setLayoutManager(linearLayoutManager);
        mListTagCheck.setNestedScrollingEnabled(false);
        TagAdapter tagAdapter = new TagAdapter(this, tagBean, "many");
        mListTagCheck.setAdapter(tagAdapter);
    }

    /**
     * Fetches the tag groups. Only code 800 builds both lists, so onResume asks again while the
     * radio list still has no adapter, and errors are only logged.
     */
    public void setOkTag() {
        OkHttpUtils.post()
                .url(Api.queryTeacherRequirement)
                .addParams("origin", Api.origin)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("查看陪练单标签error" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("查看陪练单标签Ok" + response);
                        Gson gson = new Gson();
                        // tagBean is shared by both TagAdapters and by every MessageItemAdapter
                        // they create.
                        tagBean = gson.fromJson(response, TagBean.class);
                        if (tagBean.getCode() == 800) {
                            setmListTagRadio();
                            setmListTagCheck();
                        }
                    }
                });
    }

    /**
     * The LengthFilter caps input at 200 characters. The watcher shows the count as n/200字, e.g.
     * 37/200字 after 37 characters.
     */
    public void setSettingEdit() {
        mEdFeedback.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        mEdFeedback.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//当前输入的文本
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;//这里指把输入的字符付给temp
                System.out.println("s=" + s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                mFbEditNum.setText(s.length() + "/200字");
                selectionStart = mEdFeedback.getSelectionStart();//起始光标位置
                selectionEnd = mEdFeedback.getSelectionEnd();//终止光标位置
                // temp is the latest text from onTextChanged. When it is over 200, the character
                // before the cursor is deleted, the text is set again and the cursor goes back to
                // its old start.
                if (temp.length() > 200) {
                    s.delete(selectionStart - 1, selectionEnd);//删除最后输入的文字
                    int tempSelection = selectionStart;
                    mEdFeedback.setText(s);
                    mEdFeedback.setSelection(tempSelection);//新光标所在位置
                }
            }
        });
    }

    /**
     * Sets a four-column grid over selectList, capped at maxSelectNum, then asks for storage write
     * permission. When granted, the picker's cache directory is cleared; when denied, a toast
     * shows.
     */
    public void setPhotoUpload() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mListPhotoupload.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener, onDelPicClickListenner);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mListPhotoupload.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping an item previews it by the kind that pictureToVideo returns, as the case
                // comments mark. An empty selection ignores the tap.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(WriteAppraisalActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(WriteAppraisalActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(WriteAppraisalActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }

        });


        //请求存储权限
        RxPermissions permissions = new RxPermissions(this);
        // RxPermissions emits one Boolean for the request. onError and onComplete do nothing.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(WriteAppraisalActivity.this);
                } else {
                    Toast.makeText(WriteAppraisalActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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

    /**
     * Opens the picker for all media kinds with one to nine items, camera allowed and no crop or
     * compression. selectionMedia(selectList) preselects what is already chosen, and the result
     * comes back to onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(WriteAppraisalActivity.this)
                    .openGallery(chooseMode)
                    .theme(themeId)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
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
    };

    /**
     * Drops the path at the given position from list, the upload set, so the type and files sent
     * follow the deletion. The toast shows that raw position.
     */
    private GridImageAdapter.onDelPicClickListenner onDelPicClickListenner = new GridImageAdapter.onDelPicClickListenner() {
        @Override
        public void onDelPicClick(int position) {
            Toast.makeText(WriteAppraisalActivity.this, position + "", Toast.LENGTH_SHORT).show();
            list.remove(position);
        }
    };

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves selectList and list as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker returns the whole current selection, since selectionMedia
                    // preselects selectList. That result replaces selectList, and list, which is
                    // what gets uploaded, is rebuilt from its paths.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    list.clear();
                    for (LocalMedia medias : selectList) {
                        LogUtils.e("图片-----》", medias.getPath());
                        list.add(medias.getPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }


    /**
     * Shows one group's tags as chips: the group at index page in tagBean's single or many list,
     * with its requirementName split on commas. For example, "a,b,c" gives three chips. Selection
     * state comes from EasyAdapter.
     */
    class MessageItemAdapter extends EasyAdapter<MessageItemAdapter.MyHolder> {
        /**
         * Used only when type is many. Each bind appends the group's tags to it, and the chip text
         * is read from it by position.
         */
        private List<String> list = new ArrayList<>();
        private Context context;
        private TagBean tagBean;
        private int page;
        private String type;

        public MessageItemAdapter(Context context, TagBean tagBean, int page, String type) {
            this.context = context;
            this.tagBean = tagBean;
            this.page = page;
            this.type = type;
        }

        @NonNull
        @Override
        public MessageItemAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_message_item, parent, false));
        }

        @Override
        public void whenBindViewHolder(MyHolder holder, int position) {
            // Colors are set on every bind, selected or not, because holders are recycled and keep
            // the last colors they were given.
            if (isSelected(position)) {
                holder.mTvMessage.setTextColor(context.getResources().getColor(R.color.colorffffff));
                holder.mTvMessage.setBackgroundColor(context.getResources().getColor(R.color.colorf82e22));
            } else {
                holder.mTvMessage.setTextColor(context.getResources().getColor(R.color.color404040));
                holder.mTvMessage.setBackgroundColor(context.getResources().getColor(R.color.colorf2f2f2));
            }
            if (type.equals("single")) {
                // String.split drops trailing empty pieces, so "a,b," gives two chips.
                // getItemCount splits the same way, so positions and count agree.
                List<String> items = Arrays.asList(tagBean.getObj().getSingle().get(page).getRequirementName().split(","));
                holder.mTvMessage.setText(items.get(position));

            }
            if (type.equals("many")) {
                List<String> items = Arrays.asList(tagBean.getObj().getMany().get(page).getRequirementName().split(","));
                for (int i = 0; i < items.size(); i++) {
                    list.add(items.get(i));
                }
                holder.mTvMessage.setText(list.get(position));
            }

        }


        /**
         * The count is the number of comma-separated tags in the group. A type other than single
         * or many gives 0.
         */
        @Override
        public int getItemCount() {
            int num = 0;
            if (type.equals("single")) {
                List<String> items = Arrays.asList(tagBean.getObj().getSingle().get(page).getRequirementName().split(","));
                num = items.size();

            }
            if (type.equals("many")) {
                List<String> items = Arrays.asList(tagBean.getObj().getMany().get(page).getRequirementName().split(","));
                num = items.size();
            }
            return num;
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            TextView mTvMessage;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                mTvMessage = itemView.findViewById(R.id.tv_messages);
            }
        }
    }


    /**
     * Outer tag list: one row per group of the given type, each with its title and a nested
     * MessageItemAdapter for that group's tags. The select listeners write picks into the
     * activity's lists, which setOkPost sends.
     */
    class TagAdapter extends EasyAdapter<TagAdapter.MyHolder> {
        private Context context;
        private TagBean tagBean;
        private String type;

        public TagAdapter(Context context, TagBean tagBean, String type) {
            this.context = context;
            this.tagBean = tagBean;
            this.type = type;
        }

        @NonNull
        @Override
        public TagAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false));
        }

        @Override
        public void whenBindViewHolder(MyHolder holder, int position) {
            if (type.equals("single")) {
                holder.mTvTagName.setText(tagBean.getObj().getSingle().get(position).getRequiremenTitle());
                holder.mListTag.setLayoutManager(new AutoLineFeedLayoutManager(context, true));
                // A new chip adapter, with fresh selection state, is made on every bind of a row.
                MessageItemAdapter messageItemAdapter = new MessageItemAdapter(context, tagBean, position, type);
                holder.mListTag.setAdapter(messageItemAdapter);
                messageItemAdapter.setSelectMode(SelectMode.SINGLE_SELECT);
                // Passes -1, which is no valid position, so the group starts with no chip chosen.
                messageItemAdapter.setSelected(-1);
                final List<String> items = Arrays.asList(tagBean.getObj().getSingle().get(position).getRequirementName().split(","));
                messageItemAdapter.setOnItemSingleSelectListener(new OnItemSingleSelectListener() {
                    @Override
                    public void onSelected(int i, boolean b) {
                        // Only selections are handled. If the group is already in titles, its
                        // title, name and code are removed at the same index before the new pick
                        // is appended. For example, picking b after a in group G turns titles [G]
                        // and names [a] into [G] and [b].
                        if (b) {
                            for (int j = 0; j < titles.size(); j++) {
                                if (titles.get(j).equals(tagBean.getObj().getSingle().get(position).getRequiremenTitle())) {
                                    titles.remove(j);
                                    names.remove(j);
                                    configCode.remove(j);
                                }
                            }
                            titles.add(tagBean.getObj().getSingle().get(position).getRequiremenTitle());
                            names.add(items.get(i));
                            configCode.add(tagBean.getObj().getSingle().get(position).getConfigCode());
                        }

                    }
                });
            }
            if (type.equals("many")) {
                holder.mTvTagName.setText(tagBean.getObj().getMany().get(position).getRequiremenTitle());
                holder.mListTag.setLayoutManager(new AutoLineFeedLayoutManager(context, true));
                MessageItemAdapter messageItemAdapter = new MessageItemAdapter(context, tagBean, position, type);
                holder.mListTag.setAdapter(messageItemAdapter);
                messageItemAdapter.setSelectMode(SelectMode.MULTI_SELECT);
                final List<String> items = Arrays.asList(tagBean.getObj().getMany().get(position).getRequirementName().split(","));
                messageItemAdapter.setOnItemMultiSelectListener(new OnItemMultiSelectListener() {
                    @Override
                    public void onSelected(Operation operation, int i, boolean b) {
                        // On a pick, this group's existing title is removed and re-added at the
                        // end, so it appears once in titlesTwo, while each tag adds its own name
                        // and code. For example, picking x then y in group H gives titlesTwo [H],
                        // namesTwo [x, y] and configCodeTwo [c, c].
                        if (b) {
                            for (int j = 0; j < titlesTwo.size(); j++) {
                                LogUtils.e("曲谱名称" + titlesTwo.get(j) + "\n" + tagBean.getObj().getMany().get(position).getRequiremenTitle());
                                if (titlesTwo.get(j).equals(tagBean.getObj().getMany().get(position).getRequiremenTitle())) {
                                    titlesTwo.remove(j);
                                    // This runs only when the group already had a title, that is,
                                    // from its second pick on. contexts gains the tag, and
                                    // contexts2 gains the text of contexts at that moment.
                                    contexts.add(items.get(i));
                                    contexts2.add(contexts.toString());
                                }
                            }
                            titlesTwo.add(tagBean.getObj().getMany().get(position).getRequiremenTitle());
                            configCodeTwo.add(tagBean.getObj().getMany().get(position).getConfigCode());
                            namesTwo.add(items.get(i));
                        } else {
                            // remove(Object) drops only the first equal element from each list.
                            // titlesTwo holds each group's title once, so it is dropped only with
                            // the group's last pick, when one code of the group is left.
                            if (configCodeTwo.indexOf(tagBean.getObj().getMany().get(position).getConfigCode()) == configCodeTwo.lastIndexOf(tagBean.getObj().getMany().get(position).getConfigCode())) {
                                titlesTwo.remove(tagBean.getObj().getMany().get(position).getRequiremenTitle());
                            }
                            configCodeTwo.remove(tagBean.getObj().getMany().get(position).getConfigCode());
                            namesTwo.remove(items.get(i));
                            // The text removed is contexts' toString with commas turned to dashes
                            // and spaces removed. For example, [x, y] becomes [x-y].
                            contexts2.remove(contexts.toString().replace(",", "-").replaceAll(" ", ""));
                            contexts.remove(items.get(i));
                        }
                    }
                });
            }

        }


        /**
         * The row count is the number of groups of this type, or 0 for any other type.
         */
        @Override
        public int getItemCount() {
            int num = 0;
            if (type.equals("single")) {
                num = tagBean.getObj().getSingle().size();
            }
            if (type.equals("many")) {
                num = tagBean.getObj().getMany().size();
            }
            return num;
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            TextView mTvTagName;
            RecyclerView mListTag;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                mTvTagName = itemView.findViewById(R.id.tv_tagname);
                mListTag = itemView.findViewById(R.id.list_tag);
            }
        }
    }

}
