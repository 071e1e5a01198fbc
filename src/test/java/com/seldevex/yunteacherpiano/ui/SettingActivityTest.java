/*
 * Checks the settings screen with a backend running and a signed-in state for teacher 1 written to
 * the disk cache and AuthPreferences. One test follows the change-password row to
 * ForGetPasswordActivity while settings stays open. The other signs out and checks that settings
 * and an earlier MainActivity both finish and that the stored teacher id and user type are reset.
 */
package com.seldevex.yunteacherpiano.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.qiniu.AuthPreferences;
import com.seldevex.yunteacherpiano.ui.activity.MainActivity;
import com.seldevex.yunteacherpiano.ui.activity.SettingActivity;
import com.seldevex.yunteacherpiano.ui.activity.login.ForGetPasswordActivity;
import com.seldevex.yunteacherpiano.ui.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Started before each test and stopped in tearDown, even when the test fails.
        server = TestSupport.startBackend();
        // signed in as teacher 1, as LoginActivity leaves it
        CacheDiskStaticUtils.put("teacherId", "1");
        CacheDiskStaticUtils.put("reviewstatus", "1");
        // Account, token and user type are stored here so that sign-out has a session to clear;
        // the type goes from 1 here to -1 afterwards.
        AuthPreferences.saveUserAccount("1");
        AuthPreferences.saveUserToken("5f2b8c0e9a6d4c1fb7e3a1d04c6e9b21");
        AuthPreferences.saveUserType(1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void changePasswordOpensTheResetScreen() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.tv_login_forgetpassword).performClick();
        assertEquals(ForGetPasswordActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Changing the password keeps settings open, unlike signing out.
        assertFalse(setting.isFinishing());
    }

    @Test
    public void signOutReturnsToLoginAndForgetsTheAccount() {
        // MainActivity is opened first so the test can see that signing out finishes it too, not
        // only settings.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.sign_out).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
        // Sign-out leaves an empty teacher id and a user type of -1 in place of the values set in
        // setUp.
        assertEquals("", CacheDiskStaticUtils.getString("teacherId"));
        assertEquals(-1, AuthPreferences.getKeyUserType());
    }
}
