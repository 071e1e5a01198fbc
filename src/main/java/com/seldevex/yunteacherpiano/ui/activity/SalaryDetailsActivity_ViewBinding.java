/*
 * Connects six views of a SalaryDetailsActivity to its fields: the header, the list, the
 * MultiStateLayout and the SwipeRefreshLayout. The one-argument constructor searches the
 * activity's window, and the other accepts any root view. Each lookup casts to the field's type,
 * so a layout with a missing or mismatched id fails at construction. The activity is kept so
 * unbind can null the same six fields, and unbind works once only.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.seldevex.yunteacherpiano.R;

public class SalaryDetailsActivity_ViewBinding implements Unbinder {
  private SalaryDetailsActivity target;

  @UiThread
  public SalaryDetailsActivity_ViewBinding(SalaryDetailsActivity target) {
    // The decor view is the window root, so the search covers all content placed by
    // setContentView; call this after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalaryDetailsActivity_ViewBinding(SalaryDetailsActivity target, View source) {
    this.target = target;

    // Throws, with the quoted field name in the message, if the id is absent or the view is not an
    // ImageView.
    target.mIvBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'mIvBaseBack'", ImageView.class);
    target.mTvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'mTvBaseTitle'", TextView.class);
    target.mTvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'mTvBaseRight'", TextView.class);
    target.mListSalary = Utils.findRequiredViewAsType(source, R.id.list_salary, "field 'mListSalary'", RecyclerView.class);
    // The MultiStateLayout class comes from the cn.refactor library, so the layout must declare
    // that exact type under this id.
    target.mMultiStateLayout = Utils.findRequiredViewAsType(source, R.id.multiStateLayout, "field 'mMultiStateLayout'", MultiStateLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryDetailsActivity target = this.target;
    // A second unbind ends here, because the first one set the reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields guarantees a repeated call fails at the check above.
    this.target = null;

    target.mIvBaseBack = null;
    target.mTvBaseTitle = null;
    target.mTvBaseRight = null;
    target.mListSalary = null;
    target.mMultiStateLayout = null;
    target.mSwipeRefreshLayout = null;
  }
}
