/*
 * Connects RegisteredActivity's eleven view fields to their views in the layout by id, and later
 * clears them. The one-argument constructor searches the activity window's decor view, and unbind
 * can succeed only once per binding.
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

/**
 * 教师入驻注册
 */
public class RegisteredActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private RegisteredActivity target;

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // Uses the whole window's decor view as the search root, so the layout must already be set
    // with setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type under source. The quoted text names the
    // field in the error raised when that fails.
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.mEdRegisteredPhonenumber = Utils.findRequiredViewAsType(source, R.id.ed_registered_phonenumber, "field 'mEdRegisteredPhonenumber'", EditText.class);
    target.mEdRegisteredVcode = Utils.findRequiredViewAsType(source, R.id.ed_registered_vcode, "field 'mEdRegisteredVcode'", EditText.class);
    target.mTvRegisteredGetcode = Utils.findRequiredViewAsType(source, R.id.tv_registered_getcode, "field 'mTvRegisteredGetcode'", TextView.class);
    target.mEdRegisteredPassword = Utils.findRequiredViewAsType(source, R.id.ed_registered_password, "field 'mEdRegisteredPassword'", EditText.class);
    target.mImRegisteredHideordisplay = Utils.findRequiredViewAsType(source, R.id.im_registered_hideordisplay, "field 'mImRegisteredHideordisplay'", ImageView.class);
    target.mEdRegisteredPasswordAgain = Utils.findRequiredViewAsType(source, R.id.ed_registered_password_again, "field 'mEdRegisteredPasswordAgain'", EditText.class);
    target.mImRegisteredHideordisplayAgain = Utils.findRequiredViewAsType(source, R.id.im_registered_hideordisplay_again, "field 'mImRegisteredHideordisplayAgain'", ImageView.class);
    target.mSupBtnRegisteredLoginHide = Utils.findRequiredViewAsType(source, R.id.supBtn_registered_login_hide, "field 'mSupBtnRegisteredLoginHide'", SuperButton.class);
    target.mSupBtnRegisteredLogin = Utils.findRequiredViewAsType(source, R.id.supBtn_registered_login, "field 'mSupBtnRegisteredLogin'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisteredActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views; any later use of them sees
    // null.
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.mEdRegisteredPhonenumber = null;
    target.mEdRegisteredVcode = null;
    target.mTvRegisteredGetcode = null;
    target.mEdRegisteredPassword = null;
    target.mImRegisteredHideordisplay = null;
    target.mEdRegisteredPasswordAgain = null;
    target.mImRegisteredHideordisplayAgain = null;
    target.mSupBtnRegisteredLoginHide = null;
    target.mSupBtnRegisteredLogin = null;
  }
}
