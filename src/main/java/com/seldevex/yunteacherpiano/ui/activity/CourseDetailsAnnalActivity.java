/*
 * Shows the detail of one lesson record. On every resume it posts the record id from the launching
 * intent to the teacher record detail endpoint and parses the JSON reply with Gson into a
 * CourseDetailcurriCulumBean. From that bean it fills a header (avatar, course name, customer
 * name), a remarks text, a mood icon with comment text, and three lists. The parsed bean is kept
 * in a field and passed by reference to each adapter, which reads it again on every bind instead
 * of copying rows. Two lists nest a second level: each requirement row holds a wrapping list of
 * its name split on full-width commas, and each piano spectrum catalog row holds a three-column
 * grid of its images.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.adapter.AnnalCommentAdapter;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.bean.CourseDetailcurriCulumBean;
import com.seldevex.yunteacherpiano.utils.AutoLineFeedLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * Activity that listens for clicks itself; only the back icon is registered, in setInit.
 */
public class CourseDetailsAnnalActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_teacher_avalar)
    CircleImageView mIvTeacherAvalar;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R.id.tv_parent_name)
    TextView mTvParentName;
    @BindView(R.id.tv_liuyan)
    TextView mTvLiuyan;
    @BindView(R.id.list_score)
    RecyclerView mListScore;
    @BindView(R.id.list_message)
    RecyclerView mListMessage;
    @BindView(R.id.list_evaluation_context)
    RecyclerView mListEvaluationContext;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_phiz)
    CircleImageView mIvPhiz;
    @BindView(R.id.tv_comment)
    TextView mTvComment;

    /**
     * Latest parsed reply. Each successful response replaces it, and every adapter built
     * afterwards receives this same object and reads from it while binding.
     */
    private CourseDetailcurriCulumBean courseDetailcurriCulumBean;
    /**
     * Record id sent as the "rid" request parameter. onCreate overwrites it with the intent extra
     * of the same name, which is null when the launcher did not supply one.
     */
    private String rid = "";
    // 测试用的接口返回示例
    private String ceshi="{\n" +
            "    \"code\": 800,\n" +
            "    \"msg\": \"成功\",\n" +
            "    \"obj\": {\n" +
            "        \"coursesRequirement\": [\n" +
            "            {\n" +
            "                \"configCode\": \"139001\",\n" +
            "                \"configCodeTwo\": \"\",\n" +
            "                \"custId\": \"\",\n" +
            "                \"id\": 97,\n" +
            "                \"requiremenTitle\": \"\u00e6\u00a0\u0087\u00e9\u00a2\u00981\",\n" +
            "                \"requiremenTitleTwo\": \"\",\n" +
            "                \"requirementName\": \"1\",\n" +
            "                \"requirementNameTwo\": \"\",\n" +
            "                \"tid\": 121\n" +
            "            },\n" +
            "            {\n" +
            "                \"configCode\": \"139002\",\n" +
            "                \"configCodeTwo\": \"\",\n" +
            "                \"custId\": \"\",\n" +
            "                \"id\": 100,\n" +
            "                \"requiremenTitle\": \"\",\n" +
            "                \"requiremenTitleTwo\": \"\",\n" +
            "                \"requirementName\": \"\u00e7\u009c\u009f\u00e7\u0083\u0082,\u00e7\u009c\u009f\u00e7\u0083\u0082,\u00e7\u009c\u009f\u00e7\u0083\u0082,\u00e7\u009c\u009f\u00e7\u0083\u0082,\u00e7\u009c\u009f\u00e7\u0083\u0082\",\n" +
            "                \"requirementNameTwo\": \"\",\n" +
            "                \"tid\": 121\n" +
            "            }\n" +
            "        ],\n" +
            "        \"evaluate\": {\n" +
            "            \"configName\": \"\",\n" +
            "            \"configNameList\": [\n" +
            "                {\n" +
            "                    \"configName\": \"缺乏耐心\",\n" +
            "                    \"coursesNo\": \"\",\n" +
            "                    \"custId\": \"\",\n" +
            "                    \"evaluateContent\": \"\",\n" +
            "                    \"evaluateNumber\": \"\",\n" +
            "                    \"evaluateType\": \"\",\n" +
            "                    \"evaluationScore\": \"\",\n" +
            "                    \"id\": 0,\n" +
            "                    \"teacherId\": \"\",\n" +
            "                    \"tid\": 0\n" +
            "                },\n" +
            "                {\n" +
            "                    \"configName\": \"心态不端\",\n" +
            "                    \"coursesNo\": \"\",\n" +
            "                    \"custId\": \"\",\n" +
            "                    \"evaluateContent\": \"\",\n" +
            "                    \"evaluateNumber\": \"\",\n" +
            "                    \"evaluateType\": \"\",\n" +
            "                    \"evaluationScore\": \"\",\n" +
            "                    \"id\": 0,\n" +
            "                    \"teacherId\": \"\",\n" +
            "                    \"tid\": 0\n" +
            "                },\n" +
            "                {\n" +
            "                    \"configName\": \"过分严厉\",\n" +
            "                    \"coursesNo\": \"\",\n" +
            "                    \"custId\": \"\",\n" +
            "                    \"evaluateContent\": \"\",\n" +
            "                    \"evaluateNumber\": \"\",\n" +
            "                    \"evaluateType\": \"\",\n" +
            "                    \"evaluationScore\": \"\",\n" +
            "                    \"id\": 0,\n" +
            "                    \"teacherId\": \"\",\n" +
            "                    \"tid\": 0\n" +
            "                }\n" +
            "            ],\n" +
            "            \"coursesNo\": \"\",\n" +
            "            \"custId\": \"\",\n" +
            "            \"evaluateContent\": \"ewfef\",\n" +
            "            \"evaluateNumber\": \"3\",\n" +
            "            \"evaluateType\": \"136001,136002,136003\",\n" +
            "            \"evaluationScore\": \"\",\n" +
            "            \"id\": 9,\n" +
            "            \"teacherId\": \"\",\n" +
            "            \"tid\": 121\n" +
            "        },\n" +
            "        \"list\": [\n" +
            "            {\n" +
            "                \"cityCode\": \"\",\n" +
            "                \"classDate\": 1554998400000,\n" +
            "                \"classDateT\": \"\",\n" +
            "                \"courseNo\": \"K44132879\",\n" +
            "                \"coursesName\": \"在线陪练课-免费试听课\",\n" +
            "                \"coursesTime\": 50,\n" +
            "                \"createDate\": 1555059549000,\n" +
            "                \"custId\": \"C2018071000012\",\n" +
            "                \"custMobile\": \"\",\n" +
            "                \"custName\": \"张三\",\n" +
            "                \"custUrl\": \"1123refefef\",\n" +
            "                \"endTime\": \"\",\n" +
            "                \"isShiTing\": \"\",\n" +
            "                \"isTeacherPeiLian\": \"\",\n" +
            "                \"ispianoSpectrum\": \"\",\n" +
            "                \"liveNum\": \"\",\n" +
            "                \"origin\": \"002001\",\n" +
            "                \"requirementCustName\": \"\",\n" +
            "                \"rid\": 121,\n" +
            "                \"searchTime\": \"\",\n" +
            "                \"staffName\": \"\",\n" +
            "                \"staffNo\": \"\",\n" +
            "                \"startTime\": \"\",\n" +
            "                \"status\": 1,\n" +
            "                \"teacherName\": \"李四\",\n" +
            "                \"teacherUrl\": \"1\",\n" +
            "                \"teachersId\": \"4\",\n" +
            "                \"teachersPhone\": \"\",\n" +
            "                \"timeType\": \"0800\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"pianoSpectrum\": [\n" +
            "            {\n" +
            "                \"catalogId\": \"C83307389\",\n" +
            "                \"catalogName\": \"班卓琴手\",\n" +
            "                \"coursesNo\": \"\",\n" +
            "                \"id\": 29,\n" +
            "                \"rid\": \"\",\n" +
            "                \"url\": \"\",\n" +
            "                \"urlList\": [\n" +
            "                    {\n" +
            "                        \"catalogId\": \"\",\n" +
            "                        \"catalogName\": \"\",\n" +
            "                        \"coursesNo\": \"\",\n" +
            "                        \"id\": 314,\n" +
            "                        \"rid\": \"\",\n" +
            "                        \"url\": \"http://203.0.113.10:9206/nfs/app/PianoSpectrumImg/9bff9ce4-120b-4e85-bed0-9702124e8b6e班卓琴手.jpg.jpg\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}";
    /**
     * Left empty; this screen does its setup in onCreate and loads its data in onResume.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details_annal);
        // Binding has to come after setContentView, because ButterKnife finds the annotated views
        // in the inflated layout; until then every bound field is null and the callback would fail
        // on them.
        ButterKnife.bind(this);
        // Read before the first onResume, so the request always carries the id from this intent.
        rid = getIntent().getStringExtra("rid");
        setSystemBar(this, false, R.color.color00000000, false);
        setInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the record each time the screen returns to
        // the foreground. Each successful reply rebuilds the lists with new adapters.
        setListAnnal();
    }

    public void setInit() {
        // Back is the only click source wired to this listener.
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the back icon fall through without any action.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Builds a new vertical list of piano spectrum catalogs from the current bean each time it is
     * called. With nested scrolling turned off the list does not scroll on its own and moves with
     * its parent instead.
     */
    public void setListScore() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mListScore.setLayoutManager(linearLayoutManager);
        mListScore.setNestedScrollingEnabled(false);
        AnnalAdapter annalAdapter = new AnnalAdapter(this, courseDetailcurriCulumBean);
        mListScore.setAdapter(annalAdapter);
    }

    /**
     * Builds a new vertical list with one row per course requirement from the current bean. It
     * uses the same non-scrolling setup as the catalog list.
     */
    public void setListMessage() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mListMessage.setLayoutManager(linearLayoutManager);
        mListMessage.setNestedScrollingEnabled(false);
        MessageAdapter messageAdapter = new MessageAdapter(this, courseDetailcurriCulumBean);
        mListMessage.setAdapter(messageAdapter);
    }

    /**
     * Lays the evaluation tags out three per row. Their adapter gets the whole bean and takes its
     * items from it.
     */
    public void setListComment() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mListEvaluationContext.setLayoutManager(gridLayoutManager);
        mListEvaluationContext.setNestedScrollingEnabled(false);
        AnnalCommentAdapter commentAdapter = new AnnalCommentAdapter(this, courseDetailcurriCulumBean);
        mListEvaluationContext.setAdapter(commentAdapter);
    }

    /**
     * 上课记录详情
     */
    public void setListAnnal() {
        // Posts origin and rid as form parameters. The reply is handled asynchronously in the
        // callback below, so the views keep their earlier content until it arrives.
        OkHttpUtils
                .post()
                .url(Api.queryTeacherRecordDetail)
                .addParams("origin", Api.origin)
                .addParams("rid", rid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged. Views keep what an earlier reply set, or the
                        // layout defaults on the first load.
                        LogUtils.e("上课记录详情error" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that comes after the screen is gone is dropped: Glide refuses
                        // to load into a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtils.e("上课记录详情OK" + response);
                        Gson gson = new Gson();
                        // Parses the whole reply in one step. A body that is not JSON of this
                        // shape makes Gson throw, and nothing in the callback catches it.
                        courseDetailcurriCulumBean = gson.fromJson(response, CourseDetailcurriCulumBean.class);
                        // Only code 800 updates the screen. Any other code leaves every view as it
                        // was.
                        if (courseDetailcurriCulumBean.getCode() == 800) {
                            // The header uses the first entry of list, so the reply must hold at
                            // least one record or get(0) throws. Until the avatar loads the
                            // default avatar shows, and it stays if the load fails.
                            Glide.with(CourseDetailsAnnalActivity.this).load(courseDetailcurriCulumBean.getObj().getList().get(0).getCustUrl())
                                    .apply(new RequestOptions().placeholder(R.drawable.default_avatar2).error(R.drawable.default_avatar2))
                                    .into(mIvTeacherAvalar);
                            // Appending "" turns a null name into the text "null" rather than
                            // passing null to setText.
                            mTvCourseName.setText(courseDetailcurriCulumBean.getObj().getList().get(0).getCoursesName()+"");
                            mTvParentName.setText(courseDetailcurriCulumBean.getObj().getList().get(0).getCustName()+"");
                            // Scans every requirement. Each one whose configCode equals "139002"
                            // overwrites the remarks text, so the last match wins; with no match
                            // the text is left unchanged. Every configCode must be non-null
                            // because equals is called on it.
                            for (int i = 0; i < courseDetailcurriCulumBean.getObj().getCoursesRequirement().size(); i++) {
                                if (courseDetailcurriCulumBean.getObj().getCoursesRequirement().get(i).getConfigCode().equals("139002")) {
                                    mTvLiuyan.setText(courseDetailcurriCulumBean.getObj().getCoursesRequirement().get(i).getRequirementName()+"");
                                }
                            }
                            // ObjectUtils.isEmpty treats null as empty, so a reply without an
                            // evaluate block skips both the mood icon and the tag grid.
                            if (!ObjectUtils.isEmpty(courseDetailcurriCulumBean.getObj().getEvaluate())) {
                                // Only one of these five checks can match a given string. For
                                // example "3" sets the comment text and loads ic_mood3. Any other
                                // value, including an empty string, leaves the comment text and
                                // mood icon as they were. The number must be non-null.
                                if (courseDetailcurriCulumBean.getObj().getEvaluate().getEvaluateNumber().equals("5")) {
                                    mTvComment.setText(courseDetailcurriCulumBean.getObj().getEvaluate().getEvaluateContent());
                                    Glide.with(CourseDetailsAnnalActivity.this).load(R.drawable.ic_mood5)
                                            .apply(new RequestOptions().error(R.drawable.default_avatar2).placeholder(R.drawable.default_avatar2))
                                            .into(mIvPhiz);
                                }
                                if (courseDetailcurriCulumBean.getObj().getEvaluate().getEvaluateNumber().equals("4")) {
                                    mTvComment.setText(courseDetailcurriCulumBean.getObj().getEvaluate().getEvaluateContent());
                                    Glide.with(CourseDetailsAnnalActivity.this).load(R.drawable.ic_mood4)
                                            .apply(new RequestOptions().error(R.drawable.default_avatar2).placeholder(R.drawable.default_avatar2))
                                            .into(mIvPhiz);
                                }
                                if (courseDetailcurriCulumBean.getObj().getEvaluate().getEvaluateNumber().equals("3")) {
                                    mTvComment.setText(courseDetailcurriCulumBean.getObj().getEvaluate().getEvaluateContent());
                                    Glide.with(CourseDetailsAnnalActivity.this).load(R.drawable.ic_mood3)
                                            .apply(new RequestOptions().error(R.drawable.default_avatar2).placeholder(R.drawable.default_avatar2))
                                            .into(mIvPhiz);
                                }
                                if (courseDetailcurriCulumBean.getObj().getEvaluate().getEvaluateNumber().equals("2")) {
                                    mTvComment.setText(courseDetailcurriCulumBean.getObj().getEvaluate().getEvaluateContent());
                                    Glide.with(CourseDetailsAnnalActivity.this).load(R.drawable.ic_mood2)
                                            .apply(new RequestOptions().error(R.drawable.default_avatar2).placeholder(R.drawable.default_avatar2))
                                            .into(mIvPhiz);
                                }
                                if (courseDetailcurriCulumBean.getObj().getEvaluate().getEvaluateNumber().equals("1")) {
                                    mTvComment.setText(courseDetailcurriCulumBean.getObj().getEvaluate().getEvaluateContent());
                                    Glide.with(CourseDetailsAnnalActivity.this).load(R.drawable.ic_mood1)
                                            .apply(new RequestOptions().error(R.drawable.default_avatar2).placeholder(R.drawable.default_avatar2))
                                            .into(mIvPhiz);
                                }
                                // The tag grid is built only when there is at least one tag name.
                                if (courseDetailcurriCulumBean.getObj().getEvaluate().getConfigNameList().size() != 0) {
                                    setListComment();
                                }
                            }
                            // Empty sections get no new adapter, and an adapter left from an earlier
                            // response is removed.
                            if (courseDetailcurriCulumBean.getObj().getPianoSpectrum().size() != 0) {
                                setListScore();
                            } else {
                                mListScore.setAdapter(null);
                            }
                            // Same rule as the catalog list above, applied to the requirement
                            // rows.
                            if (courseDetailcurriCulumBean.getObj().getCoursesRequirement().size() != 0) {
                                setListMessage();
                            } else {
                                mListMessage.setAdapter(null);
                            }
                        }
                    }
                });
    }

    /**
     * 课程要求列表
     */
    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyHolder> {
        /**
         * Context used to inflate rows, and the shared bean whose coursesRequirement list drives
         * both the outer rows and their inner lists.
         */
        private Context context;
        private CourseDetailcurriCulumBean courseDetailcurriCulumBean;

        public MessageAdapter(Context context, CourseDetailcurriCulumBean courseDetailcurriCulumBean) {
            this.context = context;
            this.courseDetailcurriCulumBean = courseDetailcurriCulumBean;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but not attaching gives the row the parent's layout
            // params, while RecyclerView does the attaching itself.
            return new MessageAdapter.MyHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
            // Each bind creates a fresh layout manager and inner adapter keyed by this position. A
            // recycled holder therefore always shows the split items of the row it is now bound
            // to, not those of its previous row.
            holder.mTvMessage.setText(courseDetailcurriCulumBean.getObj().getCoursesRequirement().get(position).getRequiremenTitle());
            AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager(context, true);
            holder.mListMessage.setLayoutManager(autoLineFeedLayoutManager);
            holder.mListMessage.setNestedScrollingEnabled(false);
            MessageItemAdapter messageAdapter = new MessageItemAdapter(context, courseDetailcurriCulumBean, position);
            holder.mListMessage.setAdapter(messageAdapter);
        }

        @Override
        public int getItemCount() {
            // The count is read from the bean on every call, so it always matches the requirement
            // list of the bean this adapter was given.
            return courseDetailcurriCulumBean.getObj().getCoursesRequirement().size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            TextView mTvMessage;
            RecyclerView mListMessage;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                mTvMessage = itemView.findViewById(R.id.tv_message);
                mListMessage = itemView.findViewById(R.id.list_message);
            }
        }
    }

    /**
     * 单条课程要求的内容，按全角逗号拆分
     */
    class MessageItemAdapter extends RecyclerView.Adapter<MessageItemAdapter.MyHolder> {
        private Context context;
        private CourseDetailcurriCulumBean courseDetailcurriCulumBean;
        /**
         * Index into coursesRequirement of the requirement whose name this inner list splits,
         * passed in from the outer row's position.
         */
        private int page;
        private List<String> list;

        /**
         * The position argument is stored as page, and the split list is rebuilt from it whenever
         * it is needed.
         */
        public MessageItemAdapter(Context context, CourseDetailcurriCulumBean courseDetailcurriCulumBean, int position) {
            this.context = context;
            this.courseDetailcurriCulumBean = courseDetailcurriCulumBean;
            this.page = position;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MessageItemAdapter.MyHolder(LayoutInflater.from(context).inflate(R.layout.item_message_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
            // Splits only on the full-width comma, so ASCII commas stay inside one item. For
            // example "A，B，C" gives three items, "A，B，" gives two because String.split drops
            // trailing empty strings, and an empty name gives a single empty item.
            List<String> list = Arrays.asList(courseDetailcurriCulumBean.getObj().getCoursesRequirement().get( page).getRequirementName().split("，"));
            holder.mTvMessage.setText(list.get(position));
        }

        @Override
        public int getItemCount() {

            // Repeats the same split as onBindViewHolder on the same name, so the count and the
            // positions being bound always agree.
            List<String> list = Arrays.asList(courseDetailcurriCulumBean.getObj().getCoursesRequirement().get(page).getRequirementName().split("，"));
            return list.size();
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
     * 琴谱目录列表
     */
    class AnnalAdapter extends RecyclerView.Adapter<AnnalAdapter.MyHolder> {
        private Context context;
        private CourseDetailcurriCulumBean courseDetailcurriCulumBean;

        /**
         * Holds the bean by reference; each row later passes its position on to its image grid.
         */
        public AnnalAdapter(Context context, CourseDetailcurriCulumBean courseDetailcurriCulumBean) {
            this.context = context;
            this.courseDetailcurriCulumBean = courseDetailcurriCulumBean;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AnnalAdapter.MyHolder(LayoutInflater.from(context).inflate(R.layout.item_annal, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final MyHolder myHolder, final int position) {
            // At least two digits: position 0 shows "01", position 8 shows "09", and position 9
            // shows "10".
            myHolder.mTvNum.setText(String.format(Locale.CHINA, "%02d", position + 1));
            myHolder.mTvScoreName.setTextSize(14);
            myHolder.mTvScoreName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Catalog title for this row, with a null name shown as the text "null".
            myHolder.mTvScoreName.setText( courseDetailcurriCulumBean.getObj().getPianoSpectrum().get(position).getCatalogName() + "");
            // Each row gets its own new three-column image grid, with the row position passed as
            // the catalog index.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            myHolder.mListScore.setLayoutManager(gridLayoutManager);
            myHolder.mListScore.setNestedScrollingEnabled(false);
            AnnalScoreAdapter scoreAdapter = new AnnalScoreAdapter(context, courseDetailcurriCulumBean, position);
            myHolder.mListScore.setAdapter(scoreAdapter);
        }

        @Override
        public int getItemCount() {
            // One row per pianoSpectrum entry. setListScore only creates this adapter when that
            // list is non-empty.
            return courseDetailcurriCulumBean.getObj().getPianoSpectrum().size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            TextView mTvScoreName;
            RecyclerView mListScore;
            TextView mTvNum;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                mTvScoreName = itemView.findViewById(R.id.tv_score_name);
                mListScore = itemView.findViewById(R.id.list_score);
                mTvNum = itemView.findViewById(R.id.tv_num);
            }
        }
    }

    /**
     * 单个琴谱目录下的图片
     */
    class AnnalScoreAdapter extends RecyclerView.Adapter<AnnalScoreAdapter.MyHolder> {
        private Context context;
        private CourseDetailcurriCulumBean courseDetailcurriCulumBean;
        /**
         * Index into pianoSpectrum of the catalog whose urlList this grid shows.
         */
        private int page;

        public AnnalScoreAdapter(Context context, CourseDetailcurriCulumBean courseDetailcurriCulumBean, int page) {
            this.context = context;
            this.courseDetailcurriCulumBean = courseDetailcurriCulumBean;
            this.page = page;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AnnalScoreAdapter.MyHolder(LayoutInflater.from(context).inflate(R.layout.item_annal_score, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final MyHolder myHolder, final int position) {
            // Prefixing "" turns a null url into a non-null string before Glide loads it. The
            // placeholder shows while loading, and the same image is used when loading fails.
            Glide.with(context)
                    .load("" + courseDetailcurriCulumBean.getObj().getPianoSpectrum().get(page).getUrlList().get(position).getUrl())
                    .apply(new RequestOptions().error(R.drawable.image_placeholder).placeholder(R.drawable.image_placeholder))
                    .into(myHolder.mIvScore);
        }

        @Override
        public int getItemCount() {
            // The count comes from this catalog's urlList, so an empty urlList gives an empty grid
            // under the catalog title.
            return courseDetailcurriCulumBean.getObj().getPianoSpectrum().get(page).getUrlList().size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            ImageView mIvScore;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                mIvScore = itemView.findViewById(R.id.iv_score);
            }
        }
    }

}
