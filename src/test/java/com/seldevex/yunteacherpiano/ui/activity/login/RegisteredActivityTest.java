/*
 * Robolectric tests that drive the sign-up screen against a backend started fresh for each test
 * and stopped after it. The helpers type the phone number, tap get-code, wait for the success
 * toast and read the SMS code the backend recorded. They then fill the code and both passwords and
 * tap the sign-up button. Success is judged by the next started activity being PostDiplomaActivity
 * and by what was written to the disk cache and AuthPreferences. Refusals are judged by toasts, by
 * no started activity and by the cache being left alone.
 */
package com.seldevex.yunteacherpiano.ui.activity.login;

import static com.seldevex.yunteacherpiano.TestSupport.lastToast;
import static com.seldevex.yunteacherpiano.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.qiniu.AuthPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisteredActivityTest {

    /**
     * Eleven digits, so it passes the phone-format check that the seven-digit "1390000" in the
     * refusal test fails.
     */
    private static final String MOBILE = "13900000009";

    private BackendServer server;
    private RegisteredActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        activity = Robolectric.setupActivity(RegisteredActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String getCode() {
        type(R.id.ed_registered_phonenumber, MOBILE);
        activity.findViewById(R.id.tv_registered_getcode).performClick();
        // Sending the code is asynchronous, so the test polls for the success toast; reading
        // smsCode before it could still give null.
        waitFor("code sent", () -> "发送成功".equals(lastToast()));
        // The backend gives back the code it recorded for this number, or null when none was sent.
        return server.smsCode(MOBILE);
    }

    private void register(String code, String password, String again) {
        type(R.id.ed_registered_vcode, code);
        type(R.id.ed_registered_password, password);
        type(R.id.ed_registered_password_again, again);
        // Only clicks; callers check the outcome themselves, waiting only where the result comes
        // back from the backend.
        activity.findViewById(R.id.supBtn_registered_login).performClick();
    }

    private void assertQualificationScreenOpens() {
        // peekNextStartedActivity leaves the intent in place; getNextStartedActivity then consumes
        // it, so a later call would see only a newer start.
        waitFor("qualification screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PostDiplomaActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signsUpWithTheSmsCodeAndOpensTheQualificationScreen() {
        // Seeded with "none" so the later "3" proves that the sign-up wrote the teacher id rather
        // than leaving an old value.
        CacheDiskStaticUtils.put("teacherId", "none");
        String code = getCode();
        // Right after the code is sent, the get-code button already shows the countdown text.
        assertEquals("60s后重新获取", ((TextView) activity.findViewById(R.id.tv_registered_getcode)).getText().toString());
        register(code, "abc123", "abc123");
        assertQualificationScreenOpens();

        assertEquals(MOBILE, CacheDiskStaticUtils.getString("mobile"));
        assertEquals("20", CacheDiskStaticUtils.getString("reviewstatus"));
        assertEquals("3", CacheDiskStaticUtils.getString("teacherId"));
        assertEquals(1, AuthPreferences.getKeyUserType());
    }

    @Test
    public void signUpOnAPhoneThatSignedInBeforeStillOpensTheQualificationScreen() {
        // A user type saved by an earlier sign-in must not stop sign-up from reaching the
        // qualification screen.
        AuthPreferences.saveUserType(1);
        register(getCode(), "abc123", "abc123");
        assertQualificationScreenOpens();
    }

    @Test
    public void refusesABadPhoneUnequalPasswordsAndAWrongCode() {
        // Seeded with "none" so the last assertion shows that no refused attempt stored the
        // number.
        CacheDiskStaticUtils.put("mobile", "none");
        activity.findViewById(R.id.tv_registered_getcode).performClick();
        // Checked without waiting: an empty phone field is refused on the spot.
        assertEquals("请填写手机号", lastToast());
        type(R.id.ed_registered_phonenumber, "1390000");
        activity.findViewById(R.id.tv_registered_getcode).performClick();
        assertEquals("手机号格式错误", lastToast());
        // No code was recorded for the short number, so the format check stops the request before
        // it reaches the backend.
        assertNull(server.smsCode("1390000"));

        String code = getCode();
        register(code, "abc123", "abc124");
        // Also checked without waiting, so unequal passwords are caught before any request is
        // made.
        assertEquals("密码不一致", lastToast());

        // Chooses a code sure to differ from the real one: for example, a real "000000" gives
        // "111111", and anything else gives "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        register(wrong, "abc123", "abc123");
        waitFor("wrong code", () -> "验证码错误".equals(lastToast()));

        // No intent was consumed earlier in this test, so null shows that none of the refused
        // attempts started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertNotEquals(MOBILE, CacheDiskStaticUtils.getString("mobile"));
    }
}
