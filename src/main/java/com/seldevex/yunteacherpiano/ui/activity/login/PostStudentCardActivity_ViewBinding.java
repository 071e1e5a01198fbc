/*
 * Connects the student-card screen's views to PostStudentCardActivity. The constructor finds nine
 * views by resource id under a root view and writes each into the matching activity field. unbind
 * nulls them again. Binding has to happen after the layout is inflated, and each binding can be
 * unbound only once.
 */
package com.seldevex.yunteacherpiano.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.utils.LastInputEditText;

public class PostStudentCardActivity_ViewBinding implements Unbinder {
  private PostStudentCardActivity target;

  @UiThread
  public PostStudentCardActivity_ViewBinding(PostStudentCardActivity target) {
    // Uses the window's decor view as the lookup root. It only finds the views once setContentView
    // has run, as onCreate in the activity arranges.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostStudentCardActivity_ViewBinding(PostStudentCardActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the requested class. The quoted text names
    // the failing field in the error.
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.mIvStudentcardRight = Utils.findRequiredViewAsType(source, R.id.iv_studentcard_right, "field 'mIvStudentcardRight'", ImageView.class);
    target.mSupBtnStudentcardHide = Utils.findRequiredViewAsType(source, R.id.supBtn_studentcard_hide, "field 'mSupBtnStudentcardHide'", SuperButton.class);
    target.mSupBtnStudentcard = Utils.findRequiredViewAsType(source, R.id.supBtn_studentcard, "field 'mSupBtnStudentcard'", SuperButton.class);
    target.mEdStudentcardName = Utils.findRequiredViewAsType(source, R.id.ed_studentcard_name, "field 'mEdStudentcardName'", LastInputEditText.class);
    target.mEdStudentcardStudentname = Utils.findRequiredViewAsType(source, R.id.ed_studentcard_studentname, "field 'mEdStudentcardStudentname'", LastInputEditText.class);
    target.mIvStudentcard = Utils.findRequiredViewAsType(source, R.id.iv_studentcard, "field 'mIvStudentcard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostStudentCardActivity target = this.target;
    // The target reference is cleared just below, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view reference so the activity no longer holds them after unbinding.
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.mIvStudentcardRight = null;
    target.mSupBtnStudentcardHide = null;
    target.mSupBtnStudentcard = null;
    target.mEdStudentcardName = null;
    target.mEdStudentcardStudentname = null;
    target.mIvStudentcard = null;
  }
}
