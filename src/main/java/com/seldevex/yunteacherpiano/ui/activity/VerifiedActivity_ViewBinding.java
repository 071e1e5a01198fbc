/*
 * Binds VerifiedActivity's title bar, its two input fields and its submit button by id and checked
 * type. It searches the decor view unless a root is given. unbind() nulls all six fields and the
 * target, and calling it twice throws.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.seldevex.yunteacherpiano.R;

public class VerifiedActivity_ViewBinding implements Unbinder {
  private VerifiedActivity target;

  @UiThread
  public VerifiedActivity_ViewBinding(VerifiedActivity target) {
    // Requires setContentView to have run, since the lookup starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedActivity_ViewBinding(VerifiedActivity target, View source) {
    this.target = target;

    target.mIvBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'mIvBaseBack'", ImageView.class);
    target.mTvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'mTvBaseTitle'", TextView.class);
    target.mTvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'mTvBaseRight'", TextView.class);
    target.mEdVerifiedName = Utils.findRequiredViewAsType(source, R.id.ed_verified_name, "field 'mEdVerifiedName'", EditText.class);
    target.mEdVerifiedIdcard = Utils.findRequiredViewAsType(source, R.id.ed_verified_idcard, "field 'mEdVerifiedIdcard'", EditText.class);
    // The view is checked as a SuperButton, so the layout must use that class for this id.
    target.mSupBtnVerifiedSubmit = Utils.findRequiredViewAsType(source, R.id.supBtn_verified_submit, "field 'mSupBtnVerifiedSubmit'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifiedActivity target = this.target;
    // A second unbind() finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBaseBack = null;
    target.mTvBaseTitle = null;
    target.mTvBaseRight = null;
    target.mEdVerifiedName = null;
    target.mEdVerifiedIdcard = null;
    target.mSupBtnVerifiedSubmit = null;
  }
}
