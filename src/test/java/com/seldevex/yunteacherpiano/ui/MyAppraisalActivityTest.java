/*
 * Robolectric tests for the appraisal screen. Each test sets a teacher id in the disk cache,
 * builds MyAppraisalActivity against a freshly started stub backend, taps tabs and polls until the
 * state layout shows the expected content, empty text or error text. shown reports which child of
 * the state layout is visible, and listed reads the row names only once every row is laid out.
 */
package com.seldevex.yunteacherpiano.ui;

import static com.seldevex.yunteacherpiano.TestSupport.waitFor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.ui.activity.MyAppraisalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/** Appraisals by tab; the seed gives teacher 1 scores 5, 4, 3 and 2, teacher 2 none. */
@RunWith(RobolectricTestRunner.class)
public class MyAppraisalActivityTest {

    /**
     * Tab views in index order all, good, medium and inferior, matching the rows of expected in
     * eachTabListsItsLevel.
     */
    private static final int[] TABS = {R.id.ll_appraisal_all, R.id.ll_appraisal_good,
            R.id.ll_appraisal_medium, R.id.ll_appraisal_inferior};

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // The screen loads on creation, so the backend has to be running before each test builds
        // it.
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachTabListsItsLevel() {
        // Teacher 1 is the seeded teacher with four appraisals.
        CacheDiskStaticUtils.put("teacherId", "1");
        MyAppraisalActivity activity = Robolectric.setupActivity(MyAppraisalActivity.class);
        // Row i lists the names that tab i is expected to show, in list order.
        String[][] expected = {{"小明", "乐乐", "小红", "童童"}, {"小明", "乐乐"}, {"小红"}, {"童童"}};
        final ViewGroup states = activity.findViewById(R.id.multiStateLayout);
        final RecyclerView list = activity.findViewById(R.id.list_appraisal);
        // The screen opens on tab 0. Each tab is tapped once the last answer shows, so no earlier answer can come after it.
        waitFor("tab 0 on opening", () -> String.join(",", expected[0]).equals(listed(states, list)));
        // The test ends back on tab 0, so it also checks that returning to the first tab reloads
        // the full list.
        for (int tab : new int[] {1, 2, 3, 0}) {
            activity.findViewById(TABS[tab]).performClick();
            final String names = String.join(",", expected[tab]);
            waitFor("tab " + tab + ": " + names, () -> names.equals(listed(states, list)));
        }
    }

    @Test
    public void tabsWithoutAppraisalsShowTheEmptyView() {
        // Teacher 2 has no appraisals, so every tab, including the one already open, has to show
        // the empty view.
        CacheDiskStaticUtils.put("teacherId", "2");
        MyAppraisalActivity activity = Robolectric.setupActivity(MyAppraisalActivity.class);
        final ViewGroup states = activity.findViewById(R.id.multiStateLayout);
        for (int tab : TABS) {
            activity.findViewById(tab).performClick();
            waitFor("empty view", () -> "暂无数据".equals(shown(states)));
        }
    }

    @Test
    public void aRefusedLoadShowsTheErrorView() {
        // The backend refuses teacher 99, so the first load fails and the screen has to show
        // "加载失败".
        CacheDiskStaticUtils.put("teacherId", "99");
        MyAppraisalActivity activity = Robolectric.setupActivity(MyAppraisalActivity.class);
        final ViewGroup states = activity.findViewById(R.id.multiStateLayout);
        waitFor("error view", () -> "加载失败".equals(shown(states)));
    }

    /** "content" when the list shows, else the first text of the state view on show. */
    static String shown(ViewGroup states) {
        // Child 0 of the state layout is the content, here the list.
        if (states.getChildAt(0).getVisibility() == View.VISIBLE) {
            return "content";
        }
        for (int i = 1; i < states.getChildCount(); i++) {
            if (states.getChildAt(i).getVisibility() == View.VISIBLE) {
                return firstText(states.getChildAt(i));
            }
        }
        // Returns null when no child is visible, for example before the first answer arrives.
        return null;
    }

    /** The names that the list shows, once the content view is on show and every row is laid out. */
    private static String listed(ViewGroup states, RecyclerView list) {
        // Returns null until the content is shown and every item has a laid-out child, so a list
        // that is still filling is never compared as if it were complete.
        if (!"content".equals(shown(states)) || list.getAdapter() == null || list.getChildCount() != list.getAdapter().getItemCount()) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return String.join(",", names);
    }

    /**
     * Depth-first search that returns the first TextView's text, or null if the subtree has no
     * TextView.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
