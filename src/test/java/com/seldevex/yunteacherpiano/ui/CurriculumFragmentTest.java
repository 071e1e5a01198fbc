/*
 * Robolectric tests for MainActivity's timetable tab and the class-details screen, run against a
 * stub backend that is started and stopped around each test. The calendar is driven the way a user
 * would: tapDay reads the shown month from the header, presses the arrows to reach the target
 * month and taps the day's cell. The tests check the marked days, the list for each day, the
 * details and leave screens, row reuse, the empty and error views with retry, and lifecycle
 * teardown. markedDays, names and shownState read what is on screen through the calendar's view
 * tree, laid-out holders and the state layout's children.
 */
package com.seldevex.yunteacherpiano.ui;

import static com.seldevex.yunteacherpiano.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.haibin.calendarview.CalendarView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.ui.activity.CourseDetailscurriCulumActivity;
import com.seldevex.yunteacherpiano.ui.activity.LeaveActivity;
import com.seldevex.yunteacherpiano.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CurriculumFragmentTest {

    /** Days from today of teacher 1's seeded classes (stubs/backend-data.json). */
    private static final int[] CLASS_DAYS = {-3, -1, 0, 1, 3, 7, 25, 40};

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The backend has to be up before MainActivity is built, because the timetable tab loads
        // the month and today's classes when it is set up.
        server = TestSupport.startBackend();
        // The teacher id must be in the disk cache before any screen opens; teacher 1 is the
        // teacher whose seeded class days CLASS_DAYS lists.
        CacheDiskStaticUtils.put("teacherId", "1");
        CacheDiskStaticUtils.put("reviewstatus", "1");
    }

    @After
    public void tearDown() {
        // This stops whichever server the field holds, including the one restarted in
        // dayWithoutClassesShowsEmptyAndFailedLoadRetriesTheChosenDay.
        server.stop();
    }

    @Test
    public void marksClassDaysListsChosenDayAndOpensDetailsAndLeave() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        CalendarView calendar = main.findViewById(R.id.calendarView);
        RecyclerView list = main.findViewById(R.id.list_curriculum);
        LocalDate today = LocalDate.now();
        Set<Integer> classDays = new TreeSet<>();
        // Only offsets that land in the current month count, because the calendar opens on that
        // month. On the 30th of a 30-day month, for example, -3, -1 and 0 give days 27, 29 and 30,
        // and the later offsets fall into the next month.
        for (int offset : CLASS_DAYS) {
            if (YearMonth.from(today.plusDays(offset)).equals(YearMonth.from(today))) {
                classDays.add(today.plusDays(offset).getDayOfMonth());
            }
        }
        // The calendar marks days only after the month's answer arrives, so the test polls until
        // the marked set equals the expected one exactly.
        waitFor("class days marked", () -> markedDays(calendar).equals(classDays));
        waitFor("today's classes", () -> names(list).size() == 2);
        // Today has two classes, listed with 小明 first.
        assertEquals("[小明, 小红]", names(list).toString());

        LocalDate tomorrow = today.plusDays(1);
        tapDay(calendar, tomorrow);
        waitFor("tomorrow's class", () -> names(list).toString().equals("[乐乐]"));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // A row's time is the date in ISO form followed by a space and the start time.
        assertEquals(tomorrow + " 16:00", text(row, R.id.tv_time));
        assertEquals("钢琴陪练（50分钟）", text(row, R.id.tv_coursename));
        // The header date uses unpadded month and day, for example 2024.3.5, followed by a space
        // and the weekday starting with 周.
        assertTrue(text(main.findViewById(android.R.id.content), R.id.tv_data).startsWith(
                tomorrow.getYear() + "." + tomorrow.getMonthValue() + "." + tomorrow.getDayOfMonth() + " 周"));

        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailscurriCulumActivity.class.getName(), intent.getComponent().getClassName());
        CourseDetailscurriCulumActivity details =
                Robolectric.buildActivity(CourseDetailscurriCulumActivity.class, intent).setup().get();
        View screen = details.findViewById(android.R.id.content);
        // The status text is the sign that the details answer has been bound; "待上课" is expected
        // because tomorrow's class has not happened yet.
        waitFor("class details", () -> text(screen, R.id.tv_course_status).equals("待上课"));
        assertEquals("王丽", text(screen, R.id.tv_teacher_name));
        assertEquals(tomorrow + " 16:00", text(screen, R.id.tv_time));
        assertEquals("钢琴陪练（50分钟）", text(screen, R.id.tv_course_name));

        // For a class that has not been held, the header's right action reads "请假", and tapping it
        // has to open LeaveActivity.
        assertEquals("请假", text(screen, R.id.tv_base_right));
        details.findViewById(R.id.tv_base_right).performClick();
        assertEquals(LeaveActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingWhileADayLoadsDoesNotCrashAndDropsTheNotificationObserver() {
        // The NIM message-observe service keeps its registered observers in a list read by
        // reflection; its size is taken before MainActivity exists.
        List<?> observers = ReflectionHelpers.getField(NIMClient.getService(MsgServiceObserve.class), "observers");
        int before = observers.size();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.list_curriculum);
        waitFor("today's classes", () -> names(list).size() == 2);
        // Setting up MainActivity has to register exactly one observer.
        assertEquals(before + 1, observers.size());
        // Tapping tomorrow starts a load, so the destroy below happens while that request may
        // still be open.
        tapDay(controller.get().findViewById(R.id.calendarView), LocalDate.now().plusDays(1));
        controller.pause().stop().destroy();
        // Destroying has to remove the observer again; a leftover entry would keep the dead screen
        // reachable from the service.
        assertEquals(before, observers.size());
        // Waiting lets the pending answer reach the destroyed screen inside this test, so any
        // crash it causes shows up here.
        ClassRecordFragmentTest.waitForAnswers();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowReusedForAnEndedClassDropsTheJoinButton() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        CalendarView calendar = main.findViewById(R.id.calendarView);
        RecyclerView list = main.findViewById(R.id.list_curriculum);
        waitFor("today's classes", () -> names(list).size() == 2);
        tapDay(calendar, LocalDate.now().plusDays(1));
        waitFor("tomorrow's class", () -> names(list).toString().equals("[乐乐]"));
        // Tomorrow's holder is kept so it can be bound again later to a different class.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Tomorrow's class has not happened yet, so its row shows the second join button.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.supBtn_join_classroom2).getVisibility());
        // Each tapped day gets a new adapter, so the wait below needs a different adapter object
        // and not only matching names; without that check, stale rows could satisfy it.
        RecyclerView.Adapter<RecyclerView.ViewHolder> tomorrows = list.getAdapter();
        // three days ago: 小明's class has ended (status 1)
        tapDay(calendar, LocalDate.now().minusDays(3));
        waitFor("the class three days ago", () -> list.getAdapter() != tomorrows && names(list).toString().equals("[小明]"));
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.supBtn_join_classroom2).getVisibility());
    }

    @Test
    public void dayWithoutClassesShowsEmptyAndFailedLoadRetriesTheChosenDay() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        CalendarView calendar = main.findViewById(R.id.calendarView);
        RecyclerView list = main.findViewById(R.id.list_curriculum);
        ViewGroup states = main.findViewById(R.id.multiStateLayout);
        waitFor("today's classes", () -> names(list).size() == 2);

        // Two days from today has no seeded class, since CLASS_DAYS has no 2, so the empty view
        // with "暂无数据" has to show.
        tapDay(calendar, LocalDate.now().plusDays(2));
        waitFor("empty view", () -> shownState(states).contains("暂无数据"));
        assertFalse(list.isShown());

        // The backend is stopped before day 3 is tapped, so loading that day fails and the error
        // view appears.
        server.stop();
        LocalDate day = LocalDate.now().plusDays(3);
        tapDay(calendar, day);
        waitFor("error view", () -> shownState(states).contains("重新加载"));
        server = TestSupport.startBackend();
        // The retry has to reload the chosen day, day 3, and not today; its single class is 小明's
        // at 10:00.
        states.findViewById(R.id.btn_status_error).performClick();
        waitFor("the chosen day's class", () -> list.isShown() && names(list).toString().equals("[小明]"));
        assertEquals(day + " 10:00", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_time));
    }

    @Test
    public void detailsLeftBeforeTheirAnswerComesTakeItQuietly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailscurriCulumActivity.class).putExtra("rid", "103");
        // The backend answers under its own lock, so holding it keeps the answer back until the screen is gone.
        synchronized (server) {
            Robolectric.buildActivity(CourseDetailscurriCulumActivity.class, intent).setup().pause().stop().destroy();
        }
        ClassRecordFragmentTest.waitForAnswers();
    }

    /** Moves the calendar from the shown month ("2024年3月") to the day's month with its arrows and taps the day. */
    static void tapDay(CalendarView calendar, LocalDate day) {
        // The header's child 0 is the back arrow, child 1 the month title and child 2 the forward
        // arrow, as the clicks below use them.
        LinearLayout header = (LinearLayout) calendar.getChildAt(0);
        // Splitting the title on 年 and 月 turns "2024年3月" into ["2024", "3"].
        String[] shown = ((TextView) header.getChildAt(1)).getText().toString().split("[年月]");
        // The difference in whole months sets how many arrow presses are needed. With "2024年3月"
        // shown, 2024-05-10 gives 2 forward presses, and 2023-12-01 gives -12 + 12 - 3 = -3, so 3
        // back presses.
        int months = (day.getYear() - Integer.parseInt(shown[0])) * 12 + day.getMonthValue() - Integer.parseInt(shown[1]);
        for (; months > 0; months--) {
            header.getChildAt(2).performClick();
        }
        for (; months < 0; months++) {
            header.getChildAt(0).performClick();
        }
        // The first cell in row order whose text equals the day number is tapped; if no cell
        // matches, the test fails.
        for (TextView cell : dayCells(calendar)) {
            if (cell.getText().toString().equals(String.valueOf(day.getDayOfMonth()))) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /**
     * The calendar's child 2 is the day grid, whose children are rows of TextView cells, read in
     * row-then-column order.
     */
    private static List<TextView> dayCells(CalendarView calendar) {
        List<TextView> cells = new ArrayList<>();
        ViewGroup grid = (ViewGroup) calendar.getChildAt(2);
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                cells.add((TextView) row.getChildAt(c));
            }
        }
        return cells;
    }

    /** The days of the shown month drawn with a mark (the calendar's day cells keep their mark colour). */
    private static Set<Integer> markedDays(CalendarView calendar) throws Exception {
        Set<Integer> days = new TreeSet<>();
        for (TextView cell : dayCells(calendar)) {
            // Each cell's own class declares the markColor field, and a non-zero value is taken to
            // mean the day is drawn with a mark.
            Field mark = cell.getClass().getDeclaredField("markColor");
            mark.setAccessible(true);
            if (mark.getInt(cell) != 0) {
                days.add(Integer.parseInt(cell.getText().toString()));
            }
        }
        return days;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The adapter is checked again on every pass, so a list without an adapter gives an empty
        // list of names.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Positions whose holder is not laid out yet are skipped, so a list that is still
            // filling gives fewer names than its item count.
            if (holder != null) {
                names.add(text(holder.itemView, R.id.tv_name));
            }
        }
        return names;
    }

    /** The texts in the state view that the MultiStateLayout shows now. */
    private static String shownState(ViewGroup states) {
        StringBuilder texts = new StringBuilder();
        // Child 0 is skipped so that only the state views are read and not the content.
        for (int i = 1; i < states.getChildCount(); i++) {
            if (states.getChildAt(i).getVisibility() == View.VISIBLE) {
                collect(states.getChildAt(i), texts);
            }
        }
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            // Each text is followed by '|', so a view with one line yields "暂无数据|"; this is why
            // callers use contains rather than equals.
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
