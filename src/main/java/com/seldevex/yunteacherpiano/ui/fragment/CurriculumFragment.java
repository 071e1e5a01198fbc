/*
 * Shows a teacher's lesson schedule: a calendar marks the days that have lessons, and a list below
 * it shows the lessons around the selected date. onCreateView binds the views, stores today in
 * time, wires the retry button, starts network detection and registers a custom-notification
 * observer. onResume and every calendar selection send two POST requests: one fills the list for
 * time or the chosen date, and one fetches all class dates to mark. Tapping a row opens its
 * details; tapping join posts the live number, then enters the room. The field time,
 * curriculumBean and the room info saved to AuthPreferences are shared across these callbacks, and
 * onDestroyView unregisters the observer before unbinding the views.
 */
package com.seldevex.yunteacherpiano.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.adapter.CurriculumAdapter;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.base.api.Tools;
import com.seldevex.yunteacherpiano.bean.CurriculumBean;
import com.seldevex.yunteacherpiano.bean.QueryClassTimeBean;
import com.seldevex.yunteacherpiano.qiniu.AuthPreferences;
import com.seldevex.yunteacherpiano.qiniu.business.activity.RoomActivity;
import com.seldevex.yunteacherpiano.qiniu.business.helper.CommandHelper;
import com.seldevex.yunteacherpiano.qiniu.business.helper.NetDetectHelpter;
import com.seldevex.yunteacherpiano.base.NetworkUtil;
import com.seldevex.yunteacherpiano.qiniu.protocol.DemoServerController;
import com.seldevex.yunteacherpiano.qiniu.protocol.model.ClassInfo;
import com.seldevex.yunteacherpiano.qiniu.protocol.model.RoomInfo;
import com.seldevex.yunteacherpiano.ui.activity.ClassDateActivity;
import com.seldevex.yunteacherpiano.ui.activity.CourseDetailscurriCulumActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CurriculumFragment extends Fragment implements CalendarView.OnYearChangeListener,
        CalendarView.OnCalendarSelectListener, View.OnClickListener {

    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.list_curriculum)
    RecyclerView listCurriculum;
    @BindView(R.id.iv_classdata)
    ImageView mIvClassdata;
    /**
     * Holds the view binding made in onCreateView; after unbind in onDestroyView every bound field
     * is null, so async callbacks check getView() first.
     */
    Unbinder unbinder;
    @BindView(R.id.multiStateLayout)
    MultiStateLayout mMultiStateLayout;
    @BindView(R.id.bouncescrollview)
    ScrollView bouncescrollview;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.tv_shijian)
    TextView mTvShijian;
    //fragment页面填充
    private View view;
    /**
     * Last parsed list response; the click handlers read it by adapter position at click time, not
     * when the adapter was built.
     */
    private CurriculumBean curriculumBean;
    private CurriculumAdapter curriculumAdapter;
    /**
     * Last selected date as year-month-day joined by "-" with no zero padding (month 3 is "3", not
     * "03"); onResume and the retry button reload the list for it.
     */
    private String time;
    /**
     * Written only by showClassInfo, together with the copy saved in AuthPreferences.
     */
    private RoomInfo roomInfo;
    private QueryClassTimeBean queryClassTimeBean;

    //布局填充
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager attaches the returned view.
        view = View.inflate(getActivity(), R.layout.fragment_curriculum, null);
        // Must run before any bound field is used below, or those fields are still null.
        unbinder = ButterKnife.bind(this, view);
        calendarView.setOnCalendarSelectListener(this);
        mIvClassdata.setOnClickListener(this);
        mTvData.setText(calendarView.getCurYear() + "." + calendarView.getCurMonth() + "." + calendarView.getCurDay() + " " + Tools.getWeek());
        // Set before onResume runs, so the first list load is for today.
        time = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();
        setInit();
        //网络检测
        startNetDetect();
        // Paired with registerObservers(false) in onDestroyView; the same observer instance is
        // used both times.
        registerObservers(true);
        return view;
    }

    private void startNetDetect() {
        NetDetectHelpter.getInstance().startNetDetect();
    }

    //错误页面的重试按钮，重新请求当前选择日期的数据
    public void setInit() {
        // Set before any setState call so the error view, which is created lazily, gets the
        // handler when it first appears.
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // State 3 is the one setListCurriculum sets on a failure, so only the error view
                // gets the retry handler. Retry reloads both the list and the calendar markers for
                // the last selected date.
                if (state == 3) {
                    view.findViewById(R.id.btn_status_error).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setListCurriculum(time);
                            setQueryClassDates();
                        }
                    });


                }
            }
        });

    }

    public CurriculumFragment() {

    }

    /**
     * Builds a calendar day that carries a marker colour and text; setQueryClassDates calls it
     * twice per date, once for the map key (via toString) and once for the value.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        // Adds one empty scheme entry on top of the single colour and text set above.
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    //页面的展示
    @Override
    public void onResume() {
        super.onResume();
        //初始化打有标记的集合
        setQueryClassDates();
        mTvShijian.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        // Uses time, not today, so returning to the screen keeps the date that was last selected.
        setListCurriculum(time);
    }


    /**
     * Called after each non-empty successful response; it replaces the layout manager, adapter and
     * both listeners each time.
     */
    public void setCurriculumAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listCurriculum.setLayoutManager(layoutManager);
        listCurriculum.setNestedScrollingEnabled(false);//关闭嵌套滑动
        curriculumAdapter = new CurriculumAdapter(getActivity(), curriculumBean);
        listCurriculum.setAdapter(curriculumAdapter);
        //条目的点击事件
        curriculumAdapter.setOnItemClickListener(new CurriculumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), CourseDetailscurriCulumActivity.class);
                // Prefixing "" turns the rid into a String for the intent extra.
                intent.putExtra("rid", "" + curriculumBean.getObj().get(position).getRid());
                startActivity(intent);
            }
        });
        //直播间按钮的点击事件
        curriculumAdapter.setOnItemJoinClickListener(new CurriculumAdapter.OnItemJoinClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows with no course number do nothing when join is tapped.
                if (!StringUtils.isEmpty(curriculumBean.getObj().get(position).getCourseNo())) {
                    // The course number goes in twice, as liveNum and as courseNo, and the
                    // customer mobile twice, as custId and as custMobile.
                    setJoinRoom("" + curriculumBean.getObj().get(position).getRid(), curriculumBean.getObj().get(position).getCourseNo(), curriculumBean.getObj().get(position).getCustMobile(),
                            curriculumBean.getObj().get(position).getCourseNo(), curriculumBean.getObj().get(position).getCustMobile());
                    // Stores the row's class date under "daojishi" in the disk cache right away,
                    // before the join request answers.
                    CacheDiskUtils.getInstance().put("daojishi", curriculumBean.getObj().get(position).getClassDateT());
                }
            }
        });
    }

    //查询日期周围的课表信息
    public void setListCurriculum(String searchTime) {
        // State 2 is set before each request; the callbacks move it to 3 on a network error or a
        // code other than 800, 1 for an empty list or 0 for content.
        mMultiStateLayout.setState(2);
        // The teacher id is read from the disk cache on every call, here and in the request below.
        LogUtils.eTag("canshu", CacheDiskStaticUtils.getString("teacherId") + "\n" + searchTime);
        OkHttpUtils.post()
                .url(Api.queryTeacherSideKeBiao)
                .addParams("origin", Api.origin)
                .addParams("teacherId", CacheDiskStaticUtils.getString("teacherId"))
                .addParams("searchTime", searchTime)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The view is gone (unbound) when the screen was left before the answer came.
                        if (getView() == null) return;
                        mMultiStateLayout.setState(3);
                        LogUtils.e("" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Same guard as onError: a response that arrives after the view is unbound
                        // is dropped.
                        if (getView() == null) return;
                        LogUtils.e("canshushi" + response);
                        Gson gson = new Gson();
                        // Code 800 shows the list or the empty view; any other code shows the error
                        // view with its retry button.
                        curriculumBean = gson.fromJson(response, CurriculumBean.class);
                        if (curriculumBean.getCode() == 800) {
                            if (curriculumBean.getObj().size() == 0) {
                                mMultiStateLayout.setState(1);
                            } else {
                                mMultiStateLayout.setState(0);
                                // Rebuilds the adapter around the new curriculumBean so row
                                // positions match what the click handlers read.
                                setCurriculumAdapter();
                            }
                        } else {
                            mMultiStateLayout.setState(3);
                        }
                    }
                });
    }

    //查询教师上课的日期
    public void setQueryClassDates() {
        // Asks for all of the teacher's class dates with type "2"; no date is sent, so the markers
        // do not depend on the selected day.
        OkHttpUtils.post()
                .url(Api.queryTeacherStudentSideKeBiao)
                .addParams("origin", Api.origin)
                .addParams("teacherId", CacheDiskStaticUtils.getString("teacherId"))
                .addParams("type", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures only log, so the markers already on the calendar stay as they
                        // were.
                        LogUtils.e("" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        LogUtils.e("ClassDate" + response);
                        Gson gson = new Gson();
                        queryClassTimeBean = gson.fromJson(response, QueryClassTimeBean.class);

                        // Keys are the toString of the same marked day, so a date that appears
                        // twice in the response ends up as one entry.
                        Map<String, Calendar> map = new HashMap<>();
                        if (queryClassTimeBean.getCode() == 800) {
                            // An empty list leaves the map empty, and setSchemeDate below then
                            // clears every marker.
                            if (queryClassTimeBean.getObj().size() == 0) {
                            } else {
                                for (int i = 0; i < queryClassTimeBean.getObj().size(); i++) {
                                    // classDateT is cut at fixed positions: chars 0–3 are the
                                    // year, 5–6 the month, 8–9 the day, with one separator between
                                    // them; "07" parses to 7. A shorter string throws
                                    // StringIndexOutOfBoundsException, and non-digits there throw
                                    // NumberFormatException.
                                    map.put(getSchemeCalendar(Integer.parseInt(queryClassTimeBean.getObj().get(i).getClassDateT().substring(0, 4)), Integer.parseInt(queryClassTimeBean.getObj().get(i).getClassDateT().substring(5, 7)),
                                            Integer.parseInt(queryClassTimeBean.getObj().get(i).getClassDateT().substring(8, 10)), 0xFFFF0000, "").toString(),
                                            getSchemeCalendar(Integer.parseInt(queryClassTimeBean.getObj().get(i).getClassDateT().substring(0, 4)), Integer.parseInt(queryClassTimeBean.getObj().get(i).getClassDateT().substring(5, 7)),
                                                    Integer.parseInt(queryClassTimeBean.getObj().get(i).getClassDateT().substring(8, 10)), 0xFFFF0000, ""));
                                }
                            }
                            // Runs only for code 800; any other code leaves the old markers in
                            // place.
                            calendarView.setSchemeDate(map);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered in onCreateView, so the observer goes with the view.
        registerObservers(false);
        // After this the bound fields are null; the pending request callbacks that check getView()
        // return early instead of touching them.
        unbinder.unbind();
    }

    //选择的日期超出范围时的回调方法
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    //日期选中的回调方法
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Built the same unpadded way as time and sent as searchTime.
        String date = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        setListCurriculum(date);
        setQueryClassDates();
        mTvShijian.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        mTvData.setText(calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay() + " " + Tools.dateToWeek(date));
        // Saved so onResume and the retry button reload this same date.
        time = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        LogUtils.e(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日" + calendar.getWeek());
    }

    //日历的年份改变的回调方法
    @Override
    public void onYearChange(int year) {
        // Only logs; no data is reloaded when the year changes.
        LogUtils.e(year);
    }

    //跳转到课程日期安排页面
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_classdata) {
            // Only three reviewstatus values act: "20" and "10" show a toast, "1" opens the
            // class-date page, and any other value does nothing.
            if (CacheDiskStaticUtils.getString("reviewstatus").equals("20")) {
                ToastUtils.showShort("此账号待审核");
            } else if (CacheDiskStaticUtils.getString("reviewstatus").equals("10")) {
                ToastUtils.showShort("账号审核中");
            } else if (CacheDiskStaticUtils.getString("reviewstatus").equals("1")) {
                startActivity(new Intent(getActivity(), ClassDateActivity.class));
            }
        }

    }

    /**
     * The request runs asynchronously. The room is entered only from onResponse, whatever the
     * response body holds, while this screen's view is still there; a network error never opens
     * the room.
     */
    public void setJoinRoom(String rid, String liveNum, String custId, String courseNo, String custMobile) {
        LogUtils.eTag("canshu1", CacheDiskStaticUtils.getString("teacherId") + "\n" + rid + "\n" + liveNum);
        OkHttpUtils.post()
                .url(Api.teacherLiveNum)
                .addParams("origin", Api.origin)
                .addParams("id", rid)
                .addParams("liveNum", liveNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        LogUtils.e("canshushi" + response);
                        // Both calls start here; enterRoom does not wait for queryTeacherInfo, so
                        // the room info it saves may arrive after the room has opened.
                        queryTeacherInfo(rid);
                        enterRoom(rid, liveNum, custId, courseNo, custMobile);
                    }
                });
    }

    /**
     * 进入房间
     */
    private void enterRoom(String uId, String userName, String assistantId, String courseNo, String custMobile) {
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.net_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        RoomActivity.startActivity(getActivity(), uId, userName, assistantId, courseNo, custMobile);
    }

    /**
     * true registers the observer and false unregisters it; both calls pass the same field, so the
     * one that was added is the one removed.
     */
    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    // 自定义通知的监听，收到指令后刷新课堂信息
    private Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            // Does nothing until some room info has been saved, because the command is matched
            // against that room's id.
            if (AuthPreferences.getRoomInfo() == null) {
                return;
            }
            CommandHelper.showCommand(AuthPreferences.getRoomInfo().getRoomId(), notification, new CommandHelper.CommandCallback() {
                @Override
                public void onCommandReceived() {
                    // An empty type is passed here, whereas setJoinRoom passes the rid.
                    queryTeacherInfo("");
                }
            });
        }
    };

    /**
     * On success saves the first returned class or null; onFailed is empty, so a failed query
     * leaves the saved room info unchanged.
     */
    private void queryTeacherInfo(String type) {
        DemoServerController.getInstance().teacherQueryClass(type, new DemoServerController.IHttpCallback<ClassInfo>() {
            @Override
            public void onSuccess(ClassInfo data) {
                // A null result, a null list and an empty list all save null, clearing the stored
                // room info.
                if (data == null || data.getList() == null || data.getList().size() <= 0) {
                    showClassInfo(null);
                } else {
                    showClassInfo(data.getList().get(0));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    private void showClassInfo(RoomInfo roomInfo) {
        // The field and AuthPreferences are updated together so they always hold the same room.
        this.roomInfo = roomInfo;
        AuthPreferences.saveRoomInfo(roomInfo);
    }
}
