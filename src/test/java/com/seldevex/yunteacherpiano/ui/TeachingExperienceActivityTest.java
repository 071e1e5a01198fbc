/*
 * Tests the teaching-experience screen: its award dialog, its certificate image grid and its save.
 * Images come from image in UserInfoActivityTest and reach the screen through answerPicker, which
 * taps the grid's last cell and delivers a result for the chooser intent the screen started for
 * result. The save test reads what the backend holds through held in VerifiedActivityTest. Only
 * that test starts a backend, and it stops it in a finally block.
 */
package com.seldevex.yunteacherpiano.ui;

import static com.seldevex.yunteacherpiano.TestSupport.lastToast;
import static com.seldevex.yunteacherpiano.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.ui.activity.TeachingExperienceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TeachingExperienceActivityTest {

    @Test
    public void collectsAwardsAndCertificateImages() throws Exception {
        // No backend runs in this test, so only the screen's own dialog and grid behaviour is
        // checked.
        final TeachingExperienceActivity activity = Robolectric.setupActivity(TeachingExperienceActivity.class);

        // awards through the dialog; an empty one is refused and the dialog stays
        activity.findViewById(R.id.tv_add_award).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.supBtn_award).performClick();
        // An empty award is refused with a toast and the dialog stays showing.
        assertEquals("请填写获奖情况", lastToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.ed_award)).setText("全国青少年钢琴比赛一等奖");
        dialog.findViewById(R.id.supBtn_award).performClick();
        assertFalse(dialog.isShowing());
        final RecyclerView awards = activity.findViewById(R.id.list_award);
        // The new row only appears at the next layout after the dialog closes, so its child count
        // is waited for.
        waitFor("award row", () -> awards.getChildCount() == 1);
        assertEquals("全国青少年钢琴比赛一等奖",
                ((TextView) awards.getChildAt(0).findViewById(R.id.tv_award)).getText().toString());

        // certificates: two picked at once, then one more; earlier picks stay, once each
        final RecyclerView grid = activity.findViewById(R.id.list_certificate);
        File first = UserInfoActivityTest.image("cert1.png");
        File second = UserInfoActivityTest.image("cert2.png");
        File third = UserInfoActivityTest.image("cert3.png");
        // Two files go in as ClipData, the form a multiple pick comes back in.
        ClipData two = ClipData.newRawUri("", Uri.fromFile(first));
        two.addItem(new ClipData.Item(Uri.fromFile(second)));
        Intent picked = new Intent();
        picked.setClipData(two);
        answerPicker(activity, grid, picked);
        // The item count includes the add cell, so two certificates make 3.
        waitFor("two certificates", () -> grid.getAdapter().getItemCount() == 3);
        // The third comes back as plain data, the single-pick form, and is added after the first
        // two.
        answerPicker(activity, grid, new Intent().setData(Uri.fromFile(third)));
        // Waiting on the child count as well means all four cells are laid out before the delete
        // below.
        waitFor("three certificates", () -> grid.getAdapter().getItemCount() == 4 && grid.getChildCount() == 4);

        // deleting the first leaves the second in its place (its preview opens that file)
        grid.getChildAt(0).findViewById(R.id.tv_grid_del).performClick();
        waitFor("deleted", () -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3);
        // The new first cell's preview is a view intent for cert2, which shows the remaining items
        // moved up.
        grid.getChildAt(0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals(Uri.fromFile(second), preview.getData());
    }

    @Test
    public void savedExperienceReachesTheBackend() throws Exception {
        // This test needs the backend, so it starts its own and stops it in the finally block.
        BackendServer server = TestSupport.startBackend();
        try {
            CacheDiskStaticUtils.put("teacherId", "1");
            TeachingExperienceActivity activity = Robolectric.setupActivity(TeachingExperienceActivity.class);
            ((EditText) activity.findViewById(R.id.ed_experience)).setText("教钢琴十年");
            // Two awards are added through the dialog; the backend is expected to hold them as one
            // comma-joined string.
            for (String award : new String[] {"一等奖", "二等奖"}) {
                activity.findViewById(R.id.tv_add_award).performClick();
                Dialog dialog = ShadowDialog.getLatestDialog();
                ((EditText) dialog.findViewById(R.id.ed_award)).setText(award);
                dialog.findViewById(R.id.supBtn_award).performClick();
            }
            RecyclerView grid = activity.findViewById(R.id.list_certificate);
            ClipData two = ClipData.newRawUri("", Uri.fromFile(UserInfoActivityTest.image("cert1.png")));
            two.addItem(new ClipData.Item(Uri.fromFile(UserInfoActivityTest.image("cert2.png"))));
            Intent picked = new Intent();
            picked.setClipData(two);
            answerPicker(activity, grid, picked);
            activity.findViewById(R.id.supBtn_teaching_experience).performClick();
            // The screen finishes only after the save succeeds, so the backend record is read
            // after this wait.
            waitFor("saved", activity::isFinishing);
            assertEquals("修改成功", lastToast());
            assertEquals("教钢琴十年", VerifiedActivityTest.held(server, 1, "introduction"));
            assertEquals("一等奖,二等奖", VerifiedActivityTest.held(server, 1, "awards"));
            // The two picked images arrive as a list of two certificates.
            assertEquals(2, ((List<?>) VerifiedActivityTest.held(server, 1, "certificates")).size());
        } finally {
            server.stop();
        }
    }

    /** Taps the add cell (the last one) and answers the platform's chooser. */
    private static void answerPicker(Activity activity, final RecyclerView grid, Intent answer) {
        // Waits until every adapter item has a child view, so the last child is the add cell.
        waitFor("add cell", () -> grid.getChildCount() == grid.getAdapter().getItemCount());
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        // The request must be a GET_CONTENT that allows several picks; receiveResult then hands
        // answer to the screen as the chooser's result.
        assertTrue(chooser.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, answer);
    }
}
