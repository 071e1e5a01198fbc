/*
 * Binds views from the CourseDetailsAnnalActivity layout to the activity's fields, and clears them
 * again through ButterKnife's Unbinder contract. A constructor looks up each view by resource id
 * under a source view and casts it to the field's type. Later, unbind nulls every field that was
 * set, and it may run only once.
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

public class CourseDetailsAnnalActivity_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null means the bindings were already cleared.
     */
    private CourseDetailsAnnalActivity target;

    @UiThread
    public CourseDetailsAnnalActivity_ViewBinding(CourseDetailsAnnalActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailsAnnalActivity_ViewBinding(CourseDetailsAnnalActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mIvTeacherAvalar = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avalar, "field 'mIvTeacherAvalar'", CircleImageView.class);
        target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
        target.mTvParentName = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'mTvParentName'", TextView.class);
        target.mListScore = Utils.findRequiredViewAsType(source, R.id.list_score, "field 'mListScore'", RecyclerView.class);
        target.mIvPhiz = Utils.findRequiredViewAsType(source, R.id.iv_phiz, "field 'mIvPhiz'", CircleImageView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        target.mListEvaluationContext = Utils.findRequiredViewAsType(source, R.id.list_evaluation_context, "field 'mListEvaluationContext'", RecyclerView.class);
        target.mListMessage = Utils.findRequiredViewAsType(source, R.id.list_message, "field 'mListMessage'", RecyclerView.class);
        target.mTvLiuyan = Utils.findRequiredViewAsType(source, R.id.tv_liuyan, "field 'mTvLiuyan'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDetailsAnnalActivity target = this.target;
        // A second call to unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes the check above catch a repeat call.
        this.target = null;

        // Dropping these references stops the activity from holding its views after unbinding.
        target.mIvBack = null;
        target.mIvTeacherAvalar = null;
        target.mTvCourseName = null;
        target.mTvParentName = null;
        target.mListScore = null;
        target.mIvPhiz = null;
        target.mTvComment = null;
        target.mListEvaluationContext = null;
        target.mListMessage = null;
        target.mTvLiuyan = null;
    }
}
