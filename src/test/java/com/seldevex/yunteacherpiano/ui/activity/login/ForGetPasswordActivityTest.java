/*
 * Checks the password-reset screen against a local BackendServer. getCode requests an SMS code and
 * reads back the code the server issued, save submits that code with a new password, and signIn
 * opens a fresh LoginActivity to show which password the server now accepts. Both tests end by
 * signing in with the old password, expecting refusal after a successful reset and success after a
 * failed one.
 */
package com.seldevex.yunteacherpiano.ui.activity.login;

import static com.seldevex.yunteacherpiano.TestSupport.lastToast;
import static com.seldevex.yunteacherpiano.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ForGetPasswordActivityTest {

    /**
     * An existing account whose password is 123456 before any reset.
     */
    private static final String MOBILE = "13800000002";

    private BackendServer server;
    private ForGetPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        activity = Robolectric.setupActivity(ForGetPasswordActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String getCode(String mobile, final String expectedToast) {
        type(R.id.ed_forget_phonenumber, mobile);
        activity.findViewById(R.id.tv_forget_getcode).performClick();
        // Success or refusal of the request shows up as a toast, and the server's issued code is
        // read only after it.
        waitFor(expectedToast, () -> expectedToast.equals(lastToast()));
        // Null when no code was issued for the number, as the unknown-phone case asserts.
        return server.smsCode(mobile);
    }

    private void save(String code, String password) {
        type(R.id.ed_forget_vcode, code);
        type(R.id.ed_forget_password, password);
        activity.findViewById(R.id.supBtn_forget_login).performClick();
    }

    private LoginActivity signIn(String password) {
        // A new LoginActivity for each attempt, so each starts from an empty screen and its own
        // queue of started activities.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.ed_login_phonenumber)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.ed_login_password)).setText(password);
        login.findViewById(R.id.supBtn_login_login).performClick();
        return login;
    }

    @Test
    public void newPasswordIsSavedWithTheSmsCodeAndSignInUsesIt() {
        save(getCode(MOBILE, "发送成功"), "newpass1");
        waitFor("screen closes", activity::isFinishing);

        final LoginActivity withOld = signIn("123456");
        waitFor("old password refused", () -> "密码错误".equals(lastToast()));
        // A refused sign-in starts no activity.
        assertNull(shadowOf(withOld).getNextStartedActivity());

        final LoginActivity withNew = signIn("newpass1");
        waitFor("main screen", () -> shadowOf(withNew).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(withNew).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesABadPhoneAnUnknownPhoneAndAWrongCode() {
        // Empty and short numbers are refused straight after the click, before any request.
        activity.findViewById(R.id.tv_forget_getcode).performClick();
        assertEquals("请填写手机号", lastToast());
        type(R.id.ed_forget_phonenumber, "1380000");
        activity.findViewById(R.id.tv_forget_getcode).performClick();
        assertEquals("手机号格式错误", lastToast());
        assertNull(getCode("13900000009", "用户不存在"));

        String code = getCode(MOBILE, "发送成功");
        // Picks a code sure to differ from the issued one: 000000, or 111111 when 000000 is the
        // real code.
        save(code.equals("000000") ? "111111" : "000000", "newpass1");
        waitFor("wrong code", () -> "验证码错误".equals(lastToast()));
        assertFalse(activity.isFinishing());

        // The failed reset left the old password valid, so signing in with it reaches the main
        // screen and closes the login screen.
        final LoginActivity withOld = signIn("123456");
        waitFor("main screen", () -> shadowOf(withOld).peekNextStartedActivity() != null);
        assertTrue(withOld.isFinishing());
    }
}
