/*
 * Tests the qualification upload screens for a teacher that setUp registers directly over HTTP,
 * outside the app: an SMS code is requested, the account is created with it, and its mobile is
 * cached for the screens. Each test fills in name and school, answers the image chooser with a
 * generated PNG and submits. Results are checked on screen and by querying the backend again.
 * statusAtSignIn shows the account moving from 20 to 10 only after an upload is accepted.
 */
package com.seldevex.yunteacherpiano.ui.activity.login;

import static com.seldevex.yunteacherpiano.TestSupport.lastToast;
import static com.seldevex.yunteacherpiano.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.ui.activity.MainActivity;
import com.seldevex.yunteacherpiano.utils.Md5;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.BackendServer;

/** The qualification upload of a newly signed-up teacher: diploma (PostDiplomaActivity) or student card (PostStudentCardActivity). */
@RunWith(RobolectricTestRunner.class)
public class PostQualificationTest {

    /**
     * Registered afresh in setUp before every test.
     */
    private static final String MOBILE = "13900000009";

    private BackendServer server;
    private String teacherId;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // The code has to be requested first so server.smsCode can supply it for registration.
        post(Api.mobileTeacherCode, "origin", Api.origin, "loginName", MOBILE);
        // The password is sent as Md5.getMD5 output, and statusAtSignIn sends the same value
        // later.
        teacherId = post(Api.registerTeacher, "origin", Api.origin, "mobile", MOBILE,
                "teacherPassword", Md5.getMD5("abc123"), "verifyCode", server.smsCode(MOBILE))
                .getJSONObject("obj").getString("teacherId");
        // The upload screens take the mobile from the disk cache; the refused-upload test swaps in
        // another number.
        CacheDiskStaticUtils.put("mobile", MOBILE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Asks the backend directly, as another client would. */
    private static JSONObject post(String url, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // params are read as name, value pairs in order; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // A blocking call on the test thread with a new OkHttpClient; try-with-resources closes
        // the response once the body is read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    private String statusAtSignIn() throws Exception {
        // Signs in as the registered teacher and returns obj.status.
        return post(Api.teacherLoginCheck, "origin", Api.origin, "loginName", MOBILE,
                "loginPwd", Md5.getMD5("abc123"), "loginCode", "1").getJSONObject("obj").getString("status");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void pickImage(Activity activity, int imageViewId) throws Exception {
        activity.findViewById(imageViewId).performClick();
        // The chooser is taken from the started activities and answered through receiveResult.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        File image = new File(activity.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 40×30 PNG, so the screen receives image data that can be decoded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    private void submitAndExpectMainScreen(final Activity activity, int submitId) throws Exception {
        // Status 20 before the upload is a precondition; it must read 10 after.
        assertEquals("20", statusAtSignIn());
        activity.findViewById(submitId).performClick();
        waitFor("main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("上传成功", lastToast());
        assertEquals("10", statusAtSignIn());
    }

    private String nameOnServer() throws Exception {
        return post(Api.queryTeacherDetail, "origin", Api.origin, "teacherId", teacherId)
                .getJSONObject("obj").getString("teacherName");
    }

    @Test
    public void diplomaWithPickedImageIsStoredAndMainScreenOpens() throws Exception {
        PostDiplomaActivity activity = Robolectric.setupActivity(PostDiplomaActivity.class);
        type(activity, R.id.ed_postdiaploma_name, "张老师");
        type(activity, R.id.ed_postdiaploma_studentname, "音乐学院");
        pickImage(activity, R.id.iv_diploma);
        submitAndExpectMainScreen(activity, R.id.supBtn_postdiploma);
        assertEquals("张老师", nameOnServer());
    }

    @Test
    public void studentCardFromTheDiplomaScreenIsStoredAndMainScreenOpens() throws Exception {
        PostDiplomaActivity diploma = Robolectric.setupActivity(PostDiplomaActivity.class);
        // The title bar's right action must start the student-card screen, whose intent is then
        // used to build it.
        diploma.findViewById(R.id.tv_base_right).performClick();
        Intent next = shadowOf(diploma).getNextStartedActivity();
        assertEquals(PostStudentCardActivity.class.getName(), next.getComponent().getClassName());

        PostStudentCardActivity activity = Robolectric.buildActivity(PostStudentCardActivity.class, next).setup().get();
        type(activity, R.id.ed_studentcard_name, "李同学");
        type(activity, R.id.ed_studentcard_studentname, "音乐学院附中");
        pickImage(activity, R.id.iv_studentcard);
        submitAndExpectMainScreen(activity, R.id.supBtn_studentcard);
        assertEquals("李同学", nameOnServer());
    }

    @Test
    public void refusedUploadShowsTheServersMessageAndStaysHere() throws Exception {
        // A mobile without an account, so the request reaches the server and its refusal text is
        // shown while no screen opens.
        CacheDiskStaticUtils.put("mobile", "13900000008");
        PostDiplomaActivity activity = Robolectric.setupActivity(PostDiplomaActivity.class);
        type(activity, R.id.ed_postdiaploma_name, "张老师");
        type(activity, R.id.ed_postdiaploma_studentname, "音乐学院");
        pickImage(activity, R.id.iv_diploma);
        activity.findViewById(R.id.supBtn_postdiploma).performClick();
        waitFor("server's refusal", () -> "用户不存在".equals(lastToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void uploadThatCannotReachTheServerSaysSo() throws Exception {
        PostDiplomaActivity activity = Robolectric.setupActivity(PostDiplomaActivity.class);
        type(activity, R.id.ed_postdiaploma_name, "张老师");
        type(activity, R.id.ed_postdiaploma_studentname, "音乐学院");
        pickImage(activity, R.id.iv_diploma);
        // The server is stopped after the image is picked but before submit, so only the upload
        // request itself fails.
        server.stop();
        activity.findViewById(R.id.supBtn_postdiploma).performClick();
        waitFor("network error", () -> "服务器错误".equals(lastToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void missingNameSchoolOrImageIsRefusedOnTheScreen() throws Exception {
        assertRefusals(Robolectric.setupActivity(PostDiplomaActivity.class),
                R.id.ed_postdiaploma_name, R.id.ed_postdiaploma_studentname, R.id.supBtn_postdiploma);
        assertRefusals(Robolectric.setupActivity(PostStudentCardActivity.class),
                R.id.ed_studentcard_name, R.id.ed_studentcard_studentname, R.id.supBtn_studentcard);
        // None of the refused attempts changed the account's status.
        assertEquals("20", statusAtSignIn());
    }

    private static void assertRefusals(Activity activity, int nameId, int schoolId, int submitId) {
        // The checks run in order: the name is refused first with the school filled, then the
        // school with the name filled, then the missing image with both filled, each toast
        // asserted right after its click.
        type(activity, schoolId, "音乐学院");
        activity.findViewById(submitId).performClick();
        assertEquals("请输入您的姓名", lastToast());
        type(activity, nameId, "张老师");
        type(activity, schoolId, "");
        activity.findViewById(submitId).performClick();
        assertEquals("请输入您的学校信息", lastToast());
        type(activity, schoolId, "音乐学院");
        activity.findViewById(submitId).performClick();
        assertEquals("请上传证书", lastToast());
        // No refusal starts another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
