/*
 * Looks up each injected view of UserActivity by id and stores it in the matching field, then
 * clears those fields again on unbind.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldevex.yunteacherpiano.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    // With no explicit root, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    // Each lookup reports the quoted field name if the id is absent or the view has a different
    // type.
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.mLlUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mLlUserInfo'", LinearLayout.class);
    target.mLlUserVerified = Utils.findRequiredViewAsType(source, R.id.ll_user_verified, "field 'mLlUserVerified'", LinearLayout.class);
    target.mLlUserTeaching = Utils.findRequiredViewAsType(source, R.id.ll_user_teaching, "field 'mLlUserTeaching'", LinearLayout.class);
    target.mLlUserPerformancetext = Utils.findRequiredViewAsType(source, R.id.ll_user_performancetext, "field 'mLlUserPerformancetext'", LinearLayout.class);
    target.mLlUserEducation = Utils.findRequiredViewAsType(source, R.id.ll_user_education, "field 'mLlUserEducation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set to null, so the activity must not touch these views after unbinding.
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.mLlUserInfo = null;
    target.mLlUserVerified = null;
    target.mLlUserTeaching = null;
    target.mLlUserPerformancetext = null;
    target.mLlUserEducation = null;
  }
}
