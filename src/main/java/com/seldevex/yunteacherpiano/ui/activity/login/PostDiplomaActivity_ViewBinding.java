/*
 * Connects the diploma-upload screen's views to its activity. The constructor looks up nine views
 * by resource id under a root view and stores each one in a field of the activity. unbind clears
 * those fields again. The activity's layout has to be set before binding, and unbind can run only
 * once for each binding.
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

public class PostDiplomaActivity_ViewBinding implements Unbinder {
  private PostDiplomaActivity target;

  @UiThread
  public PostDiplomaActivity_ViewBinding(PostDiplomaActivity target) {
    // The window's decor view is the root, so the lookup covers everything setContentView put in
    // place. If this runs before the layout is set, the required lookups below find nothing and
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDiplomaActivity_ViewBinding(PostDiplomaActivity target, View source) {
    this.target = target;

    // Every lookup needs a view with this id and of this class. A missing id or a wrong type
    // throws, and the quoted field name appears in the error message.
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.mEdPostdiaplomaName = Utils.findRequiredViewAsType(source, R.id.ed_postdiaploma_name, "field 'mEdPostdiaplomaName'", LastInputEditText.class);
    target.mIvPostdiplomaRight = Utils.findRequiredViewAsType(source, R.id.iv_postdiploma_right, "field 'mIvPostdiplomaRight'", ImageView.class);
    target.mEdPostdiaplomaStudentname = Utils.findRequiredViewAsType(source, R.id.ed_postdiaploma_studentname, "field 'mEdPostdiaplomaStudentname'", LastInputEditText.class);
    target.mSupBtnPostdiploma = Utils.findRequiredViewAsType(source, R.id.supBtn_postdiploma, "field 'mSupBtnPostdiploma'", SuperButton.class);
    target.mIvDiploma = Utils.findRequiredViewAsType(source, R.id.iv_diploma, "field 'mIvDiploma'", ImageView.class);
    target.mSupBtnPostdiplomaHide = Utils.findRequiredViewAsType(source, R.id.supBtn_postdiploma_hide, "field 'mSupBtnPostdiplomaHide'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDiplomaActivity target = this.target;
    // this.target is nulled on the next line, so a second call to unbind stops here with an
    // exception instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds any of the bound views.
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.mEdPostdiaplomaName = null;
    target.mIvPostdiplomaRight = null;
    target.mEdPostdiaplomaStudentname = null;
    target.mSupBtnPostdiploma = null;
    target.mIvDiploma = null;
    target.mSupBtnPostdiplomaHide = null;
  }
}
