/*
 * Drives the lesson address screen against the backend started by TestSupport. pick opens a
 * field's list dialog, waits for rows and taps one by name. addArea fills in and confirms the area
 * dialog. settle idles the main looper so async work has time to open anything it would. The tests
 * cover the province, city and county order, the save round trip through the profile, and tapping
 * area labels off.
 */
package com.seldevex.yunteacherpiano.ui;

import static com.seldevex.yunteacherpiano.TestSupport.lastToast;
import static com.seldevex.yunteacherpiano.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.donkingliang.labels.LabelsView;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.ui.activity.ClassAddressActivity;
import com.seldevex.yunteacherpiano.ui.activity.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

/** The lesson address: province → city → county pickers and the area labels. */
@RunWith(RobolectricTestRunner.class)
public class ClassAddressActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // The screens read the teacher id from the disk cache; 1 is the teacher whose stored
        // address the save test reads back.
        CacheDiskStaticUtils.put("teacherId", "1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void picksProvinceCityAndCountyInTurn() throws Exception {
        ClassAddressActivity activity = Robolectric.setupActivity(ClassAddressActivity.class);
        // city and county stay closed until the level above is picked
        activity.findViewById(R.id.tv_city).performClick();
        activity.findViewById(R.id.tv_area).performClick();
        // settle gives any asynchronous load time to open a dialog before the null check.
        settle();
        assertEquals(null, ShadowDialog.getLatestDialog());

        pick(activity, R.id.tv_province, "北京市");
        pick(activity, R.id.tv_city, "北京市");
        pick(activity, R.id.tv_area, "海淀区");
        assertEquals("省-- 北京市", text(activity, R.id.tv_province));
        assertEquals("市-- 北京市", text(activity, R.id.tv_city));
        assertEquals("区-- 海淀区", text(activity, R.id.tv_area));

        // a new province blanks city and county, and the county waits for a city of that province
        pick(activity, R.id.tv_province, "广东省");
        assertEquals("市-- ", text(activity, R.id.tv_city));
        assertEquals("区-- ", text(activity, R.id.tv_area));
        // The latest dialog is remembered so the county tap can be shown to open nothing new while
        // no city is set.
        Dialog last = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.tv_area).performClick();
        settle();
        assertSame(last, ShadowDialog.getLatestDialog());
        pick(activity, R.id.tv_city, "广州市");
        pick(activity, R.id.tv_area, "天河区");
        assertEquals("省-- 广东省", text(activity, R.id.tv_province));
        assertEquals("区-- 天河区", text(activity, R.id.tv_area));
    }

    @Test
    public void savedAddressReachesTheBackendAndShowsInTheProfile() {
        UserInfoActivity profile = Robolectric.setupActivity(UserInfoActivity.class);
        profile.findViewById(R.id.ll_user_address).performClick();
        // The profile row only starts the address screen; its intent is replayed so the screen
        // gets whatever the profile passed.
        Intent intent = shadowOf(profile).getNextStartedActivity();
        ClassAddressActivity activity = Robolectric.buildActivity(ClassAddressActivity.class, intent).setup().get();
        pick(activity, R.id.tv_province, "广东省");
        pick(activity, R.id.tv_city, "广州市");
        pick(activity, R.id.tv_area, "天河区");
        addArea(activity, "珠江新城");
        activity.findViewById(R.id.supBtn_address_save).performClick();
        // The screen finishes once the save succeeds, so its finishing flag marks the reply.
        waitFor("saved", activity::isFinishing);
        assertEquals("修改成功", lastToast());
        // The backend is expected to hold province, city and county joined together, then a space,
        // then the area label.
        assertEquals("广东省广州市天河区 珠江新城", VerifiedActivityTest.held(server, 1, "address"));

        UserInfoActivity again = Robolectric.setupActivity(UserInfoActivity.class);
        // A fresh profile loads from the backend asynchronously, so the test waits for the text
        // instead of asserting at once.
        waitFor("new address", () -> "广东省广州市天河区 珠江新城".equals(text(again, R.id.tv_user_address)));
    }

    @Test
    public void areaLabelsAreAddedAndRemovedByTap() {
        ClassAddressActivity activity = Robolectric.setupActivity(ClassAddressActivity.class);
        LabelsView labels = activity.findViewById(R.id.label_area);
        addArea(activity, "朝阳区");
        addArea(activity, "望京");
        assertEquals(2, labels.getChildCount());
        // Each label shows its text followed by a delete mark.
        assertEquals("朝阳区 ✖", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("望京 ✖", ((TextView) labels.getChildAt(1)).getText().toString());
        // Tapping the first label removes it, and the second label moves to index 0.
        labels.getChildAt(0).performClick();
        assertEquals(1, labels.getChildCount());
        assertEquals("望京 ✖", ((TextView) labels.getChildAt(0)).getText().toString());
    }

    private static void addArea(Activity activity, String area) {
        activity.findViewById(R.id.tv_add_area).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_award)).setText(area);
        dialog.findViewById(R.id.supBtn_award).performClick();
        // The confirm button is expected to close the dialog.
        assertFalse(dialog.isShowing());
    }

    /** Taps the field, waits for its list dialog and taps the row with that name. */
    private static void pick(Activity activity, int field, String name) {
        // The previous latest dialog lets the wait tell a freshly opened one from an old one.
        final Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(field).performClick();
        // The list fills asynchronously, so the wait also requires rows in the recycler.
        waitFor("list dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing()
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.list_province)).getChildCount() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.list_province);
        // Only attached children are searched, so the wanted name must be among the rows laid out
        // on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_item_address);
            if (name.equals(row.getText().toString())) {
                row.performClick();
                // Choosing a row is expected to close the dialog.
                assertFalse(dialog.isShowing());
                return;
            }
        }
        fail("no row " + name);
    }

    /**
     * Ten rounds of idling plus a 30 ms sleep give about 300 ms for background replies to post to
     * the main looper.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
