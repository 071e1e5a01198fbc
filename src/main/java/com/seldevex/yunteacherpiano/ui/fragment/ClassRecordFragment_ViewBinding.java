/*
 * Fills the class record fragment's four view fields from the inflated root passed to
 * ButterKnife.bind(this, view) and clears them on unbind. Only the root-view constructor exists,
 * so the source must be the fragment's own inflated view.
 */
package com.seldevex.yunteacherpiano.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.seldevex.yunteacherpiano.R;

public class ClassRecordFragment_ViewBinding implements Unbinder {
  private ClassRecordFragment target;

  @UiThread
  public ClassRecordFragment_ViewBinding(ClassRecordFragment target, View source) {
    this.target = target;

    // Every lookup throws an exception if its id is absent under the given root or its view is of
    // another class.
    target.mListClassrecord = Utils.findRequiredViewAsType(source, R.id.list_classrecord, "field 'mListClassrecord'", RecyclerView.class);
    target.mIvClassdata = Utils.findRequiredViewAsType(source, R.id.iv_classdata, "field 'mIvClassdata'", ImageView.class);
    target.mMultiStateLayout = Utils.findRequiredViewAsType(source, R.id.multiStateLayout, "field 'mMultiStateLayout'", MultiStateLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRecordFragment target = this.target;
    // Thrown on a second unbind, so each onDestroyView must pair with exactly one onCreateView
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListClassrecord = null;
    target.mIvClassdata = null;
    target.mMultiStateLayout = null;
    target.mSwipeRefreshLayout = null;
  }
}
