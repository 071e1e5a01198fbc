/*
 * Shows the details of one scheduled course. On each resume it posts the course rid from the
 * launching intent to the course-detail endpoint and parses the JSON reply with Gson into a
 * CourseDetailcurriCulumBean. When the reply code is 800, it fills the header views and two lists.
 * The first list has one row per pianoSpectrum entry, each holding a three-column grid of that
 * entry's urlList images; the second has one row per coursesRequirement entry, each holding the
 * pieces of its requirement name. Nested adapters share only the bean handed to them and find
 * their data by the parent row's position, passed in as page. The title bar's right text opens
 * LeaveActivity and its back icon closes the screen.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.seldevex.yunteacherpiano.R;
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
 * Acts as the click listener for both title-bar controls; onClick tells them apart by view id.
 */
public class CourseDetailscurriCulumActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.iv_avalar)
    CircleImageView mIvAvalar;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_course_type)
    TextView mTvCourseType;
    @BindView(R.id.tv_course_status)
    TextView mTvCourseStatus;
    @BindView(R.id.list_annal)
    RecyclerView mListAnnal;
    @BindView(R.id.list_claimcourse)
    RecyclerView mListClaimcourse;
    /**
     * Id of the course to show. onCreate replaces it with the intent's rid extra, which is null
     * when the extra is absent, and every refresh sends it as a request parameter.
     */
    private String rid = "";

    /**
     * Latest parsed reply, replaced by every response. setListScore and setListMessage hand it to
     * new top-level adapters, so they may run only after it has been assigned.
     */
    private CourseDetailcurriCulumBean courseDetailcurriCulumBean;

    private String ceshi="{\n" +
            "    \"code\": 800,\n" +
            "    \"msg\": \"成功\",\n" +
            "    \"obj\": {\n" +
            "        \"coursesRequirement\": [\n" +
            "            {\n" +
            "                \"configCode\": \"139001\",\n" +
            "                \"configCodeTwo\": \"\",\n" +
            "                \"custId\": \"\",\n" +
            "                \"id\": 329,\n" +
            "                \"requiremenTitle\": \"对上传曲目的联系要求\",\n" +
            "                \"requiremenTitleTwo\": \"\",\n" +
            "                \"requirementName\": \"精炼曲目，抓细节错误反复联系\",\n" +
            "                \"requirementNameTwo\": \"\",\n" +
            "                \"tid\": 347\n" +
            "            },\n" +
            "            {\n" +
            "                \"configCode\": \"139002\",\n" +
            "                \"configCodeTwo\": \"\",\n" +
            "                \"custId\": \"\",\n" +
            "                \"id\": 330,\n" +
            "                \"requiremenTitle\": \"本次曲目是否需要参加考级，比赛\",\n" +
            "                \"requiremenTitleTwo\": \"\",\n" +
            "                \"requirementName\": \"需要\",\n" +
            "                \"requirementNameTwo\": \"\",\n" +
            "                \"tid\": 347\n" +
            "            },\n" +
            "            {\n" +
            "                \"configCode\": \"139003\",\n" +
            "                \"configCodeTwo\": \"\",\n" +
            "                \"custId\": \"\",\n" +
            "                \"id\": 331,\n" +
            "                \"requiremenTitle\": \"关于课后总结\",\n" +
            "                \"requiremenTitleTwo\": \"\",\n" +
            "                \"requirementName\": \"填写陪练单即可\",\n" +
            "                \"requirementNameTwo\": \"\",\n" +
            "                \"tid\": 347\n" +
            "            },\n" +
            "            {\n" +
            "                \"configCode\": \"139002\",\n" +
            "                \"configCodeTwo\": \"\",\n" +
            "                \"custId\": \"\",\n" +
            "                \"id\": 332,\n" +
            "                \"requiremenTitle\": \"\",\n" +
            "                \"requiremenTitleTwo\": \"\",\n" +
            "                \"requirementName\": \"哈哈镜鸭脖和辣椒一起翻炒一下、在一起就是开心快乐健康幸福平安\",\n" +
            "                \"requirementNameTwo\": \"\",\n" +
            "                \"tid\": 347\n" +
            "            }\n" +
            "        ],\n" +
            "        \"list\": [\n" +
            "            {\n" +
            "                \"cityCode\": \"\",\n" +
            "                \"classDate\": 1556553600000,\n" +
            "                \"classDateT\": \"\",\n" +
            "                \"courseNo\": \"K09146860\",\n" +
            "                \"coursesName\": \"在线陪练课-25分钟\",\n" +
            "                \"coursesTime\": 25,\n" +
            "                \"createDate\": 1556507866000,\n" +
            "                \"custId\": \"C2019031000001\",\n" +
            "                \"custMobile\": \"\",\n" +
            "                \"custName\": \"hhh\",\n" +
            "                \"custUrl\": \"\",\n" +
            "                \"endTime\": \"\",\n" +
            "                \"fukuan\": \"\",\n" +
            "                \"isShiTing\": \"\",\n" +
            "                \"isTeacherPeiLian\": \"\",\n" +
            "                \"ispianoSpectrum\": \"\",\n" +
            "                \"liveNum\": \"\",\n" +
            "                \"origin\": \"002001\",\n" +
            "                \"requirementCustName\": \"\",\n" +
            "                \"rid\": 347,\n" +
            "                \"searchTime\": \"\",\n" +
            "                \"staffName\": \"\",\n" +
            "                \"staffNo\": \"\",\n" +
            "                \"startTime\": \"\",\n" +
            "                \"status\": 2,\n" +
            "                \"teacherName\": \"王小明\",\n" +
            "                \"teacherUrl\": \"http://203.0.113.10:9206/nfs/app/teacherImg/02dcbe5f-0cfe-4a07-9adf-20abbadf9ce5.jpg\",\n" +
            "                \"teachersId\": \"33\",\n" +
            "                \"teachersPhone\": \"\",\n" +
            "                \"timeType\": \"1000\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"pianoSpectrum\": [\n" +
            "            {\n" +
            "                \"catalogId\": \"C00520871\",\n" +
            "                \"catalogName\": \"第一级 基本练习 C大调音阶\",\n" +
            "                \"coursesNo\": \"\",\n" +
            "                \"id\": 0,\n" +
            "                \"rid\": \"\",\n" +
            "                \"url\": \"http://203.0.113.10:9206/nfs/app/PianoSpectrumImg/7d551a65-250e-4d29-8b5e-ded7710c6467第一级 基本练习 C大调音阶.jpg.jpg\",\n" +
            "                \"urlList\": [\n" +
            "                    {\n" +
            "                        \"catalogId\": \"\",\n" +
            "                        \"catalogName\": \"\",\n" +
            "                        \"coursesNo\": \"\",\n" +
            "                        \"id\": 363,\n" +
            "                        \"rid\": \"\",\n" +
            "                        \"url\": \"http://203.0.113.10:9206/nfs/app/PianoSpectrumImg/7d551a65-250e-4d29-8b5e-ded7710c6467第一级 基本练习 C大调音阶.jpg.jpg\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"catalogId\": \"C61894401\",\n" +
            "                \"catalogName\": \"第一级 春之歌 作者：汤普森\",\n" +
            "                \"coursesNo\": \"\",\n" +
            "                \"id\": 0,\n" +
            "                \"rid\": \"\",\n" +
            "                \"url\": \"http://203.0.113.10:9206/nfs/app/PianoSpectrumImg/3b0d0909-bd93-413e-9bd0-fc2b16754ea41.jpg.jpg\",\n" +
            "                \"urlList\": [\n" +
            "                    {\n" +
            "                        \"catalogId\": \"\",\n" +
            "                        \"catalogName\": \"\",\n" +
            "                        \"coursesNo\": \"\",\n" +
            "                        \"id\": 364,\n" +
            "                        \"rid\": \"\",\n" +
            "                        \"url\": \"http://203.0.113.10:9206/nfs/app/PianoSpectrumImg/3b0d0909-bd93-413e-9bd0-fc2b16754ea41.jpg.jpg\"\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"catalogId\": \"\",\n" +
            "                        \"catalogName\": \"\",\n" +
            "                        \"coursesNo\": \"\",\n" +
            "                        \"id\": 365,\n" +
            "                        \"rid\": \"\",\n" +
            "                        \"url\": \"http://203.0.113.10:9206/nfs/app/PianoSpectrumImg/be98a57d-2ccb-4e13-a3ab-6d1fbc26f4322.jpg.jpg\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}";
    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds the annotated fields, or the bind would
        // find no views.
        setContentView(R.layout.activity_course_detailscurri_culum);
        ButterKnife.bind(this);
        setSystemBar(this, true, R.color.colorffffff, true);
        rid = getIntent().getStringExtra("rid");
        // setInit touches the bound views, so it has to follow the bind; data is not loaded here
        // because onResume, which runs right after the first onCreate, does it.
        setInit();

    }

    /**
     * Refetches on every resume, so coming back from LeaveActivity or from the background reloads
     * the details and rebuilds both lists with fresh adapters.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setDataCourseDetailscurriCulum();
    }

    /**
     * Sets the fixed title and makes this activity the listener for the back icon and the
     * right-hand text; both views must already be bound.
     */
    private void setInit() {
        tvBaseTitle.setText("课程详情");
        tvBaseRight.setOnClickListener(this);
        ivBaseBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two title-bar controls fall through to the default and do nothing.
        switch (v.getId()) {
            case R.id.tv_base_right:
                // Opens LeaveActivity without extras; when the user returns, onResume reloads this
                // screen.
                startActivity(new Intent(this, LeaveActivity.class));
                break;
            case R.id.iv_base_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Outer list with one row per pianoSpectrum entry; each row shows a two-digit index, the
     * catalog name and a nested image grid built from the same entry.
     */
    class AnnalAdapter extends RecyclerView.Adapter<AnnalAdapter.MyHolder> {

        private Context context;
        private CourseDetailcurriCulumBean courseDetailcurriCulumBean;

        public AnnalAdapter(Context context, CourseDetailcurriCulumBean courseDetailcurriCulumBean) {
            this.context = context;
            this.courseDetailcurriCulumBean = courseDetailcurriCulumBean;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates item_annal without attaching it to the parent, since RecyclerView attaches
            // rows itself.
            return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_annal, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {

            // The 1-based position in at least two digits, so positions 0 to 8 show "01" to "09"
            // and position 9 shows "10".
            holder.mTvNum.setText(String.format(Locale.CHINA, "%02d", position + 1));
            // Prefixing with the empty string turns a null catalog name into the text null instead
            // of passing null to setText.
            holder.mTvScoreName.setText("" + courseDetailcurriCulumBean.getObj().getPianoSpectrum().get(position).getCatalogName());
            // Each bind installs a new three-column grid manager and adapter because a recycled
            // holder may still carry another row's grid; with 4 urls the grid shows 3 images, then
            // 1 on a second line.
            holder.mListScore.setLayoutManager(new GridLayoutManager(context, 3));
            // Turns off nested scrolling for the inner grid, so its drags are not dispatched as
            // nested scrolls to its parent.
            holder.mListScore.setNestedScrollingEnabled(false);
            // position is passed as page so the inner adapter reads the urlList of this same
            // pianoSpectrum entry.
            AnnalScoreAdapter annalScoreAdapter = new AnnalScoreAdapter(context,courseDetailcurriCulumBean, position);
            holder.mListScore.setAdapter(annalScoreAdapter);
        }

        @Override
        public int getItemCount() {
            // The count follows pianoSpectrum, which the response handler lets through to this
            // adapter only when it is not empty.
            return courseDetailcurriCulumBean.getObj().getPianoSpectrum().size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            TextView mTvScoreName;
            RecyclerView mListScore;
            TextView mTvNum;

            /**
             * Looks up the three row views once, so later binds don't search the item tree again.
             */
            public MyHolder(@NonNull View itemView) {
                super(itemView);
                mTvScoreName = itemView.findViewById(R.id.tv_score_name);
                mListScore = itemView.findViewById(R.id.list_score);
                mTvNum = itemView.findViewById(R.id.tv_num);
            }
        }
    }

    /**
     * Image grid for the one pianoSpectrum entry selected by page; each cell loads one urlList
     * url.
     */
    class AnnalScoreAdapter extends RecyclerView.Adapter<AnnalScoreAdapter.MyHolder> {

        private Context context;
        private CourseDetailcurriCulumBean courseDetailcurriCulumBean;
        /**
         * Index into pianoSpectrum of the outer row that owns this grid.
         */
        private int page;

        public AnnalScoreAdapter(Context context,CourseDetailcurriCulumBean courseDetailcurriCulumBean, int page) {
            this.context = context;
            this.courseDetailcurriCulumBean = courseDetailcurriCulumBean;
            this.page = page;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_annal_score, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {

            // The shared image placeholder shows while the score image loads and again if the load
            // fails.
            Glide.with(context).load("" + courseDetailcurriCulumBean.getObj().getPianoSpectrum().get(page).getUrlList().get(position).getUrl())
                    .apply(new RequestOptions().error(R.drawable.image_placeholder).placeholder(R.drawable.image_placeholder)).into(holder.mIvScore);

        }

        @Override
        public int getItemCount() {
            // Re-reads urlList on each call, so the count matches the entry at page in this
            // adapter's bean; an entry with 2 urls gives 2 cells.
            List<CourseDetailcurriCulumBean.ObjBean.PianoSpectrumBean.UrlListBean> urlList = courseDetailcurriCulumBean.getObj().getPianoSpectrum().get(page).getUrlList();
            return urlList.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            ImageView mIvScore;

            public MyHolder(@NonNull View itemView) {
                super(itemView);

                mIvScore = itemView.findViewById(R.id.iv_score);
            }
        }
    }

    /**
     * Builds the vertical annal list over the current bean. The response handler calls it only
     * after assigning courseDetailcurriCulumBean and checking that pianoSpectrum has entries.
     */
    public void setListScore() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mListAnnal.setLayoutManager(linearLayoutManager);
        mListAnnal.setNestedScrollingEnabled(false);
        AnnalAdapter annalAdapter = new AnnalAdapter(this, courseDetailcurriCulumBean);
        mListAnnal.setAdapter(annalAdapter);
    }

    /**
     * One row per coursesRequirement entry: the requirement title above a wrapping list of the
     * pieces of its requirement name.
     */
    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyHolder> {

        private Context context;
        private CourseDetailcurriCulumBean courseDetailcurriCulumBean;

        public MessageAdapter(Context context, CourseDetailcurriCulumBean courseDetailcurriCulumBean) {
            this.context = context;
            this.courseDetailcurriCulumBean = courseDetailcurriCulumBean;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // The title goes to setText as received, so an empty title leaves the heading blank
            // while its pieces still show below.
            holder.mTvMessage.setText(courseDetailcurriCulumBean.getObj().getCoursesRequirement().get(position).getRequiremenTitle());
            // Lays the pieces out with AutoLineFeedLayoutManager; the manager and adapter are
            // rebuilt on each bind, as for the grid in the annal rows, so a recycled row never
            // keeps another row's pieces.
            holder.mListMessage.setLayoutManager(new AutoLineFeedLayoutManager(context,true));
            holder.mListMessage.setNestedScrollingEnabled(false);

            // position is passed as page so the item adapter splits the name of this same
            // requirement.
            MessageItemAdapter messageItemAdapter = new MessageItemAdapter(context, courseDetailcurriCulumBean,position);
            holder.mListMessage.setAdapter(messageItemAdapter);
        }

        @Override
        public int getItemCount() {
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
     * Shows the one requirement name selected by page as separate items, one per piece between
     * full-width commas.
     */
    class MessageItemAdapter extends RecyclerView.Adapter<MessageItemAdapter.MyHolder> {

        private Context context;
        private CourseDetailcurriCulumBean courseDetailcurriCulumBean;
        /**
         * Index into coursesRequirement of the outer row that owns this list.
         */
        private int page;

        private List<String> list;

        public MessageItemAdapter(Context context, CourseDetailcurriCulumBean courseDetailcurriCulumBean,int page) {
            this.context = context;
            this.courseDetailcurriCulumBean = courseDetailcurriCulumBean;
            this.page=page;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_message_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
              // Splits on the full-width comma only, so ASCII commas stay inside a piece. For
              // example, a name with one full-width comma between two phrases gives two items;
              // String.split drops trailing empty pieces, so a name ending in that comma adds
              // none.
              List<String> list = Arrays.asList(courseDetailcurriCulumBean.getObj().getCoursesRequirement().get(page).getRequirementName().split("，"));
              holder.mTvMessage.setText(list.get(position));

        }

        @Override
        public int getItemCount() {
            // Must split exactly as onBindViewHolder does, or positions would not match the
            // pieces; an empty name still splits into one empty piece, giving a count of 1.
            return Arrays.asList(courseDetailcurriCulumBean.getObj().getCoursesRequirement().get(page).getRequirementName().split("，")).size();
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
     * Same pattern as setListScore for the requirement list; it needs a bean whose
     * coursesRequirement is not empty.
     */
    public void setListMessage() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mListClaimcourse.setLayoutManager(linearLayoutManager);
        mListClaimcourse.setNestedScrollingEnabled(false);
        MessageAdapter messageAdapter = new MessageAdapter(this, courseDetailcurriCulumBean);
        mListClaimcourse.setAdapter(messageAdapter);
    }

    /**
     * Posts origin and rid to the course-detail endpoint; all view updates happen in the
     * callback's onResponse.
     */
    public void setDataCourseDetailscurriCulum() {

        // The empty-string prefix on rid makes a null rid go out as the text null.
        OkHttpUtils.post()
                .url(Api.queryByCoureseKeyDetail)
                .addParams("origin", Api.origin)
                .addParams("rid", "" + rid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the views keep whatever the last successful
                        // response set.
                        LogUtils.e("课表的课程详情error" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that comes after the screen is gone is dropped: Glide refuses
                        // to load into a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtils.e("课表的课程详情OK" + response);
                        Gson gson = new Gson();
                        // Gson maps the reply into a new bean that replaces the previous one
                        // whatever its code, while adapters built earlier keep the bean they were
                        // given.
                        courseDetailcurriCulumBean = gson.fromJson(response, CourseDetailcurriCulumBean.class);
                        // Any code other than 800 leaves every view as it was.
                        if (courseDetailcurriCulumBean.getCode() == 800) {

                            // The annal list gets an adapter only when pianoSpectrum has entries.
                            // An empty list leaves it with no adapter, removing an earlier one.
                            if (courseDetailcurriCulumBean.getObj().getPianoSpectrum().size() != 0) {
                                setListScore();
                            } else {
                                mListAnnal.setAdapter(null);
                            }
                            // Same rule for the requirement list: an empty coursesRequirement
                            // detaches any earlier adapter instead of building one.
                            if (courseDetailcurriCulumBean.getObj().getCoursesRequirement().size() != 0) {
                                setListMessage();
                            } else {
                                mListClaimcourse.setAdapter(null);
                            }
                            // The header reads only the first entry of list, so the reply is
                            // expected to hold at least one; the default avatar covers both
                            // loading and failure.
                            Glide.with(CourseDetailscurriCulumActivity.this).load(courseDetailcurriCulumBean.getObj().getList().get(0).getTeacherUrl())
                                    .apply(new RequestOptions().placeholder(R.drawable.default_avatar2).error(R.drawable.default_avatar2)).into(mIvAvalar);
                            mTvTeacherName.setText("" + courseDetailcurriCulumBean.getObj().getList().get(0).getTeacherName());
                            mTvCourseName.setText("" + courseDetailcurriCulumBean.getObj().getList().get(0).getCoursesName());
                            // Status values 1, 2 and 3 each map to their own label; any other
                            // value leaves the previous status text in place.
                            if (courseDetailcurriCulumBean.getObj().getList().get(0).getStatus() == 1) {
                                mTvCourseStatus.setText("已上课");
                            } else if (courseDetailcurriCulumBean.getObj().getList().get(0).getStatus() == 2) {
                                mTvCourseStatus.setText("待上课");
                            } else if (courseDetailcurriCulumBean.getObj().getList().get(0).getStatus() == 3) {
                                mTvCourseStatus.setText("取消课程");
                            }
                            // Shows classDateT as sent rather than the numeric classDate; an empty
                            // classDateT clears the time text.
                            mTvTime.setText("" + courseDetailcurriCulumBean.getObj().getList().get(0).getClassDateT());

                        }

                    }
                });

    }
}
