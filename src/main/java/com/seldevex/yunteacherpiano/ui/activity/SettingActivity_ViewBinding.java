/*
 * Connects seven views of a SettingActivity to its fields: the header, the two password rows, the
 * sign-out text and the forgot-password link. The one-argument constructor searches the activity's
 * window, and the other accepts any root view. Each lookup casts to the field's type, so a missing
 * or mistyped id fails when the binder is built. The activity is kept so unbind can null the same
 * seven fields, and unbind may be called only once.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searching from the decor view reaches everything set by setContentView, so this must come
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or not an ImageView, and the quoted string names the field in
    // that error.
    target.mIvBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'mIvBaseBack'", ImageView.class);
    target.mTvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'mTvBaseTitle'", TextView.class);
    target.mTvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'mTvBaseRight'", TextView.class);
    target.mSettingPaypass = Utils.findRequiredViewAsType(source, R.id.setting_paypass, "field 'mSettingPaypass'", LinearLayout.class);
    target.mSettingLoginpass = Utils.findRequiredViewAsType(source, R.id.setting_loginpass, "field 'mSettingLoginpass'", LinearLayout.class);
    target.mSignOut = Utils.findRequiredViewAsType(source, R.id.sign_out, "field 'mSignOut'", TextView.class);
    // Bound last, although it is declared earlier in the activity; the order of lookups here has
    // no effect on the result.
    target.mTvLoginForgetpassword = Utils.findRequiredViewAsType(source, R.id.tv_login_forgetpassword, "field 'mTvLoginForgetpassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reached when unbind is called a second time, because the reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any repeated call fail above instead of nulling the
    // fields again.
    this.target = null;

    target.mIvBaseBack = null;
    target.mTvBaseTitle = null;
    target.mTvBaseRight = null;
    target.mSettingPaypass = null;
    target.mSettingLoginpass = null;
    target.mSignOut = null;
    target.mTvLoginForgetpassword = null;
  }
}
