/*
 * Assigns LeaveActivity's three title bar fields from its layout by id and type. unbind() nulls
 * them once, and a second unbind throws.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldevex.yunteacherpiano.R;

public class LeaveActivity_ViewBinding implements Unbinder {
  private LeaveActivity target;

  @UiThread
  public LeaveActivity_ViewBinding(LeaveActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveActivity_ViewBinding(LeaveActivity target, View source) {
    this.target = target;

    target.mIvBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'mIvBaseBack'", ImageView.class);
    target.mTvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'mTvBaseTitle'", TextView.class);
    target.mTvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'mTvBaseRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveActivity target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBaseBack = null;
    target.mTvBaseTitle = null;
    target.mTvBaseRight = null;
  }
}
