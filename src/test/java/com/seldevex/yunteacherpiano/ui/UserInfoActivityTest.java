/*
 * Covers the profile screen's rows and the personal-info screen, with a backend per test and
 * teacher 1 in the disk cache. Tests open screens through Robolectric, wait for the loaded
 * profile, drive dialogs found through ShadowDialog and read what the backend holds through held
 * in VerifiedActivityTest. The static helpers are also used by other tests: text reads a TextView,
 * turn moves a NumberPicker through its private setter so its listener fires, all and withText
 * search a view tree, image writes a small PNG, and layoutListeners counts global layout listeners
 * by reflection.
 */
package com.seldevex.yunteacherpiano.ui;

import static com.seldevex.yunteacherpiano.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.ui.activity.PerformanceTestActivity;
import com.seldevex.yunteacherpiano.ui.activity.TeachingExperienceActivity;
import com.seldevex.yunteacherpiano.ui.activity.UserActivity;
import com.seldevex.yunteacherpiano.ui.activity.UserInfoActivity;
import com.seldevex.yunteacherpiano.ui.activity.VerifiedActivity;
import com.seldevex.yunteacherpiano.ui.activity.login.PostDiplomaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/** Profile (UserActivity rows) and personal info (UserInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        CacheDiskStaticUtils.put("teacherId", "1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void profileRowsOpenTheirScreens() {
        UserActivity activity = Robolectric.setupActivity(UserActivity.class);
        int[] rows = {R.id.ll_user_info, R.id.ll_user_verified, R.id.ll_user_teaching,
                R.id.ll_user_performancetext, R.id.ll_user_education};
        Class<?>[] screens = {UserInfoActivity.class, VerifiedActivity.class, TeachingExperienceActivity.class,
                PerformanceTestActivity.class, PostDiplomaActivity.class};
        // Each row is clicked in turn; the next started intent must name the matching screen,
        // which is built from that intent and must not finish during setup.
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            assertFalse(screen.isFinishing());
        }
        // The performance-test screen's title and back button are checked on a fresh instance;
        // back finishes it.
        PerformanceTestActivity test = Robolectric.setupActivity(PerformanceTestActivity.class);
        assertEquals("演奏测试", text(test, R.id.tv_base_title));
        test.findViewById(R.id.iv_base_back).performClick();
        assertTrue(test.isFinishing());
    }

    @Test
    public void personalInfoLoadsAndSavesNameSexBirthdayAndPicksAvatar() throws Exception {
        final UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        // The other fields come from the same answer as the name, so they are read only after it
        // has arrived.
        waitFor("profile", () -> "王丽".equals(text(activity, R.id.ed_user_name)));
        assertEquals("女", text(activity, R.id.tv_user_sex));
        // The birthday loads with no leading zero in the month; after the save below it reads
        // 1985-07-20.
        assertEquals("1990-5-12", text(activity, R.id.tv_user_birthday));
        assertEquals("13800000001", text(activity, R.id.ed_user_phone));
        assertEquals("北京市海淀区", text(activity, R.id.tv_user_address));

        // avatar: the platform's chooser is asked for one image; its answer is taken without a crash
        activity.findViewById(R.id.ll_user_avatar).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        assertEquals("image/*", chooser.intent.getType());
        assertFalse(chooser.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image("avatar.png"))));
        assertFalse(activity.isFinishing());

        // sex through the bottom dialog
        activity.findViewById(R.id.ll_user_sex).performClick();
        Dialog sexDialog = ShadowDialog.getLatestDialog();
        // Tapping male closes the dialog and changes the label at once.
        sexDialog.findViewById(R.id.supBtn_dialog_sex_male).performClick();
        assertFalse(sexDialog.isShowing());
        assertEquals("男", text(activity, R.id.tv_user_sex));
        // the fetch after the sex save ends before the birthday save starts another
        waitFor("sex saved", () -> ShadowDialog.getLatestDialog() != sexDialog && !ShadowDialog.getLatestDialog().isShowing());

        // birthday: turn the wheels to 1985-07-20, the title follows, OK saves
        activity.findViewById(R.id.ll_user_birthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheels are taken in tree order as year, month and day.
        List<View> wheels = all(picker.getWindow().getDecorView(), NumberPicker.class);
        turn((NumberPicker) wheels.get(0), 1985);
        turn((NumberPicker) wheels.get(1), 7);
        turn((NumberPicker) wheels.get(2), 20);
        // Exactly one view in the dialog shows the chosen date, which is how the title is checked
        // to follow the wheels.
        assertEquals(1, withText(picker.getWindow().getDecorView(), "1985-07-20").size());
        // The OK button is found by its text, since the test reaches it without an id.
        withText(picker.getWindow().getDecorView(), "确定").get(0).performClick();
        waitFor("birthday saved", () -> "1985-07-20".equals(text(activity, R.id.tv_user_birthday)));

        // name: typed, then sent by the layout pass of the keyboard closing
        ((TextView) activity.findViewById(R.id.ed_user_name)).setText("张老师");
        activity.getWindow().getDecorView().requestLayout();
        // The backend's teacherName changes only after the layout pass sends the typed name.
        waitFor("name sent", () -> "张老师".equals(VerifiedActivityTest.held(server, 1, "teacherName")));
        // A new screen reloads from the backend, so all three saved values must come back
        // together.
        final UserInfoActivity again = Robolectric.setupActivity(UserInfoActivity.class);
        waitFor("saved profile", () -> "张老师".equals(text(again, R.id.ed_user_name))
                && "男".equals(text(again, R.id.tv_user_sex))
                && "1985-07-20".equals(text(again, R.id.tv_user_birthday)));
    }

    @Test
    public void layoutPassesWithTheLoadedNameSendNothing() {
        final UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        waitFor("profile", () -> "王丽".equals(text(activity, R.id.ed_user_name)) && !ShadowDialog.getLatestDialog().isShowing());
        // The dialogs shown so far are counted so that only those added by the sex change are
        // compared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.findViewById(R.id.ll_user_sex).performClick();
        final Dialog sexDialog = ShadowDialog.getLatestDialog();
        sexDialog.findViewById(R.id.supBtn_dialog_sex_male).performClick();
        waitFor("sex saved", () -> ShadowDialog.getLatestDialog() != sexDialog && !ShadowDialog.getLatestDialog().isShowing());
        // the sex dialog and the one loading dialog of its fetch: no name was sent, so no other fetch ran
        assertEquals(dialogs + 2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void returningToPersonalInfoKeepsOneNameListener() {
        // A controller is kept so the same activity can be paused and resumed below.
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity activity = controller.get();
        // Waits until the loading dialog has closed so the profile fetch has finished before
        // counting.
        waitFor("profile", () -> !ShadowDialog.getLatestDialog().isShowing());
        int listeners = layoutListeners(activity);
        for (int i = 0; i < 3; i++) {
            // Three pause and resume rounds would add three listeners if each resume added one
            // without removing the last.
            controller.pause().resume();
            waitFor("profile again", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals(listeners, layoutListeners(activity));
    }

    @Test
    public void unknownTeacherClosesTheLoadingDialogAndSaysWhy() {
        CacheDiskStaticUtils.put("teacherId", "99");
        Robolectric.setupActivity(UserInfoActivity.class);
        // The refusal is waited for because it comes back from the backend.
        waitFor("refusal", () -> "用户不存在".equals(TestSupport.lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingBeforeTheProfileArrivesDoesNotCrash() {
        // no idle before destroy, so the profile answers the destroyed screen
        Robolectric.buildActivity(UserInfoActivity.class).create().start().resume().pause().stop().destroy();
        // A second screen still loads normally after the first was destroyed with its fetch
        // pending.
        final UserInfoActivity again = Robolectric.setupActivity(UserInfoActivity.class);
        waitFor("profile", () -> "王丽".equals(text(again, R.id.ed_user_name)));
    }

    /** The global layout listeners on the screen's window. */
    static int layoutListeners(Activity activity) {
        // mOnGlobalLayoutListeners is a private field of ViewTreeObserver, so its size is read
        // through reflection; this depends on that field's name in the Android framework in use.
        Object listeners = ReflectionHelpers.getField(activity.getWindow().getDecorView().getViewTreeObserver(), "mOnGlobalLayoutListeners");
        return ReflectionHelpers.callInstanceMethod(listeners, "size");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Turns a wheel as a finger does: the value changes and the wheel's listener hears it. */
    static void turn(NumberPicker wheel, int value) throws Exception {
        // setValueInternal with true notifies the value-change listener, which the public setValue
        // does not do.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheel, value, true);
    }

    /**
     * Depth-first, parent before children, so the result follows tree order; root itself is
     * included when it matches.
     */
    static List<View> all(View root, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /**
     * Matches the whole text exactly; every matching view is returned, in tree order.
     */
    static List<View> withText(View root, String text) {
        List<View> out = new ArrayList<>();
        for (View v : all(root, TextView.class)) {
            if (text.equals(((TextView) v).getText().toString())) {
                out.add(v);
            }
        }
        return out;
    }

    /** A small PNG file in the app's files folder. */
    static File image(String name) throws Exception {
        // An 8 by 8 bitmap saved as PNG at quality 100; a file of the same name is overwritten.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
