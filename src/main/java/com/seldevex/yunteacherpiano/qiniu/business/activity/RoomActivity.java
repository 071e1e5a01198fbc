/*
 * Live class screen: shows the course number and student phone from the intent extras, and a
 * countdown to the class start read from the disk cache. The countdown redraws itself every second
 * through a Handler until the start is reached or the screen is destroyed. The end-class button
 * posts the class id with the teacher id and origin, and closes the screen when the server answers
 * code 800.
 */
package com.seldevex.yunteacherpiano.qiniu.business.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.base.api.Tools;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

/**
 * 直播课堂：课程信息、距上课的倒计时、下课
 */
public class RoomActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_base_back)
    ImageView mIvBaseBack;
    @BindView(R.id.tv_base_title)
    TextView mTvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView mTvBaseRight;
    @BindView(R.id.tv_room_courseno)
    TextView mTvRoomCourseno;
    @BindView(R.id.tv_room_mobile)
    TextView mTvRoomMobile;
    @BindView(R.id.tv_room_countdown)
    TextView mTvRoomCountdown;
    @BindView(R.id.supBtn_room_over)
    SuperButton mSupBtnRoomOver;

    /**
     * The uId extra, sent as rid when the class is ended.
     */
    private String uId;
    private Handler handler = new Handler();
    /**
     * Each run redraws and, while time remains, reposts itself, which forms the one-second loop.
     */
    private Runnable countdown = new Runnable() {
        @Override
        public void run() {
            showCountdown();
        }
    };

    public static void startActivity(Context context, String uId, String userName, String assistantId, String courseNo, String custMobile) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra("uId", uId);
        intent.putExtra("userName", userName);
        intent.putExtra("assistantId", assistantId);
        intent.putExtra("courseNo", courseNo);
        intent.putExtra("custMobile", custMobile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        ButterKnife.bind(this);
        uId = getIntent().getStringExtra("uId");
        // Called after setContentView so the layout root exists when its fits flag is set.
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
    }

    @Override
    protected void init() {

    }

    private void setInit() {
        mIvBaseBack.setOnClickListener(this);
        mSupBtnRoomOver.setOnClickListener(this);
        mTvBaseTitle.setText("直播课堂");
        mTvRoomCourseno.setText("课程编号：" + getIntent().getStringExtra("courseNo"));
        mTvRoomMobile.setText("学生手机：" + getIntent().getStringExtra("custMobile"));
        showCountdown();
    }

    /**
     * 上课时间由课表页缓存（yyyy-MM-dd HH:mm），未开始时每秒刷新一次
     */
    private void showCountdown() {
        // The cached start has no seconds, so :00 is appended before Tools.getDistanceTime
        // measures it against Tools.getdata(0).
        JSONObject distance = Tools.getDistanceTime(Tools.getdata(0), CacheDiskUtils.getInstance().getString("daojishi", "") + ":00");
        // seconds is treated as the whole remaining gap: zero or less ends the loop, and only its
        // remainder is shown, so 3725 displays as 5秒.
        long seconds = distance.optLong("seconds");
        if (seconds <= 0) {
            mTvRoomCountdown.setText("已开始");
            return;
        }
        mTvRoomCountdown.setText("距离上课还有 " + distance.optLong("days") + "天" + distance.optLong("hours") + "小时"
                + distance.optLong("minutes") + "分" + seconds % 60 + "秒");
        // At most one tick is pending: this is the only post, and each tick comes from the one
        // before it.
        handler.postDelayed(countdown, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drop the pending tick so it never updates views after the screen is gone.
        handler.removeCallbacks(countdown);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.supBtn_room_over:
                setOkPostClassOver();
                break;
        }
    }

    public void setOkPostClassOver() {
        showSubmitingDialog();
        // finishOnSuccess closes the dialog on every outcome and finishes the screen only on code
        // 800, showing 课程已结束.
        OkHttpUtils.post().url(Api.classIsOver).addParams("origin", Api.origin)
                .addParams("teacherId", CacheDiskStaticUtils.getString("teacherId"))
                .addParams("rid", uId)
                .build().execute(finishOnSuccess("课程已结束"));
    }
}
