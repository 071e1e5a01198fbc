/*
 * Robolectric tests of the personal-info step, with no backend involved. setUp fills the name, age
 * and school fields, leaving sex and student status to be picked through dialogs. choose() taps a
 * row, takes the latest dialog from ShadowDialog, taps an answer in it and checks that it closed.
 * photoPlaceholderAfterNext taps next and checks that the intent targets RegisteredPhotoActivity
 * with the expected judgestudent extra. It then builds that activity from the intent and returns
 * the resource id of its diploma image.
 */
package com.seldevex.yunteacherpiano.ui.activity.login;

import static com.seldevex.yunteacherpiano.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldevex.yunteacherpiano.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegisteredInfoActivityTest {

    private RegisteredInfoActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(RegisteredInfoActivity.class);
        ((EditText) activity.findViewById(R.id.ed_registered_info_name)).setText("李四");
        ((EditText) activity.findViewById(R.id.ed_registered_info_tage)).setText("22");
        ((EditText) activity.findViewById(R.id.ed_registered_info_studentname)).setText("音乐学院");
    }

    /** Taps the row, then the answer in the dialog it opens; the dialog closes. */
    private void choose(int rowId, int answerId) {
        activity.findViewById(rowId).performClick();
        // getLatestDialog gives the most recently shown dialog, so it must be read right after the
        // row is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(answerId).performClick();
        assertFalse(dialog.isShowing());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int photoPlaceholderAfterNext(String judgestudent) {
        activity.findViewById(R.id.supBtn_registered_info_login).performClick();
        // This consumes the intent, so the second call in the first test sees only the newer
        // start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisteredPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(judgestudent, next.getStringExtra("judgestudent"));
        // The photo screen is built from the same intent, so it reads the extra just as it would
        // after a real tap.
        RegisteredPhotoActivity photo = Robolectric.buildActivity(RegisteredPhotoActivity.class, next).setup().get();
        ImageView image = photo.findViewById(R.id.iv_registered_photo_diploma);
        // getCreatedFromResId gives the resource the drawable was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void choicesInTheDialogsLeadToThePhotoScreenForStudentOrGraduate() {
        choose(R.id.tv_registered_info_sex, R.id.supBtn_dialog_sex_female);
        assertEquals("女", text(R.id.tv_registered_info_sex));
        choose(R.id.tv_registered_info_image, R.id.supBtn_dialog_student_yes);
        assertEquals("是", text(R.id.tv_registered_info_image));
        // Answering "是" (student) sends "是" and makes the photo screen show the student-card
        // placeholder.
        assertEquals(R.drawable.bg_studentcard, photoPlaceholderAfterNext("是"));

        // Reopening the dialog replaces the earlier answer; with "否" the extra and the placeholder
        // switch to the diploma.
        choose(R.id.tv_registered_info_image, R.id.supBtn_dialog_student_no);
        assertEquals("否", text(R.id.tv_registered_info_image));
        assertEquals(R.drawable.bg_diploma, photoPlaceholderAfterNext("否"));
    }

    @Test
    public void nextIsRefusedUntilSexAndStudentAreChosen() {
        activity.findViewById(R.id.supBtn_registered_info_login).performClick();
        // The text fields are already filled in setUp, so the missing sex is the first thing
        // refused.
        assertEquals("请选择性别", lastToast());
        choose(R.id.tv_registered_info_sex, R.id.supBtn_dialog_sex_male);
        assertEquals("男", text(R.id.tv_registered_info_sex));
        activity.findViewById(R.id.supBtn_registered_info_login).performClick();
        assertEquals("请选择是否为在校生", lastToast());
        // Null shows that neither refused tap started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
