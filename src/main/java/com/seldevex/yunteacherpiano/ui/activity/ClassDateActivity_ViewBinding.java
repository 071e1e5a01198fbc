/*
 * Connects ClassDateActivity's view fields to the views in its layout by id, and clears them
 * again. Construction looks up every view and fails if one is missing or has the wrong type;
 * unbind nulls the fields and may run only once.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.allen.library.SuperButton;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.seldevex.yunteacherpiano.R;

public class ClassDateActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private ClassDateActivity target;

  @UiThread
  public ClassDateActivity_ViewBinding(ClassDateActivity target) {
    // With no explicit root the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDateActivity_ViewBinding(ClassDateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.listClassdata = Utils.findRequiredViewAsType(source, R.id.list_classdata, "field 'listClassdata'", RecyclerView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.scrClassdata = Utils.findRequiredViewAsType(source, R.id.scr_classdata, "field 'scrClassdata'", ScrollView.class);
    target.mSupBtnClassdataOk = Utils.findRequiredViewAsType(source, R.id.supBtn_classdata_ok, "field 'mSupBtnClassdataOk'", SuperButton.class);
    target.mMultiStateLayout = Utils.findRequiredViewAsType(source, R.id.multiStateLayout, "field 'mMultiStateLayout'", MultiStateLayout.class);
    target.mTvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'mTvShijian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDateActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.calendarView = null;
    target.listClassdata = null;
    target.calendarLayout = null;
    target.scrClassdata = null;
    target.mSupBtnClassdataOk = null;
    target.mMultiStateLayout = null;
    target.mTvShijian = null;
  }
}
