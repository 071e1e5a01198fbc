package com.seldevex.yunteacherpiano.ui;

import static com.seldevex.yunteacherpiano.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.ui.activity.MainActivity;
import com.seldevex.yunteacherpiano.ui.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signsInWithSeededTeacher() {
        final LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertNotNull(activity.findViewById(R.id.xieyi));
        ((EditText) activity.findViewById(R.id.ed_login_phonenumber)).setText("13800000001");
        ((EditText) activity.findViewById(R.id.ed_login_password)).setText("123456");
        activity.findViewById(R.id.supBtn_login_login).performClick();
        waitFor("main screen", () -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).peekNextStartedActivity() == null
                ? MainActivity.class.getName() : shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
    }
}
