/*
 * Binds the five views of the registration photo screen into the activity's fields and nulls them
 * on unbind, using the same one-shot pattern. The single-argument constructor searches the
 * window's decor view, and a second unbind throws.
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

public class RegisteredPhotoActivity_ViewBinding implements Unbinder {
  private RegisteredPhotoActivity target;

  @UiThread
  public RegisteredPhotoActivity_ViewBinding(RegisteredPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredPhotoActivity_ViewBinding(RegisteredPhotoActivity target, View source) {
    this.target = target;

    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", TextView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    // The id card field is looked up as LastInputEditText, so the layout must declare that custom
    // class at this id, or the lookup throws.
    target.mEdRegisteredPhotoIdcard = Utils.findRequiredViewAsType(source, R.id.ed_registered_photo_idcard, "field 'mEdRegisteredPhotoIdcard'", LastInputEditText.class);
    target.mIvRegisteredPhotoDiploma = Utils.findRequiredViewAsType(source, R.id.iv_registered_photo_diploma, "field 'mIvRegisteredPhotoDiploma'", ImageView.class);
    target.mSupBtnRegisteredPhotoLogin = Utils.findRequiredViewAsType(source, R.id.supBtn_registered_photo_login, "field 'mSupBtnRegisteredPhotoLogin'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisteredPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this binding object no longer keeps the activity reachable.
    this.target = null;

    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.mEdRegisteredPhotoIdcard = null;
    target.mIvRegisteredPhotoDiploma = null;
    target.mSupBtnRegisteredPhotoLogin = null;
  }
}
