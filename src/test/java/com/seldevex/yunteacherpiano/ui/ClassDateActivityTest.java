/*
 * Exercises the class schedule screen, where a teacher marks hour slots of a chosen day as open,
 * against a backend started for each test. Slots live in a RecyclerView whose rows show a time and
 * an optional note; slot finds a laid-out row by its time and note reads that note.
 * showNextMonthsFifth moves the calendar to day 5 of next month and waits for the adapter to be
 * replaced, so each step runs only after the previous load has landed. Saved slots are checked by
 * opening new screens that reload from the backend.
 */
package com.seldevex.yunteacherpiano.ui;

import static com.seldevex.yunteacherpiano.TestSupport.lastToast;
import static com.seldevex.yunteacherpiano.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.haibin.calendarview.CalendarView;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.adapter.ClassDataAdapter;
import com.seldevex.yunteacherpiano.adapter.MultiAdapter;
import com.seldevex.yunteacherpiano.ui.activity.ClassDateActivity;
import com.seldevex.yunteacherpiano.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ClassDateActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        CacheDiskStaticUtils.put("teacherId", "1");
        // Review status 1 lets the main screen's schedule button open the screen, unlike status 10
        // in the review test.
        CacheDiskStaticUtils.put("reviewstatus", "1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void approvedTeacherOpensSlotsOfAnEarlyDayNextMonthAndTheyComeBack() {
        // The start time is taken before the screen loads, so the 11:00 check below runs only when
        // that slot was already past as loading began.
        LocalTime start = LocalTime.now();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.iv_classdata).performClick();
        // The main screen's schedule button is expected to start ClassDateActivity; its intent is
        // reused for both screens built below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassDateActivity.class.getName(), intent.getComponent().getClassName());
        ClassDateActivity screen = Robolectric.buildActivity(ClassDateActivity.class, intent).setup().get();
        RecyclerView slots = screen.findViewById(R.id.list_classdata);
        // Today's list counts as loaded once the 20:00 row is laid out.
        waitFor("today's slots", () -> slot(slots, "20:00") != null);
        // Today: a slot still ahead can be chosen, one already past cannot.
        if (LocalTime.now().isBefore(LocalTime.of(19, 55))) {
            assertEquals("", note(slots, "20:00"));
            slot(slots, "20:00").performClick();
            waitFor("today's 20:00 chosen", () -> note(slots, "20:00").equals("可上课"));
        }
        if (start.isAfter(LocalTime.of(11, 1))) {
            // A past slot has no click listener, and a tap on it must leave its note empty after
            // the looper idles.
            assertFalse(slot(slots, "11:00").hasOnClickListeners());
            slot(slots, "11:00").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("", note(slots, "11:00"));
        }

        // Next month's 5th (a day from the 1st to the 9th): its slots are open to choose.
        showNextMonthsFifth(screen);
        // Both taps are queued before the wait, because the notes may update asynchronously.
        slot(slots, "08:00").performClick();
        slot(slots, "09:00").performClick();
        waitFor("08:00 and 09:00 chosen", () -> note(slots, "08:00").equals("可上课") && note(slots, "09:00").equals("可上课"));
        screen.findViewById(R.id.supBtn_classdata_ok).performClick();
        waitFor("saved", () -> "生成课表成功".equals(lastToast()));

        // A second screen built from the same intent reloads from the backend, so its notes show
        // the slots were stored; 11:00 was never tapped and stays empty.
        ClassDateActivity again = Robolectric.buildActivity(ClassDateActivity.class, intent).setup().get();
        RecyclerView slotsAgain = again.findViewById(R.id.list_classdata);
        waitFor("today's slots", () -> slot(slotsAgain, "20:00") != null);
        showNextMonthsFifth(again);
        assertEquals("可上课", note(slotsAgain, "08:00"));
        assertEquals("可上课", note(slotsAgain, "09:00"));
        assertEquals("", note(slotsAgain, "11:00"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aSlotRowReusedForAPastDayShowsNoNoteAndTakesNoTap() {
        ClassDateActivity screen = Robolectric.setupActivity(ClassDateActivity.class);
        showNextMonthsFifth(screen);
        RecyclerView slots = screen.findViewById(R.id.list_classdata);
        slot(slots, "08:00").performClick();
        waitFor("08:00 chosen", () -> note(slots, "08:00").equals("可上课"));
        // The row now showing 08:00 as chosen is rebound by a MultiAdapter built for a day already
        // past, with the single slot 0800 and the screen's own classDateBean.
        RecyclerView.ViewHolder row = slots.findContainingViewHolder(slot(slots, "08:00"));
        RecyclerView.Adapter<RecyclerView.ViewHolder> pastDay = (RecyclerView.Adapter) new MultiAdapter(screen,
                Arrays.asList("0800"), new ArrayList<>(), ReflectionHelpers.getField(screen, "classDateBean"), "20200105");
        // Binding onto a reused holder must clear the chosen note and the click listener left from
        // its earlier binding.
        pastDay.bindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_classdata2).getVisibility());
        assertFalse(row.itemView.hasOnClickListeners());
    }

    @Test
    public void theSlotListAdapterShowsEachSlotsTime() {
        ClassDateActivity screen = Robolectric.setupActivity(ClassDateActivity.class);
        RecyclerView slots = screen.findViewById(R.id.list_classdata);
        waitFor("today's slots", () -> slot(slots, "20:00") != null);
        // The adapter is built from the screen's private result and classDateBean fields, read by
        // reflection.
        ClassDataAdapter adapter = new ClassDataAdapter(screen, ReflectionHelpers.getField(screen, "result"),
                ReflectionHelpers.getField(screen, "classDateBean"));
        ClassDataAdapter.MyHolder row = adapter.createViewHolder(slots, 0);
        // Position 9 is expected to be the 20:00 slot.
        adapter.bindViewHolder(row, 9);
        assertEquals("20:00", ((TextView) row.itemView.findViewById(R.id.tv_classdata)).getText().toString());
    }

    @Test
    public void aDaySavedWithTheLastSlotReopensWithItChosenAndKeepsItOnTheNextSave() {
        ClassDateActivity screen = Robolectric.setupActivity(ClassDateActivity.class);
        showNextMonthsFifth(screen);
        RecyclerView slots = screen.findViewById(R.id.list_classdata);
        // 20:00 is the slot this test follows through two saves; 11:00 is chosen beside it.
        slot(slots, "11:00").performClick();
        slot(slots, "20:00").performClick();
        screen.findViewById(R.id.supBtn_classdata_ok).performClick();
        waitFor("saved", () -> "生成课表成功".equals(lastToast()));

        ClassDateActivity again = Robolectric.setupActivity(ClassDateActivity.class);
        showNextMonthsFifth(again);
        RecyclerView slotsAgain = again.findViewById(R.id.list_classdata);
        // The reopened day shows 20:00 as chosen, loaded from the stored schedule.
        assertEquals("可上课", note(slotsAgain, "20:00"));
        slot(slotsAgain, "08:00").performClick();
        // Clearing toasts makes the next wait see only the second save's toast, since the first
        // save left the same text.
        ShadowToast.reset();
        again.findViewById(R.id.supBtn_classdata_ok).performClick();
        waitFor("saved again", () -> "生成课表成功".equals(lastToast()));

        ClassDateActivity third = Robolectric.setupActivity(ClassDateActivity.class);
        showNextMonthsFifth(third);
        RecyclerView slotsThird = third.findViewById(R.id.list_classdata);
        // After the second save, adding 08:00 must not drop 20:00.
        assertEquals("可上课", note(slotsThird, "08:00"));
        assertEquals("可上课", note(slotsThird, "20:00"));
    }

    @Test
    public void savingWithNoSlotChosenAsksForOne() {
        ClassDateActivity screen = Robolectric.setupActivity(ClassDateActivity.class);
        showNextMonthsFifth(screen);
        // With nothing chosen, the save is refused with a toast straight away, so no waiting is
        // needed.
        screen.findViewById(R.id.supBtn_classdata_ok).performClick();
        assertEquals("请先选择时间", lastToast());
    }

    @Test
    public void teacherUnderReviewGetsTheReviewNotice() {
        // Teacher 2 with review status 10 is expected to be stopped on the main screen, with a
        // toast and no started activity.
        CacheDiskStaticUtils.put("teacherId", "2");
        CacheDiskStaticUtils.put("reviewstatus", "10");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.iv_classdata).performClick();
        assertEquals("账号审核中", lastToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aRefusedLoadShowsTheErrorView() {
        // The backend is expected to refuse teacher 99, after which the screen shows its error
        // view.
        CacheDiskStaticUtils.put("teacherId", "99");
        ClassDateActivity screen = Robolectric.setupActivity(ClassDateActivity.class);
        // The null check covers the time before the error button exists in the layout.
        waitFor("error view", () -> screen.findViewById(R.id.btn_status_error) != null
                && screen.findViewById(R.id.btn_status_error).isShown());
    }

    @Test
    public void retryAfterAFailedLoadOfThePickedDayShowsThatDay() throws Exception {
        ClassDateActivity screen = Robolectric.setupActivity(ClassDateActivity.class);
        RecyclerView slots = screen.findViewById(R.id.list_classdata);
        waitFor("today's slots", () -> slot(slots, "20:00") != null);
        // Stopping the backend makes the load of next month's 5th fail.
        server.stop();
        CurriculumFragmentTest.tapDay(screen.findViewById(R.id.calendarView), LocalDate.now().plusMonths(1).withDayOfMonth(5));
        waitFor("error view", () -> screen.findViewById(R.id.btn_status_error) != null
                && screen.findViewById(R.id.btn_status_error).isShown());
        // The backend restarts on the same configured port before the retry, so the retried
        // request can succeed.
        server = TestSupport.startBackend();
        // Keeping the old adapter lets the wait require a new one, set by the retry.
        RecyclerView.Adapter<?> before = slots.getAdapter();
        screen.findViewById(R.id.btn_status_error).performClick();
        waitFor("next month's 5th", () -> slots.getAdapter() != before && slot(slots, "20:00") != null);
        // today's open 08:00 must not show on that day
        assertEquals("", note(slots, "08:00"));
    }

    /** Waits for today's slots, taps the calendar's next-month arrow and day 5, and waits for that day's slots. */
    private static void showNextMonthsFifth(ClassDateActivity screen) {
        CalendarView calendar = screen.findViewById(R.id.calendarView);
        RecyclerView slots = screen.findViewById(R.id.list_classdata);
        waitFor("today's slots", () -> slot(slots, "20:00") != null);
        // Each day load replaces the adapter, so comparing against this one tells when day 5's
        // slots have arrived.
        RecyclerView.Adapter<?> before = slots.getAdapter();
        ((LinearLayout) calendar.getChildAt(0)).getChildAt(2).performClick();
        // The calendar's third child is taken as the grid of week rows, and every cell whose text
        // is 5 gets tapped. The tap just above went to the third child of the first child, the
        // next-month arrow.
        LinearLayout grid = (LinearLayout) calendar.getChildAt(2);
        for (int r = 0; r < grid.getChildCount(); r++) {
            LinearLayout week = (LinearLayout) grid.getChildAt(r);
            for (int c = 0; c < week.getChildCount(); c++) {
                if (((TextView) week.getChildAt(c)).getText().toString().equals("5")) {
                    week.getChildAt(c).performClick();
                }
            }
        }
        waitFor("next month's 5th", () -> slots.getAdapter() != before && slot(slots, "20:00") != null);
    }

    private static View slot(RecyclerView slots, String label) {
        // Only rows laid out on screen have holders, so a slot scrolled out of view is reported as
        // null; the loop also tolerates a missing adapter.
        for (int i = 0; slots.getAdapter() != null && i < slots.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = slots.findViewHolderForAdapterPosition(i);
            if (holder != null && ((TextView) holder.itemView.findViewById(R.id.tv_classdata)).getText().toString().equals(label)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** The note under a slot ("可上课", "已排课"), or "" when none shows. */
    private static String note(RecyclerView slots, String label) {
        TextView note = slot(slots, label).findViewById(R.id.tv_classdata2);
        return note.getVisibility() == View.VISIBLE ? note.getText().toString() : "";
    }
}
