/*
 * Drives the identity-verification screen under Robolectric against a local BackendServer, then
 * reads that server's private teacher list by reflection to confirm what was stored. Each refusal
 * is asserted straight after its click, so it must be raised before any request; only valid input
 * is submitted and waited for.
 */
package com.seldevex.yunteacherpiano.ui;

import static com.seldevex.yunteacherpiano.TestSupport.lastToast;
import static com.seldevex.yunteacherpiano.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.ui.activity.VerifiedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VerifiedActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // The screen submits for the teacher id in the disk cache, and held(server, 2, ...) looks
        // up this same id, so the two must match.
        CacheDiskStaticUtils.put("teacherId", "2");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void verificationIsPostedAndStoredAndEmptyFieldsAreRefused() throws Exception {
        final VerifiedActivity activity = Robolectric.setupActivity(VerifiedActivity.class);
        EditText name = activity.findViewById(R.id.ed_verified_name);
        EditText idCard = activity.findViewById(R.id.ed_verified_idcard);

        activity.findViewById(R.id.supBtn_verified_submit).performClick();
        assertEquals("请填写真实姓名", lastToast());
        name.setText("李强");
        // A value of only spaces is refused just like an empty field.
        idCard.setText("   ");
        activity.findViewById(R.id.supBtn_verified_submit).performClick();
        assertEquals("请填写身份证号", lastToast());

        idCard.setText("310101199409030017");
        activity.findViewById(R.id.supBtn_verified_submit).performClick();
        // Success is judged by the activity finishing; the toast and the stored fields are checked
        // only after that.
        waitFor("submitted", activity::isFinishing);
        assertEquals("提交成功", lastToast());
        assertEquals("李强", held(server, 2, "realName"));
        assertEquals("310101199409030017", held(server, 2, "idCard"));
    }

    /** A field of a teacher as the backend stand-in now holds it (its private state, read by reflection). */
    static Object held(BackendServer server, int teacherId, String field) {
        // Walks data.teachers and returns the named field of the first entry whose int teacherId
        // matches; an absent id fails the test with an AssertionError instead of returning null.
        for (Object teacher : (List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(server, "data"), "teachers")) {
            if ((int) ReflectionHelpers.getField(teacher, "teacherId") == teacherId) {
                return ReflectionHelpers.getField(teacher, field);
            }
        }
        throw new AssertionError("no teacher " + teacherId);
    }
}
