/*
 * Connects the nine views of the change-password screen to the matching fields of a
 * ForGetPasswordActivity and nulls them again in unbind. ButterKnife.bind(this) in the activity's
 * onCreate is what creates this binding, after setContentView has filled the window.
 */
package com.seldevex.yunteacherpiano.ui.activity.login;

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

public class ForGetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a non-null value means the binding is still active.
   */
  private ForGetPasswordActivity target;

  @UiThread
  public ForGetPasswordActivity_ViewBinding(ForGetPasswordActivity target) {
    // Defaults the source to the decor view, so every id below must exist somewhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForGetPasswordActivity_ViewBinding(ForGetPasswordActivity target, View source) {
    this.target = target;

    // Lookups run in field order and throw at the first missing or mistyped view, naming the field
    // in the message. Both mSupBtnForgetLoginHide and mSupBtnForgetLogin must exist in the layout
    // even though only one is shown at a time.
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.mEdForgetPhonenumber = Utils.findRequiredViewAsType(source, R.id.ed_forget_phonenumber, "field 'mEdForgetPhonenumber'", EditText.class);
    target.mEdForgetVcode = Utils.findRequiredViewAsType(source, R.id.ed_forget_vcode, "field 'mEdForgetVcode'", EditText.class);
    target.mEdForgetPassword = Utils.findRequiredViewAsType(source, R.id.ed_forget_password, "field 'mEdForgetPassword'", EditText.class);
    target.mImForgetHideordisplay = Utils.findRequiredViewAsType(source, R.id.im_forget_hideordisplay, "field 'mImForgetHideordisplay'", ImageView.class);
    target.mTvForgetGetcode = Utils.findRequiredViewAsType(source, R.id.tv_forget_getcode, "field 'mTvForgetGetcode'", TextView.class);
    target.mSupBtnForgetLoginHide = Utils.findRequiredViewAsType(source, R.id.supBtn_forget_login_hide, "field 'mSupBtnForgetLoginHide'", SuperButton.class);
    target.mSupBtnForgetLogin = Utils.findRequiredViewAsType(source, R.id.supBtn_forget_login, "field 'mSupBtnForgetLogin'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForGetPasswordActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are nulled; the click listeners that setInit attached to these views are not
    // removed here.
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.mEdForgetPhonenumber = null;
    target.mEdForgetVcode = null;
    target.mEdForgetPassword = null;
    target.mImForgetHideordisplay = null;
    target.mTvForgetGetcode = null;
    target.mSupBtnForgetLoginHide = null;
    target.mSupBtnForgetLogin = null;
  }
}
