/*
 * Connects eighteen views of the appraisal-writing screen to fields of a WriteAppraisalActivity
 * and nulls them all in unbind. These are three seek bars, three recycler lists, eight text views,
 * an edit box, a back image, a submit button and a layout. Each view is looked up by id under a
 * source view, which defaults to the window's decor view, and a view that is absent stops binding
 * with an exception.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.seldevex.yunteacherpiano.R;

public class WriteAppraisalActivity_ViewBinding implements Unbinder {
  private WriteAppraisalActivity target;

  @UiThread
  public WriteAppraisalActivity_ViewBinding(WriteAppraisalActivity target) {
    // Uses the decor view so that views anywhere in the window are found, so this runs only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteAppraisalActivity_ViewBinding(WriteAppraisalActivity target, View source) {
    // target is stored before the lookups so that unbind can later find and clear it.
    this.target = target;

    // Binding stops at the first required view that is missing or of another class, because
    // findRequiredViewAsType throws; fields assigned before that point stay assigned.
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.mSekEditPitch = Utils.findRequiredViewAsType(source, R.id.sek_edit_pitch, "field 'mSekEditPitch'", SeekBar.class);
    target.mSekEditRhythm = Utils.findRequiredViewAsType(source, R.id.sek_edit_rhythm, "field 'mSekEditRhythm'", SeekBar.class);
    target.mSekEditProficiency = Utils.findRequiredViewAsType(source, R.id.sek_edit_proficiency, "field 'mSekEditProficiency'", SeekBar.class);
    target.mTvWaPitch = Utils.findRequiredViewAsType(source, R.id.tv_wa_pitch, "field 'mTvWaPitch'", TextView.class);
    target.mTvWaRhythm = Utils.findRequiredViewAsType(source, R.id.tv_wa_rhythm, "field 'mTvWaRhythm'", TextView.class);
    target.mTvWaProficiency = Utils.findRequiredViewAsType(source, R.id.tv_wa_proficiency, "field 'mTvWaProficiency'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.mFbEditNum = Utils.findRequiredViewAsType(source, R.id.fb_edit_num, "field 'mFbEditNum'", TextView.class);
    target.mEdFeedback = Utils.findRequiredViewAsType(source, R.id.ed_feedback, "field 'mEdFeedback'", EditText.class);
    target.mListTagRadio = Utils.findRequiredViewAsType(source, R.id.list_tag_radio, "field 'mListTagRadio'", RecyclerView.class);
    target.mListTagCheck = Utils.findRequiredViewAsType(source, R.id.list_tag_check, "field 'mListTagCheck'", RecyclerView.class);
    target.mSupBtnSubmit = Utils.findRequiredViewAsType(source, R.id.supBtn_submit, "field 'mSupBtnSubmit'", SuperButton.class);
    target.mListPhotoupload = Utils.findRequiredViewAsType(source, R.id.list_photoupload, "field 'mListPhotoupload'", RecyclerView.class);
    target.mTvStudentname = Utils.findRequiredViewAsType(source, R.id.tv_studentname, "field 'mTvStudentname'", TextView.class);
    target.mTvClasstime = Utils.findRequiredViewAsType(source, R.id.tv_classtime, "field 'mTvClasstime'", TextView.class);
    // tanchushouqi is bound as a LinearLayout, so the view with this id in the layout must be a
    // LinearLayout or a subclass of it.
    target.tanchushouqi = Utils.findRequiredViewAsType(source, R.id.tanchushouqi, "field 'tanchushouqi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteAppraisalActivity target = this.target;
    // Unbinding twice is an error: the first call set target to null, so the second one fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one list must also be
    // added to the other.
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.mSekEditPitch = null;
    target.mSekEditRhythm = null;
    target.mSekEditProficiency = null;
    target.mTvWaPitch = null;
    target.mTvWaRhythm = null;
    target.mTvWaProficiency = null;
    target.tvBaseRight = null;
    target.mFbEditNum = null;
    target.mEdFeedback = null;
    target.mListTagRadio = null;
    target.mListTagCheck = null;
    target.mSupBtnSubmit = null;
    target.mListPhotoupload = null;
    target.mTvStudentname = null;
    target.mTvClasstime = null;
    target.tanchushouqi = null;
  }
}
