/*
 * Looks up the registration-info screen's ten views in a given root, stores them in the activity's
 * fields, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the root and passes it to the two-argument constructor. Unbind may be called once, and
 * it leaves every bound field of the activity null.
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

public class RegisteredInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as spent.
   */
  private RegisteredInfoActivity target;

  @UiThread
  public RegisteredInfoActivity_ViewBinding(RegisteredInfoActivity target) {
    // The decor view is the top of the window, so the lookup covers all content the activity has
    // set; it has to run after setContentView, or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredInfoActivity_ViewBinding(RegisteredInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout or its
    // view is not of the given class, so layout and field types must stay in step.
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", TextView.class);
    target.mEdRegisteredInfoName = Utils.findRequiredViewAsType(source, R.id.ed_registered_info_name, "field 'mEdRegisteredInfoName'", EditText.class);
    target.mTvRegisteredInfoSex = Utils.findRequiredViewAsType(source, R.id.tv_registered_info_sex, "field 'mTvRegisteredInfoSex'", TextView.class);
    target.mEdRegisteredInfoTage = Utils.findRequiredViewAsType(source, R.id.ed_registered_info_tage, "field 'mEdRegisteredInfoTage'", EditText.class);
    target.mEdRegisteredInfoStudentname = Utils.findRequiredViewAsType(source, R.id.ed_registered_info_studentname, "field 'mEdRegisteredInfoStudentname'", EditText.class);
    target.mTvRegisteredInfoImage = Utils.findRequiredViewAsType(source, R.id.tv_registered_info_image, "field 'mTvRegisteredInfoImage'", TextView.class);
    target.mSupBtnRegisteredInfoLoginHide = Utils.findRequiredViewAsType(source, R.id.supBtn_registered_info_login_hide, "field 'mSupBtnRegisteredInfoLoginHide'", SuperButton.class);
    target.mSupBtnRegisteredInfoLogin = Utils.findRequiredViewAsType(source, R.id.supBtn_registered_info_login, "field 'mSupBtnRegisteredInfoLogin'", SuperButton.class);
    target.mIvRegisteredRight = Utils.findRequiredViewAsType(source, R.id.iv_registered_right, "field 'mIvRegisteredRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisteredInfoActivity target = this.target;
    // A second unbind is refused with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitle = null;
    target.ivBaseBack = null;
    target.mEdRegisteredInfoName = null;
    target.mTvRegisteredInfoSex = null;
    target.mEdRegisteredInfoTage = null;
    target.mEdRegisteredInfoStudentname = null;
    target.mTvRegisteredInfoImage = null;
    target.mSupBtnRegisteredInfoLoginHide = null;
    target.mSupBtnRegisteredInfoLogin = null;
    target.mIvRegisteredRight = null;
  }
}
