/*
 * Lets a teacher pick a day on a calendar, see that day's time slots in a four-column grid, and
 * submit the chosen slots to the server. onResume loads the days to mark on the calendar and the
 * slots for the calendar's current day; picking a day in onCalendarSelect loads that day's slots
 * instead. Each slot response is kept in classDateBean, and setListClassdata turns it into the
 * grid. The first selection comes from the static MultiAdapter.isSelected map and is mirrored in
 * savedate. The ok button drops slots whose timeStart is "2" from savedate and posts the rest,
 * comma-joined, for classDate, so that field must name the shown day before a slot query runs.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.adapter.ClassDataAdapter;
import com.seldevex.yunteacherpiano.adapter.MultiAdapter;
import com.seldevex.yunteacherpiano.adapter.OnItemClickLitener;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.bean.ClassDateBean;
import com.seldevex.yunteacherpiano.bean.QueryClassTimeBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassDateActivity extends BaseActivity implements View.OnClickListener,
        CalendarView.OnCalendarSelectListener {

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.list_classdata)
    RecyclerView listClassdata;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.scr_classdata)
    ScrollView scrClassdata;
    @BindView(R.id.supBtn_classdata_ok)
    SuperButton mSupBtnClassdataOk;
    @BindView(R.id.multiStateLayout)
    MultiStateLayout mMultiStateLayout;
    @BindView(R.id.tv_shijian)
    TextView mTvShijian;

    /**
     * Last timetable response from setQueryClassDates; only that method reads it, to build the
     * calendar marks.
     */
    private QueryClassTimeBean queryClassTimeBean;
    /**
     * Last slot response from setQueryUpTeacherTime; setListClassdata builds the grid from it and
     * the ok button reads its teacher entries.
     */
    private ClassDateBean classDateBean;
    private List<String> list;
    /**
     * Day whose slots are shown and submitted, as year-month-day with no zero padding, so month 3
     * and day 5 end in "-3-5"; onResume and onCalendarSelect set it before each query.
     */
    private String classDate = "";
    private MultiAdapter mAdapter;
    private ClassDataAdapter classDataAdapter;
    /**
     * result holds the shown day's slot labels split from configValue; savedate holds the selected
     * labels with spaces stripped, in click order, and is what gets submitted.
     */
    private List<String> result, savedate = new ArrayList<>();
    /**
     * Indexes into result of slots whose teacher entry has timeStart "1"; passed to MultiAdapter.
     */
    private List<Integer> integer_list = new ArrayList<>();

    /**
     * Left empty; the screen sets itself up in onCreate through setInit.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_date);
        // Binding must come before setInit, which attaches listeners to the bound views.
        ButterKnife.bind(this);
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with the reload below, this drops selections made before leaving the screen and
        // shows the current day again on return.
        savedate.clear();
        setQueryClassDates();
        // The header shows only year and month, not the day.
        mTvShijian.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        // classDate is set before the query so the grid built on response and any later submit
        // refer to this day.
        classDate = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();
        setQueryUpTeacherTime(calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay(),
                "" + calendarView.getCurYear() + calendarView.getCurMonth() + calendarView.getCurDay());
    }

    //初始化
    private void setInit() {
        tvBaseTitle.setText("上课日期");
        ivBaseBack.setOnClickListener(this);
        calendarView.setOnCalendarSelectListener(this);
        mSupBtnClassdataOk.setOnClickListener(this);
        // The listener runs when MultiStateLayout creates a state view, so the retry button is
        // wired only once the error view exists.
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // 3: error state view
                if (state == 3) {
                    view.findViewById(R.id.btn_status_error).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retrying asks again for classDate, the day last picked, so the slots
                            // shown always belong to the day that is submitted.
                            setQueryUpTeacherTime(classDate, classDate.replaceAll("-", ""));
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a calendar entry for one day carrying scheme text and color, which CalendarView uses
     * to draw its mark; an empty Scheme is also added to the entry's scheme list.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    /**
     * Fetches the teacher's timetable days with type "2" and marks each on the calendar; a network
     * failure only writes a log line and leaves the marks as they were.
     */
    public void setQueryClassDates() {
        OkHttpUtils.post()
                .url(Api.queryTeacherStudentSideKeBiao)
                .addParams("origin", Api.origin)
                .addParams("teacherId", CacheDiskStaticUtils.getString("teacherId"))
                .addParams("type", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("ClassDate" + response);
                        Gson gson = new Gson();
                        queryClassTimeBean = gson.fromJson(response, QueryClassTimeBean.class);
                        Map<String, Calendar> map = new HashMap<>();
                        // Marks are applied only for code 800; any other code leaves the previous
                        // marks. An empty list gives an empty map, which replaces earlier marks.
                        if (queryClassTimeBean.getCode() == 800) {
                            if (queryClassTimeBean.getObj().size() != 0) {
                                for (int i = 0; i < queryClassTimeBean.getObj().size(); i++) {
                                    // classDateT is read by fixed positions, chars 0-3 as year,
                                    // 5-6 as month and 8-9 as day, so it needs at least ten
                                    // characters in that layout. The key is the toString of an
                                    // equal entry, so two records for one day collapse into one
                                    // mark; 0xFFff0000 is opaque red as an ARGB int.
                                    map.put(getSchemeCalendar(Integer.parseInt(queryClassTimeBean.getObj().get(i).getClassDateT().substring(0, 4)),
                                            Integer.parseInt(queryClassTimeBean.getObj().get(i).getClassDateT().substring(5, 7)),
                                            Integer.parseInt(queryClassTimeBean.getObj().get(i).getClassDateT().substring(8, 10)), 0xFFff0000, "").toString()
                                            , getSchemeCalendar(Integer.parseInt(queryClassTimeBean.getObj().get(i).getClassDateT().substring(0, 4)),
                                            Integer.parseInt(queryClassTimeBean.getObj().get(i).getClassDateT().substring(5, 7)),
                                            Integer.parseInt(queryClassTimeBean.getObj().get(i).getClassDateT().substring(8, 10)), 0xFFff0000, ""));
                                }
                            }
                            calendarView.setSchemeDate(map);
                        }
                    }
                });
    }

    /**
     * Rebuilds the slot grid from classDateBean and resets savedate to the slots the adapter
     * starts with as selected.
     */
    public void setListClassdata() {
        savedate.clear();
        integer_list.clear();
        // Arrays.asList gives a fixed-size list over the split array; labels keep any spaces next
        // to the commas, while savedate entries have them stripped.
        result = Arrays.asList(classDateBean.getObj().getType().getConfigValue().split(","));
        LogUtils.e("qqqqqqqqqqqqqqqqqq" + result.toString());
        // For each teacher entry with timeStart "1", every index of result whose label equals its
        // timeType exactly, spaces included, is recorded; a label that repeats in result records
        // each of its indexes.
        for (int i = 0; i < classDateBean.getObj().getTeacherType().size(); i++) {
            if (classDateBean.getObj().getTeacherType().get(i).getTimeStart().equals("1")) {
                for (int j = 0; j < result.size(); j++) {
                    if (result.get(j).equals(classDateBean.getObj().getTeacherType().get(i).getTimeType())) {
                        integer_list.add(j);
                        LogUtils.e("--" + j + "zhangsanshi" + classDateBean.getObj().getTeacherType().get(i).getTimeType());
                    }
                }
            }
        }
        // Four slots per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        listClassdata.setLayoutManager(manager);
        // Must be created before the selection loop below, which reads MultiAdapter.isSelected for
        // every index of result.
        // MultiAdapter compares the day as a zero-padded yyyyMMdd number.
        String[] ymd = classDate.split("-");
        mAdapter = new MultiAdapter(this, result, integer_list, classDateBean,
                String.format(Locale.CHINA, "%s%02d%02d", ymd[0], Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])));
        listClassdata.setAdapter(mAdapter);
        // savedate is refilled from the adapter's initial selection so it matches what the grid
        // shows before any click.
        for (int k = 0; k < result.size(); k++) {
            if (MultiAdapter.isSelected.get(k)) {
                savedate.add(result.get(k).replaceAll(" ", ""));
            }
        }
        // Each click flips the shared isSelected flag and keeps savedate in step; remove takes out
        // one equal string, so labels that match once spaces are stripped share entries.
        mAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                if (!MultiAdapter.isSelected.get(position)) {
                    MultiAdapter.isSelected.put(position, true);
                    mAdapter.notifyItemChanged(position);
                    savedate.add(result.get(position).replaceAll(" ", ""));
                } else {
                    //如果当前的条目已经是选中状态，我们需要做的是把它置为未选中的状态
                    MultiAdapter.isSelected.put(position, false);
                    mAdapter.notifyItemChanged(position);
                    savedate.remove(result.get(position).replaceAll(" ", ""));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.supBtn_classdata_ok:
                // The emptiness check runs before the timeStart "2" slots are removed below, and
                // again after it, so an empty list is never submitted.
                if (savedate.size() == 0) {
                    ToastUtils.showShort("请先选择时间");
                } else {
                    for (int i = 0; i < classDateBean.getObj().getTeacherType().size(); i++) {
                        // The removal changes savedate itself, so those labels stay out of it
                        // after a submit until the grid is rebuilt, even while the grid still
                        // shows them selected.
                        if (classDateBean.getObj().getTeacherType().get(i).getTimeStart().equals("2")) {
                            // Slots whose timeStart is "2" are taken out of the submitted list,
                            // compared with spaces stripped as savedate holds them.
                            savedate.remove(classDateBean.getObj().getTeacherType().get(i).getTimeType().replaceAll(" ", ""));
                        }
                    }
                    if (savedate.size() == 0) {
                        ToastUtils.showShort("请先选择时间");
                        break;
                    }
                    // List.toString gives a bracketed, comma-and-space list; stripping brackets,
                    // quotes and spaces turns [9:00, 10:00] into 9:00,10:00.
                    setUpTeacherTime(savedate.toString().replaceAll("\\[", "").replaceAll("\\]", "")
                            .replaceAll("\"", "").replaceAll(" +", ""), classDate);
                }
                break;
        }
    }

    /**
     * Out-of-range taps do nothing.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * isClick is not read, so every selection reloads slots the same way, clicked or not.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        mTvShijian.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        // classDate is updated before the query so the rebuilt grid and any submit use the newly
        // picked day.
        classDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        setQueryUpTeacherTime(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay(),
                "" + calendar.getYear() + calendar.getMonth() + calendar.getDay());
        LogUtils.e(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日" + calendar.getWeek());
    }

    /**
     * Shows the loading state and asks for the slots of classDates. The second parameter shadows
     * the field classDate, which this method does not change, so callers set the field first.
     */
    public void setQueryUpTeacherTime(String classDates, String classDate) {
        LogUtils.e("查询设置上课的时间" + "origin" + Api.origin + "\nteacherid"
                + CacheDiskStaticUtils.getString("teacherId") + "\nclassdates" + classDates);
        // 2: loading state
        mMultiStateLayout.setState(2);
        OkHttpUtils.post()
                .url(Api.queryUpTeacherTime)
                .addParams("origin", Api.origin)
                .addParams("teacherId", CacheDiskStaticUtils.getString("teacherId"))
                .addParams("classDates", classDates)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("查询设置上课的时间error" + e);
                        // The error view's retry button sends the query again for classDate.
                        mMultiStateLayout.setState(3);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("查询设置上课的时间Ok" + response);
                        Gson gson = new Gson();
                        classDateBean = gson.fromJson(response, ClassDateBean.class);
                        // For any other code the layout shows the error state and the grid is not
                        // rebuilt.
                        if (classDateBean.getCode() == 800) {
                            // State 0 is set on success, before the grid is rebuilt.
                            mMultiStateLayout.setState(0);
                            setListClassdata();
                        } else {
                            mMultiStateLayout.setState(3);
                        }
                    }
                });
    }

    /**
     * Posts the comma-joined labels for one day, with a submitting dialog that both callbacks
     * close.
     */
    public void setUpTeacherTime(String timeType, String classDate) {
        showSubmitingDialog();
        LogUtils.e("1111111111111111111111111" + timeType + "\n" + classDate);
        OkHttpUtils.post()
                .url(Api.setUpTeacherTime)
                .addParams("origin", Api.origin)
                .addParams("teacherId", CacheDiskStaticUtils.getString("teacherId"))
                .addParams("classDate", classDate)
                .addParams("timeType", timeType)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only closes the dialog and logs; the user sees no
                        // message.
                        LogUtils.e("" + e);
                        closeLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        closeLoadingDialog();
                        LogUtils.e("ClassDate2" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // code is read as a string and compared with "800"; any other code
                            // shows the server's msg.
                            if (object.getString("code").equals("800")) {
                                ToastUtils.showShort("生成课表成功");
                            } else {
                                ToastUtils.showShort(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or lacks code or msg, ends here: the stack
                            // trace is printed and no toast appears.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
