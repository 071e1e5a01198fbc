/*
 * Robolectric tests for joining and ending a class against a stub backend. The first test picks
 * tomorrow's class on the timetable and taps join, then checks the saved room info and the
 * RoomActivity it opens, including the countdown to 16:00. It ends the class, finds the new
 * unwritten record on the records tab, and then delivers custom notifications straight to the NIM
 * observe service to see which ones make the app re-read the room. The second test joins and then
 * asks the backend directly which live number it stored for that class.
 */
package com.seldevex.yunteacherpiano.ui;

import static com.seldevex.yunteacherpiano.TestSupport.lastToast;
import static com.seldevex.yunteacherpiano.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.MsgServiceObserveImpl;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.qiniu.AuthPreferences;
import com.seldevex.yunteacherpiano.qiniu.business.activity.RoomActivity;
import com.seldevex.yunteacherpiano.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The backend must be up and the teacher id cached before MainActivity is built, since the
        // timetable loads at setup.
        server = TestSupport.startBackend();
        CacheDiskStaticUtils.put("teacherId", "1");
        CacheDiskStaticUtils.put("reviewstatus", "1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void joinOpensRoomEndingMakesRecordAndNotificationRereadsRoom() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.list_curriculum);
        // Today's two classes have to be loaded first, so the later wait for tomorrow's row is not
        // met by stale state.
        waitFor("today's classes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        CurriculumFragmentTest.tapDay(main.findViewById(R.id.calendarView), tomorrow);
        waitFor("tomorrow's class", () -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null
                && text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name).equals("乐乐"));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The second join button is visible only for a class that has not ended, which is why
        // tomorrow's class is used.
        assertEquals(View.VISIBLE, row.findViewById(R.id.supBtn_join_classroom2).getVisibility());

        row.findViewById(R.id.supBtn_join_classroom).performClick();
        // Both the started activity and the saved room info are needed, because they can arrive at
        // different moments after the join request answers.
        waitFor("room opened and saved", () -> shadowOf(main).peekNextStartedActivity() != null && AuthPreferences.getRoomInfo() != null);
        // 103 is the rid of tomorrow's seeded class, the same rid the details tests open.
        assertEquals("103", AuthPreferences.getRoomInfo().getRoomId());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), intent.getComponent().getClassName());
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
        assertEquals("课程编号：K20003", text(room.getWindow().getDecorView(), R.id.tv_room_courseno));
        assertEquals("学生手机：13900000013", text(room.getWindow().getDecorView(), R.id.tv_room_mobile));
        Matcher left = Pattern.compile("距离上课还有 (\\d+)天(\\d+)小时(\\d+)分(\\d+)秒")
                .matcher(text(room.getWindow().getDecorView(), R.id.tv_room_countdown));
        assertTrue(left.matches());
        // The countdown is turned into seconds; for example, 0天5小时3分20秒 gives 5*3600 + 3*60 + 20 =
        // 18200.
        long shown = Long.parseLong(left.group(1)) * 86400 + Long.parseLong(left.group(2)) * 3600
                + Long.parseLong(left.group(3)) * 60 + Long.parseLong(left.group(4));
        // The expected value is the number of seconds from now until 16:00 tomorrow in the system
        // time zone.
        long expected = Duration.between(ZonedDateTime.now(), tomorrow.atTime(LocalTime.of(16, 0)).atZone(ZoneId.systemDefault())).getSeconds();
        // A few seconds pass between the screen drawing the countdown and this check, so up to 5
        // seconds of difference is allowed.
        assertTrue(shown + " vs " + expected, Math.abs(shown - expected) <= 5);

        room.findViewById(R.id.supBtn_room_over).performClick();
        // Ending the class has to close the room screen; the toast below confirms the end was
        // reported.
        waitFor("class ended", room::isFinishing);
        assertEquals("课程已结束", lastToast());

        // The records tab loads only when it is opened, so the class ended above should appear in
        // it as a new record.
        main.findViewById(R.id.tv_main_classrecord).performClick();
        waitFor("class records", () -> main.findViewById(R.id.list_classrecord) != null
                && ((RecyclerView) main.findViewById(R.id.list_classrecord)).findViewHolderForAdapterPosition(0) != null);
        View record = ((RecyclerView) main.findViewById(R.id.list_classrecord)).findViewHolderForAdapterPosition(0).itemView;
        // The record's time has two spaces between date and time, unlike the timetable row's
        // single space.
        assertEquals(tomorrow + "  16:00", text(record, R.id.tv_time));
        assertEquals("乐乐", text(record, R.id.tv_name));
        // A freshly ended class has no report yet, so its record shows the unwritten panel.
        assertEquals(View.VISIBLE, record.findViewById(R.id.ll_undone).getVisibility());

        // Casting to the implementation gives access to notify, so a notification can be delivered
        // without a real connection.
        MsgServiceObserveImpl messages = (MsgServiceObserveImpl) NIMClient.getService(MsgServiceObserve.class);
        CustomNotification other = new CustomNotification();
        other.setContent("{\"roomId\":\"999\"}");
        // A notification for another room, 999, has to be ignored, and the idle below runs any
        // work it might have posted before the check.
        messages.notify(other);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("103", AuthPreferences.getRoomInfo().getRoomId());

        CustomNotification command = new CustomNotification();
        command.setContent("{\"roomId\":\"103\"}");
        messages.notify(command);
        // The toast is checked right after notify, so the app has to show it as the notification
        // is handled, before the room is re-read.
        assertEquals("课堂信息已更新", lastToast());
        // The class has already ended, so re-reading the room finds no live class and clears the
        // saved room info.
        waitFor("room re-read: no class is live any more", () -> AuthPreferences.getRoomInfo() == null);
    }

    @Test
    public void joinSendsTheClassesCourseNumberAsItsLiveNumber() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.list_curriculum);
        waitFor("today's classes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        CurriculumFragmentTest.tapDay(main.findViewById(R.id.calendarView), LocalDate.now().plusDays(1));
        waitFor("tomorrow's class", () -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null
                && text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_name).equals("乐乐"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.supBtn_join_classroom).performClick();
        // Waiting for the started activity ensures the join request has been answered before the
        // backend is queried.
        waitFor("room opened", () -> shadowOf(main).peekNextStartedActivity() != null);
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(Api.queryByCoureseKeyDetail).post(new FormBody.Builder()
                .add("origin", Api.origin).add("rid", "103").build()).build()).execute()) {
            // The backend's details for rid 103 must now hold the class's course number, K20003,
            // as its live number.
            assertTrue(r.body().string().contains("\"liveNum\":\"K20003\""));
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
