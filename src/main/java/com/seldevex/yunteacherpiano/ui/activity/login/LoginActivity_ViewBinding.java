/*
 * Connects each view field of LoginActivity to its view in the inflated layout, looked up by id
 * and cast to the field's type. The constructor fills all eight fields. unbind sets them back to
 * null and drops the target, so any use of a view field after that sees null.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup needs the view to exist with the given type; the quoted field name is used only
    // in the error raised when it does not.
    target.mEdLoginPhonenumber = Utils.findRequiredViewAsType(source, R.id.ed_login_phonenumber, "field 'mEdLoginPhonenumber'", EditText.class);
    target.mEdLoginPassword = Utils.findRequiredViewAsType(source, R.id.ed_login_password, "field 'mEdLoginPassword'", EditText.class);
    target.mTvLoginForgetpassword = Utils.findRequiredViewAsType(source, R.id.tv_login_forgetpassword, "field 'mTvLoginForgetpassword'", TextView.class);
    target.mSupBtnLoginLogin = Utils.findRequiredViewAsType(source, R.id.supBtn_login_login, "field 'mSupBtnLoginLogin'", SuperButton.class);
    target.mSupBtnLoginRegistered = Utils.findRequiredViewAsType(source, R.id.supBtn_login_registered, "field 'mSupBtnLoginRegistered'", SuperButton.class);
    target.mSupBtnLoginLoginHide = Utils.findRequiredViewAsType(source, R.id.supBtn_login_login_hide, "field 'mSupBtnLoginLoginHide'", SuperButton.class);
    target.mImLoginHideordisplay = Utils.findRequiredViewAsType(source, R.id.im_login_hideordisplay, "field 'mImLoginHideordisplay'", ImageView.class);
    target.xieyi = Utils.findRequiredViewAsType(source, R.id.xieyi, "field 'xieyi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Detaching more than once throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdLoginPhonenumber = null;
    target.mEdLoginPassword = null;
    target.mTvLoginForgetpassword = null;
    target.mSupBtnLoginLogin = null;
    target.mSupBtnLoginRegistered = null;
    target.mSupBtnLoginLoginHide = null;
    target.mImLoginHideordisplay = null;
    target.xieyi = null;
  }
}
