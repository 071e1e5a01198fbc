/*
 * Exercises the lesson-report screen end to end: tags, the pitch, rhythm and proficiency sliders,
 * feedback text and picked photos are entered on WriteAppraisalActivity and submitted to a local
 * BackendServer. What arrived is then read from the server's private lesson list by reflection.
 * The first test reaches the screen from the class-record list on MainActivity and follows the
 * written record on into CourseDetailsAnnalActivity. The other tests open the screen directly with
 * the extras built by extras. Every test waits for the tag lists to fill before tapping, because
 * tapTag can only find chips once the lists have children.
 */
package com.seldevex.yunteacherpiano.ui;

import static com.seldevex.yunteacherpiano.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.ui.activity.CourseDetailsAnnalActivity;
import com.seldevex.yunteacherpiano.ui.activity.MainActivity;
import com.seldevex.yunteacherpiano.ui.activity.WriteAppraisalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WriteAppraisalActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // The screens read the teacher id and review status from the disk cache, so both are
        // seeded before any activity is built.
        CacheDiskStaticUtils.put("teacherId", "1");
        CacheDiskStaticUtils.put("reviewstatus", "1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void writesReportFromTheRecordAndShowsItInTheDetails() throws Exception {
        // A controller is kept instead of a plain setup so the main screen can be paused while the
        // report screen runs and resumed later, which is when the record is expected to show as
        // written.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.findViewById(R.id.tv_main_classrecord).performClick();
        // Idling the main looper runs the work posted by the tab click before the list is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView records = main.findViewById(R.id.list_classrecord);
        // Two records are expected, and the first must belong to the student whose name is checked
        // next.
        waitFor("records", () -> records.getChildCount() == 2);
        assertEquals("小红", ((TextView) records.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Joining the first record starts the report screen; the intent it sent is taken from the
        // shadow and passed to open.
        records.getChildAt(0).findViewById(R.id.supBtn_join_classroom).performClick();
        mainController.pause();
        WriteAppraisalActivity activity = open(shadowOf(main).getNextStartedActivity());
        assertEquals("小红", ((TextView) activity.findViewById(R.id.tv_studentname)).getText().toString());
        // Only the time part of the class time is checked.
        assertTrue(((TextView) activity.findViewById(R.id.tv_classtime)).getText().toString().endsWith("16:00"));

        // In the single-choice list a later tap in the same group replaces the earlier one, so 手型
        // then 指法 leaves only 指法, which is what the details list shows later.
        tapTag(activity, R.id.list_tag_radio, "手型");
        tapTag(activity, R.id.list_tag_radio, "指法");
        tapTag(activity, R.id.list_tag_radio, "比较认真");
        tapTag(activity, R.id.list_tag_check, "左手");
        tapTag(activity, R.id.list_tag_check, "双手配合");
        ((SeekBar) activity.findViewById(R.id.sek_edit_pitch)).setProgress(90);
        ((SeekBar) activity.findViewById(R.id.sek_edit_rhythm)).setProgress(80);
        ((SeekBar) activity.findViewById(R.id.sek_edit_proficiency)).setProgress(70);
        ((EditText) activity.findViewById(R.id.ed_feedback)).setText("节奏稳定，左手还要多练");
        // The counter reports the feedback length: four characters before the full-width comma,
        // the comma itself and six after it make 11, shown as 11/200.
        assertEquals("11/200字", ((TextView) activity.findViewById(R.id.fb_edit_num)).getText().toString());
        // The file holds only its own name as bytes, yet the server records the upload under that
        // file name.
        pick(activity, photo(activity, "hands.jpg"));
        activity.findViewById(R.id.supBtn_submit).performClick();
        waitFor("upload", activity::isFinishing);
        assertEquals("上传成功", TestSupport.lastToast());

        // 109 is the rid given to the screen; slider values arrive on the server as strings.
        Object report = report(109);
        assertEquals("90", field(report, "intonation"));
        assertEquals("80", field(report, "rhythm"));
        assertEquals("70", field(report, "degree"));
        assertEquals("1", field(report, "type"));
        assertEquals(List.of("hands.jpg"), images(report));

        // back on the list, the record is written and opens its details
        mainController.resume();
        // The completed marker on the first record only has to appear once the main screen is
        // resumed.
        waitFor("written record", () -> records.getChildAt(0).findViewById(R.id.ll_completed).isShown());
        records.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Tapping a written record passes its rid to the details screen as a string extra.
        assertEquals("109", intent.getStringExtra("rid"));
        CourseDetailsAnnalActivity details = Robolectric.buildActivity(CourseDetailsAnnalActivity.class, intent).setup().get();
        // The feedback view is non-empty only once the details have arrived; the idle after it
        // lets the message list lay out its rows.
        waitFor("details", () -> ((TextView) details.findViewById(R.id.tv_liuyan)).length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Only shown TextViews are collected, in layout order: each group title is followed by its
        // picked options, and the feedback appears split at the full-width comma into two entries.
        // 手型 is absent because the later 指法 tap replaced it.
        assertEquals(List.of("本节课重点", "指法", "课堂表现", "比较认真", "需要加强", "左手", "双手配合", "老师留言", "节奏稳定", "左手还要多练"),
                texts(details.findViewById(R.id.list_message)));
        assertEquals("节奏稳定，左手还要多练", ((TextView) details.findViewById(R.id.tv_liuyan)).getText().toString());
    }

    @Test
    public void refusesAnEmptyReportAndShowsTheServersRefusal() throws Exception {
        // A single-choice tag without feedback text is refused on the screen: the toast is checked
        // at once, the screen stays open and the server holds no report for 109.
        WriteAppraisalActivity activity = open(extras("109"));
        tapTag(activity, R.id.list_tag_radio, "指法");
        activity.findViewById(R.id.supBtn_submit).performClick();
        assertEquals("请填写评价", TestSupport.lastToast());
        assertFalse(activity.isFinishing());
        assertNull(report(109));

        // rid 999 matches no class, so this request does reach the server, whose refusal text
        // becomes the toast while the screen stays open.
        WriteAppraisalActivity unknown = open(extras("999"));
        ((EditText) unknown.findViewById(R.id.ed_feedback)).setText("很好");
        unknown.findViewById(R.id.supBtn_submit).performClick();
        waitFor("refusal", () -> "课程不存在".equals(TestSupport.lastToast()));
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void multiChoiceTagsSendTheirGroupsCode() throws Exception {
        WriteAppraisalActivity activity = open(extras("109"));
        tapTag(activity, R.id.list_tag_check, "左手");
        tapTag(activity, R.id.list_tag_check, "琶音");
        // Tapping 左手 a second time unpicks it, leaving 琶音 as the only multi-choice pick.
        tapTag(activity, R.id.list_tag_check, "左手");
        ((EditText) activity.findViewById(R.id.ed_feedback)).setText("很好");
        activity.findViewById(R.id.supBtn_submit).performClick();
        waitFor("upload", activity::isFinishing);

        // the server files multi-choice picks under the group whose title and code (configCodeTwo) came
        List<Object> requirements = new ArrayList<>(ReflectionHelpers.getField(lesson(109), "coursesRequirement"));
        // Two entries are expected: the remaining pick with its group title and code, then the
        // feedback under the message title.
        assertEquals(2, requirements.size());
        assertEquals("已掌握内容", field(requirements.get(0), "requiremenTitle"));
        assertEquals("琶音", field(requirements.get(0), "requirementName"));
        assertEquals("139006", field(requirements.get(0), "configCode"));
        assertEquals("老师留言", field(requirements.get(1), "requiremenTitle"));
    }

    @Test
    public void photosPickedTwiceWithOneDeletedAreSentOnceEach() throws Exception {
        WriteAppraisalActivity activity = open(extras("109"));
        // After this pick the grid holds first.jpg plus the add cell, which pick always finds as
        // the last child.
        pick(activity, photo(activity, "first.jpg"));
        // the picker shows the earlier pick and returns it with the new one
        pick(activity, photo(activity, "second.jpg"));
        RecyclerView grid = activity.findViewById(R.id.list_photoupload);
        // Three cells: the two photos and the trailing add cell.
        assertEquals(3, grid.getChildCount());
        // Deleting the first cell removes first.jpg; after the idle the grid holds one photo and
        // the add cell.
        grid.getChildAt(0).findViewById(R.id.tv_grid_del).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getChildCount());
        ((EditText) activity.findViewById(R.id.ed_feedback)).setText("很好");
        activity.findViewById(R.id.supBtn_submit).performClick();
        waitFor("upload", activity::isFinishing);
        // Only the remaining photo is uploaded, and only once.
        assertEquals(List.of("second.jpg"), images(report(109)));
    }

    @Test
    public void unpickingOneOfTwoOptionsKeepsTheOtherUnderItsGroup() throws Exception {
        WriteAppraisalActivity activity = open(extras("109"));
        tapTag(activity, R.id.list_tag_check, "左手");
        tapTag(activity, R.id.list_tag_check, "右手");
        // The second tap on 右手 unpicks it; 左手, picked earlier in the same group, must survive.
        tapTag(activity, R.id.list_tag_check, "右手");
        ((EditText) activity.findViewById(R.id.ed_feedback)).setText("很好");
        activity.findViewById(R.id.supBtn_submit).performClick();
        waitFor("upload", activity::isFinishing);
        // The first stored requirement must be the kept option with its group title.
        Object kept = ((List<?>) ReflectionHelpers.getField(lesson(109), "coursesRequirement")).get(0);
        assertEquals("需要加强", field(kept, "requiremenTitle"));
        assertEquals("左手", field(kept, "requirementName"));
    }

    @Test
    public void tagsPickedBeforeThePhotoPickerStayPickedOnReturn() throws Exception {
        // Built through a controller so the screen can be paused and resumed around the photo
        // pick.
        ActivityController<WriteAppraisalActivity> controller = Robolectric.buildActivity(WriteAppraisalActivity.class, extras("109")).setup();
        WriteAppraisalActivity activity = controller.get();
        waitFor("tags", () -> ((RecyclerView) activity.findViewById(R.id.list_tag_check)).getChildCount() > 0);
        tapTag(activity, R.id.list_tag_check, "左手");
        pick(activity, photo(activity, "hands.jpg"));
        // Pausing and resuming around the pick, as leaving for a real picker would, must not drop
        // the tag picked before it.
        controller.pause().resume();
        ((EditText) activity.findViewById(R.id.ed_feedback)).setText("很好");
        activity.findViewById(R.id.supBtn_submit).performClick();
        waitFor("upload", activity::isFinishing);
        // The chip is read after submit; its text colour must still be the picked colour.
        TextView chip = (TextView) find(activity.findViewById(R.id.list_tag_check), "左手");
        assertEquals(activity.getResources().getColor(R.color.colorffffff), chip.getCurrentTextColor());
    }

    /**
     * Extras the report screen reads: the class rid, custId, the student name and the class time
     * shown at the top.
     */
    private static Intent extras(String rid) {
        return new Intent().putExtra("rid", rid).putExtra("custId", "C1002").putExtra("studentname", "小红")
                .putExtra("classtime", "2020-01-01  16:00");
    }

    /**
     * Builds and fully sets up the screen, returning only once the multi-choice tag list has
     * children, which tapTag depends on.
     */
    private static WriteAppraisalActivity open(Intent intent) {
        WriteAppraisalActivity activity = Robolectric.buildActivity(WriteAppraisalActivity.class, intent).setup().get();
        RecyclerView groups = activity.findViewById(R.id.list_tag_check);
        waitFor("tags", () -> groups.getChildCount() > 0);
        return activity;
    }

    /** Taps the tag chip with this text in the single-choice or multi-choice groups. */
    private static void tapTag(Activity activity, int groupsId, String text) {
        // A text that is not found gives null here, and the next line then fails with a
        // NullPointerException.
        View chip = find(activity.findViewById(groupsId), text);
        ((View) chip.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Depth-first, matching whole text only; the first match in child order wins, so a
        // repeated label returns its earliest occurrence.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Hidden views are skipped; an EditText is also a TextView, so shown input fields are
        // collected too.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static File photo(Activity activity, String name) throws Exception {
        // The content is the file's own name in UTF-8, not image data; only the name matters to
        // the checks.
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** Taps the add cell of the photo grid and answers the picker with this file. */
    private static void pick(WriteAppraisalActivity activity, File file) {
        RecyclerView grid = activity.findViewById(R.id.list_photoupload);
        // The add cell is taken to be the last child of the photo grid.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // The screen must have started the picker for a result; that request is answered directly
        // instead of running a real picker.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Returns RESULT_OK with a file Uri, then idles so the grid is updated before the caller
        // inspects it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The stand-in keeps what it received in private state: read it by reflection.

    private Object lesson(int rid) {
        // Walks data.teachers and each teacher's classes for a matching int rid; an unknown rid
        // fails the test rather than returning null.
        Object data = ReflectionHelpers.getField(server, "data");
        for (Object teacher : (List<?>) ReflectionHelpers.getField(data, "teachers")) {
            for (Object lesson : (List<?>) ReflectionHelpers.getField(teacher, "classes")) {
                if ((int) ReflectionHelpers.getField(lesson, "rid") == rid) {
                    return lesson;
                }
            }
        }
        throw new AssertionError("no class " + rid);
    }

    private Object report(int rid) {
        // Null while no report has been filed for the class, which the empty-report test relies
        // on.
        return ReflectionHelpers.getField(lesson(rid), "report");
    }

    private static String field(Object o, String name) {
        // The generic result is cast to String at return; a field of another type throws
        // ClassCastException.
        return ReflectionHelpers.getField(o, name);
    }

    private static List<String> images(Object report) {
        List<String> names = new ArrayList<>();
        // Collects the filename of each stored upload in order; a null report fails here.
        for (Object upload : (List<?>) ReflectionHelpers.getField(report, "images")) {
            names.add(ReflectionHelpers.getField(upload, "filename"));
        }
        return names;
    }
}
