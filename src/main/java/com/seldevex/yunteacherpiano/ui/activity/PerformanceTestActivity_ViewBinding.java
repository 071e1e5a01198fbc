/*
 * Fills the three header fields of a PerformanceTestActivity with views found by id, and can
 * release them again. The one-argument form searches the activity's window, and the other accepts
 * any root view. The binder keeps the activity so unbind can null the same fields, and unbind may
 * be called only once.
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

public class PerformanceTestActivity_ViewBinding implements Unbinder {
  private PerformanceTestActivity target;

  @UiThread
  public PerformanceTestActivity_ViewBinding(PerformanceTestActivity target) {
    // Searching the decor view covers the whole content set by setContentView, so this must come
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformanceTestActivity_ViewBinding(PerformanceTestActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or not an ImageView; the quoted string names the field in that
    // error.
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceTestActivity target = this.target;
    // Reached on a second unbind, since the first one cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first is what makes a repeated call fail above instead of nulling fields
    // twice.
    this.target = null;

    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
  }
}
