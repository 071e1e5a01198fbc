/*
 * Binds the activity's nine annotated views to its fields and clears them again. The constructor
 * looks up each view by id in a source view, the window's decor view by default, and casts it to
 * the field's type. unbind nulls the same fields and may run only once.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.donkingliang.labels.LabelsView;
import com.seldevex.yunteacherpiano.R;

public class ClassAddressActivity_ViewBinding implements Unbinder {
  private ClassAddressActivity target;

  /**
   * Uses the whole window as the search root, so the views must already be in the content view, as
   * after setContentView.
   */
  @UiThread
  public ClassAddressActivity_ViewBinding(ClassAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassAddressActivity_ViewBinding(ClassAddressActivity target, View source) {
    this.target = target;

    // Each lookup is required: the string names the field in the error raised when the id is
    // absent or the view has another type.
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mSupBtnAddressSave = Utils.findRequiredViewAsType(source, R.id.supBtn_address_save, "field 'mSupBtnAddressSave'", SuperButton.class);
    target.mTvAddArea = Utils.findRequiredViewAsType(source, R.id.tv_add_area, "field 'mTvAddArea'", TextView.class);
    target.mLabelArea = Utils.findRequiredViewAsType(source, R.id.label_area, "field 'mLabelArea'", LabelsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAddressActivity target = this.target;
    // target is cleared before the fields, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only annotated fields are cleared; mListProvince, assigned by the dialogs, is not bound
    // here.
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvArea = null;
    target.mSupBtnAddressSave = null;
    target.mTvAddArea = null;
    target.mLabelArea = null;
  }
}
