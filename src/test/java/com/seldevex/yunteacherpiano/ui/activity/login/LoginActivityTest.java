/*
 * Covers the launcher sign-in screen: its launcher registration and views, sign-in against a local
 * BackendServer with the values it caches, refusals from the screen and from the server, a reply
 * without obj from a plain JDK HttpServer on the same port, the password visibility toggle, and
 * the terms page it opens. A fresh server and LoginActivity are set up before each test. signIn
 * types both fields, checks that the sign-in button has appeared, and then clicks it.
 */
package com.seldevex.yunteacherpiano.ui.activity.login;

import static com.seldevex.yunteacherpiano.TestSupport.lastToast;
import static com.seldevex.yunteacherpiano.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.qiniu.AuthPreferences;
import com.seldevex.yunteacherpiano.ui.activity.MainActivity;
import com.seldevex.yunteacherpiano.ui.activity.WebViewActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void signIn(String mobile, String password) {
        ((EditText) activity.findViewById(R.id.ed_login_phonenumber)).setText(mobile);
        ((EditText) activity.findViewById(R.id.ed_login_password)).setText(password);
        // Asserting VISIBLE first ties every click to a state a user could reach by typing both
        // fields.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.supBtn_login_login).getVisibility());
        activity.findViewById(R.id.supBtn_login_login).performClick();
    }

    @Test
    public void launcherIsTheSignInScreenWithItsViews() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Resolves launcher activities in this app's package only; exactly one must be found, and
        // it must be LoginActivity.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, found.size());
        assertEquals(LoginActivity.class.getName(), found.get(0).activityInfo.name);

        // Built with the resolved launcher intent, so the screen is checked as the launcher would
        // open it.
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class,
                launch.setClassName(context, found.get(0).activityInfo.name)).setup().get();
        int[] shown = {R.id.ed_login_phonenumber, R.id.ed_login_password, R.id.im_login_hideordisplay,
                R.id.tv_login_forgetpassword, R.id.supBtn_login_login_hide, R.id.supBtn_login_registered, R.id.xieyi};
        for (int id : shown) {
            assertEquals(View.VISIBLE, launcher.findViewById(id).getVisibility());
        }
        // the sign-in button shows only when phone and password are typed
        assertEquals(View.GONE, launcher.findViewById(R.id.supBtn_login_login).getVisibility());
        assertEquals("登录即表示同意《老师用户注册条款》", ((TextView) launcher.findViewById(R.id.xieyi)).getText().toString());
    }

    @Test
    public void seededTeacherSignsInAndMainScreenOpens() {
        // Placeholder values first, so the later assertions prove that sign-in wrote these keys
        // rather than finding leftovers.
        CacheDiskStaticUtils.put("teacherId", "none");
        CacheDiskStaticUtils.put("reviewstatus", "none");
        signIn("13800000001", "123456");
        waitFor("main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("1", CacheDiskStaticUtils.getString("teacherId"));
        assertEquals("13800000001", CacheDiskStaticUtils.getString("mobile"));
        assertEquals("1", CacheDiskStaticUtils.getString("reviewstatus"));
        assertEquals(1, AuthPreferences.getKeyUserType());
    }

    @Test
    public void refusedSignInsShowTheirMessageAndStayHere() {
        signIn("13800000001", "654321");
        // Server refusals arrive as toasts that are waited for; the short number below is refused
        // on the screen and asserted at once.
        waitFor("wrong password", () -> "密码错误".equals(lastToast()));

        signIn("13800000009", "123456");
        waitFor("unknown user", () -> "用户不存在".equals(lastToast()));

        // Clears earlier toasts so lastToast can only report one raised by the next click.
        ShadowToast.reset();
        signIn("1380000", "123456");
        assertEquals("账号密码有误", lastToast());

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAnswerWithoutObjClosesTheDialogAndSaysSignInFailed() throws Exception {
        server.stop();
        // Binds a plain JDK server on loopback to the port named by the backend.port system
        // property, which the stopped BackendServer has just released.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("backend.port")), 0);
        // Every path gets HTTP 200 with a JSON body carrying code and msg but no obj field.
        other.createContext("/", ex -> {
            byte[] body = "{\"code\":500,\"msg\":\"系统繁忙\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        other.start();
        try {
            signIn("13800000001", "123456");
            // The app must show its own login_failed string rather than the server's msg, and must
            // have closed its progress dialog.
            waitFor("failure message", () -> activity.getString(R.string.login_failed).equals(lastToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // stop(0) frees the port at once, without waiting for open exchanges.
            other.stop(0);
        }
    }

    @Test
    public void eyeIconShowsAndHidesThePassword() {
        EditText password = activity.findViewById(R.id.ed_login_password);
        password.setText("123456");
        // The password is masked by default.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        activity.findViewById(R.id.im_login_hideordisplay).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Showing the password also moves the cursor to the end: 6 is the length of 123456.
        assertEquals(6, password.getSelectionStart());

        activity.findViewById(R.id.im_login_hideordisplay).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("123456", password.getText().toString());
    }

    @Test
    public void termsLinkOpensTheTermsPage() throws Exception {
        // The terms link opens WebViewActivity on a local asset page; the page is then built to
        // check its title, the URL its WebView loaded, and the asset itself.
        activity.findViewById(R.id.xieyi).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("file:///android_asset/teacher_registerAgree.html", started.getStringExtra("weburl"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("老师用户注册条款", ((TextView) page.findViewById(R.id.tv_base_title)).getText().toString());
        assertEquals("file:///android_asset/teacher_registerAgree.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        try (InputStream in = page.getAssets().open("teacher_registerAgree.html")) {
            // read returns -1 only at the end of the stream, so getting a byte proves the asset
            // exists and is not empty.
            assertTrue(in.read() != -1);
        }
    }
}
