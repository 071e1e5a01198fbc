/*
 * Wires the course detail screen's view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the activity's decor view, while the two-argument one
 * searches any given root. Both assign each field by id and checked type. unbind() must be the
 * last call: it drops the target and nulls every field so the views can be released, and a second
 * call throws.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldevex.yunteacherpiano.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseDetailscurriCulumActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); null afterwards marks the binding as cleared.
     */
    private CourseDetailscurriCulumActivity target;

    @UiThread
    public CourseDetailscurriCulumActivity_ViewBinding(CourseDetailscurriCulumActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run before
        // this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailscurriCulumActivity_ViewBinding(CourseDetailscurriCulumActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is absent from the
        // layout or the view is not of the given class.
        target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
        target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
        target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
        target.mIvAvalar = Utils.findRequiredViewAsType(source, R.id.iv_avalar, "field 'mIvAvalar'", CircleImageView.class);
        target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'mTvCourseType'", TextView.class);
        target.mTvCourseStatus = Utils.findRequiredViewAsType(source, R.id.tv_course_status, "field 'mTvCourseStatus'", TextView.class);
        target.mListAnnal = Utils.findRequiredViewAsType(source, R.id.list_annal, "field 'mListAnnal'", RecyclerView.class);
        target.mListClaimcourse = Utils.findRequiredViewAsType(source, R.id.list_claimcourse, "field 'mListClaimcourse'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailscurriCulumActivity target = this.target;
        // Guards against unbinding twice, since an earlier call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBaseBack = null;
        target.tvBaseTitle = null;
        target.tvBaseRight = null;
        target.mIvAvalar = null;
        target.mTvTeacherName = null;
        target.mTvTime = null;
        target.mTvCourseName = null;
        target.mTvAddress = null;
        target.mTvCourseType = null;
        target.mTvCourseStatus = null;
        target.mListAnnal = null;
        target.mListClaimcourse = null;
    }
}
