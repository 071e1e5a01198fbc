/*
 * Robolectric tests that drive MainActivity's class-record tab and the record-details screen
 * against a stub backend, which is started before each test and stopped after it. Each test opens
 * the tab and waits for the list to fill from the backend. It then checks the rows, a
 * pull-to-refresh reload, a recycled row, the details screen or the error view and its retry.
 * pullDown fakes a finger drag and then calls the refresh listener itself. waitForAnswers drains
 * the shared OkHttp client and the main looper, so a test that destroys a screen mid-request ends
 * only after the late answer has been delivered.
 */
package com.seldevex.yunteacherpiano.ui;

import static com.seldevex.yunteacherpiano.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.ui.activity.CourseDetailsAnnalActivity;
import com.seldevex.yunteacherpiano.ui.activity.MainActivity;
import com.zhy.http.okhttp.request.RequestCall;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ClassRecordFragmentTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The backend must be running before any screen is built, because screens request their
        // data as soon as they are set up.
        server = TestSupport.startBackend();
        // The screens read the teacher id from the disk cache, so it must be stored before any
        // activity is set up; with "1" the lists hold teacher 1's seeded records.
        CacheDiskStaticUtils.put("teacherId", "1");
        CacheDiskStaticUtils.put("reviewstatus", "1");
    }

    @After
    public void tearDown() {
        // This stops whatever server the field holds at that moment; errorViewRetriesTheList
        // replaces the field with a restarted backend, and that one is stopped here too.
        server.stop();
    }

    @Test
    public void listsRecordsAndPullToRefreshReloadsThem() throws Exception {
        MainActivity main = openRecordsTab();
        RecyclerView list = main.findViewById(R.id.list_classrecord);
        // The records come back on an OkHttp thread, so the test polls until both seeded rows are
        // laid out rather than asserting at once.
        waitFor("records", () -> list.getChildCount() == 2);
        assertEquals("小红", text(list.getChildAt(0), R.id.tv_name));
        assertTrue(list.getChildAt(0).findViewById(R.id.supBtn_join_classroom).isShown());
        assertEquals("小明", text(list.getChildAt(1), R.id.tv_name));
        assertEquals("钢琴陪练（50分钟）", text(list.getChildAt(1), R.id.tv_coursename));
        // The second row is a record whose report is written, so it shows the completed panel
        // instead of the join button.
        assertTrue(list.getChildAt(1).findViewById(R.id.ll_completed).isShown());

        // today's 10:00 class with 小明 ends elsewhere (the class room) and becomes a record
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(Api.classIsOver).post(new FormBody.Builder()
                .add("origin", Api.origin).add("teacherId", "1").add("rid", "101").build()).build()).execute()) {
            // The call goes straight to the backend with its own client, outside the app, so the
            // shown list can only learn of the new record by reloading. The test goes on only if
            // the answer body contains "800".
            assertTrue(r.body().string().contains("800"));
        }
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // pullDown fails the test unless the gesture actually starts the spinner, then hands the
        // refresh to the fragment's listener.
        pullDown(swipe);
        // The count goes from 2 to 3 once the reload's answer is bound, and the newly ended class
        // with 小明 is placed first.
        waitFor("reloaded records", () -> list.getChildCount() == 3);
        // The fragment has to turn the spinner off itself when the reload answers; otherwise it
        // would keep spinning after the list is filled.
        assertFalse(swipe.isRefreshing());
        assertEquals("小明", text(list.getChildAt(0), R.id.tv_name));
        assertTrue(list.getChildAt(0).findViewById(R.id.supBtn_join_classroom).isShown());
    }

    @Test
    public void leavingWhileTheRecordsReloadDoesNotCrash() {
        // Building through a controller, rather than setupActivity, keeps a handle for driving the
        // lifecycle to destroy later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tv_main_classrecord).performClick();
        // Idling runs the main-looper work queued by the tab click, so the record fragment's views
        // exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.list_classrecord);
        waitFor("records", () -> list.getChildCount() == 2);
        pullDown(main.findViewById(R.id.swipeRefreshLayout));
        // The activity is destroyed while the reload started by pullDown may still be in flight.
        controller.pause().stop().destroy();
        // Waiting here makes the late answer reach the destroyed screen inside this test, so a
        // crash it causes fails this test and not a later one.
        waitForAnswers();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowReusedForAnUnwrittenRecordDropsTheWrittenOnesPanelAndTap() {
        MainActivity main = openRecordsTab();
        RecyclerView list = main.findViewById(R.id.list_classrecord);
        waitFor("records", () -> list.getChildCount() == 2);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A holder is created outside the list's own recycling, so binding it twice in a row
        // imitates a row being reused.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        // Position 1 is the written record and position 0 the unwritten one. Binding 1 and then 0
        // into the same holder checks that binding 0 undoes the completed panel and the click
        // listener that binding 1 set.
        adapter.bindViewHolder(row, 1);
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ll_undone).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.ll_completed).getVisibility());
        assertFalse(row.itemView.hasOnClickListeners());
    }

    @Test
    public void writtenRecordOpensItsDetails() {
        MainActivity main = openRecordsTab();
        RecyclerView list = main.findViewById(R.id.list_classrecord);
        waitFor("records", () -> list.getChildCount() == 2);
        // a record whose report is not written yet opens nothing
        list.getChildAt(0).performClick();
        // Robolectric returns null here when the click started no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        list.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailsAnnalActivity.class.getName(), intent.getComponent().getClassName());
        // The details screen is built from the intent the click produced, so it gets the same
        // extras the app passed.
        CourseDetailsAnnalActivity details = Robolectric.buildActivity(CourseDetailsAnnalActivity.class, intent).setup().get();
        // A non-empty comment shows that the details answer has been bound; idling afterwards runs
        // the UI work the answer posted, which fills the lists checked below.
        waitFor("details", () -> ((TextView) details.findViewById(R.id.tv_comment)).length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小明", ((TextView) details.findViewById(R.id.tv_parent_name)).getText().toString());
        assertEquals("钢琴陪练（50分钟）", ((TextView) details.findViewById(R.id.tv_course_name)).getText().toString());
        List<String> requirements = texts(details.findViewById(R.id.list_message));
        // texts walks the list depth-first and keeps only shown TextViews, so index 0 means the
        // heading is the first visible text.
        assertEquals(requirements.toString(), 0, requirements.indexOf("本节课重点"));
        assertTrue(requirements.toString(), requirements.containsAll(List.of("手型", "需要加强", "左手", "双手配合")));
        assertEquals("手型有进步，左手还需要多练。", ((TextView) details.findViewById(R.id.tv_liuyan)).getText().toString());
        assertEquals("老师很耐心，孩子很喜欢上课。", ((TextView) details.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(List.of("耐心细致", "准时上课"), texts(details.findViewById(R.id.list_evaluation_context)));
    }

    @Test
    public void errorViewRetriesTheList() throws Exception {
        // With the backend stopped before the tab opens, the first load fails and the fragment has
        // to fall back to its error view.
        server.stop();
        MainActivity main = openRecordsTab();
        // The fragment is found by its tag so that the error button is looked up inside the
        // records screen only.
        View records = main.getSupportFragmentManager().findFragmentByTag("classrecord").getView();
        waitFor("error view", () -> records.findViewById(R.id.btn_status_error) != null && records.findViewById(R.id.btn_status_error).isShown());
        assertFalse(main.findViewById(R.id.list_classrecord).isShown());

        // A fresh backend is started before the retry, so the retry's request is the one that
        // succeeds and has to bring the list back.
        server = TestSupport.startBackend();
        records.findViewById(R.id.btn_status_error).performClick();
        RecyclerView list = main.findViewById(R.id.list_classrecord);
        waitFor("records", () -> list.isShown() && list.getChildCount() == 2);
    }

    @Test
    public void detailsLeftBeforeTheirAnswerComesTakeItQuietly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsAnnalActivity.class).putExtra("rid", "108");
        // The backend answers under its own lock, so holding it keeps the answer back until the screen is gone.
        synchronized (server) {
            // The whole lifecycle runs to destroy while the lock is held, so the details request
            // can only be answered after the screen is gone.
            Robolectric.buildActivity(CourseDetailsAnnalActivity.class, intent).setup().pause().stop().destroy();
        }
        waitForAnswers();
    }

    /**
     * Opens MainActivity, switches to the records tab and idles the main looper so the tab's
     * fragment is in place when the method returns.
     */
    private static MainActivity openRecordsTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_main_classrecord).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Waits until every request has been answered and its answer handed to the main looper. */
    static void waitForAnswers() {
        // The app's requests go through the static sharedClient of RequestCall, which is read by
        // reflection so its dispatcher can be watched.
        OkHttpClient client = ReflectionHelpers.getStaticField(RequestCall.class, "sharedClient");
        waitFor("answers", () -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger drags the list down from its top and lets go, which starts the spinner. The spinner tells its
     * listener when its animation ends in a drawn frame, and Robolectric runs view animations without those
     * frames, so the test then hands the pull on to the listener the fragment set.
     */
    private static void pullDown(SwipeRefreshLayout view) {
        // Every event shares the down time t, and each event time is offset by its y value in
        // milliseconds, so the drag looks like a steady pull.
        long t = SystemClock.uptimeMillis();
        // Touches land on the horizontal centre of the layout.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Twenty moves take the finger from y 40 to y 800 in steps of 40.
        for (int y = 40; y <= 800; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts at y 800, 50 ms after the last move.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 850, MotionEvent.ACTION_UP, x, 800, 0));
        // This fails if the drag was too short or was taken by the list, because then the spinner
        // would not have started.
        assertTrue(view.isRefreshing());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(view, "mListener")).onRefresh();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Collects texts depth-first: a shown TextView adds its own text, and a ViewGroup adds its
     * children's texts in child order.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
