/*
 * Binds MyAppraisalActivity's annotated view fields to the views with matching ids, and clears
 * them again on unbind. The constructor looks up each id under the given root, by default the
 * window's decor view, and assigns the result straight into the activity's package-visible fields.
 * unbind then nulls the same fields and drops the activity reference. The field list here must
 * match the activity's @BindView fields one for one; a field missing here is never assigned.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.seldevex.yunteacherpiano.R;

public class MyAppraisalActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and unbind uses that to refuse a second call.
   */
  private MyAppraisalActivity target;

  @UiThread
  public MyAppraisalActivity_ViewBinding(MyAppraisalActivity target) {
    // Uses the decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAppraisalActivity_ViewBinding(MyAppraisalActivity target, View source) {
    this.target = target;

    // The findRequiredView methods throw when an id is not in the layout, and the quoted field
    // name appears in the message. The AsType variants also cast to the given class.
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.mTvAppraisalAll = Utils.findRequiredViewAsType(source, R.id.tv_appraisal_all, "field 'mTvAppraisalAll'", TextView.class);
    // The underline views are bound as plain View, so no type check is made for them.
    target.mVAppraisalAll = Utils.findRequiredView(source, R.id.v_appraisal_all, "field 'mVAppraisalAll'");
    target.mLlAppraisalAll = Utils.findRequiredViewAsType(source, R.id.ll_appraisal_all, "field 'mLlAppraisalAll'", LinearLayout.class);
    target.mTvAppraisalGood = Utils.findRequiredViewAsType(source, R.id.tv_appraisal_good, "field 'mTvAppraisalGood'", TextView.class);
    target.mVAppraisalGood = Utils.findRequiredView(source, R.id.v_appraisal_good, "field 'mVAppraisalGood'");
    target.mLlAppraisalGood = Utils.findRequiredViewAsType(source, R.id.ll_appraisal_good, "field 'mLlAppraisalGood'", LinearLayout.class);
    target.mTvAppraisalMedium = Utils.findRequiredViewAsType(source, R.id.tv_appraisal_medium, "field 'mTvAppraisalMedium'", TextView.class);
    target.mVAppraisalMedium = Utils.findRequiredView(source, R.id.v_appraisal_medium, "field 'mVAppraisalMedium'");
    target.mLlAppraisalMedium = Utils.findRequiredViewAsType(source, R.id.ll_appraisal_medium, "field 'mLlAppraisalMedium'", LinearLayout.class);
    target.mTvAppraisalInferior = Utils.findRequiredViewAsType(source, R.id.tv_appraisal_inferior, "field 'mTvAppraisalInferior'", TextView.class);
    target.mVAppraisalInferiuor = Utils.findRequiredView(source, R.id.v_appraisal_inferiuor, "field 'mVAppraisalInferiuor'");
    target.mLlAppraisalInferior = Utils.findRequiredViewAsType(source, R.id.ll_appraisal_inferior, "field 'mLlAppraisalInferior'", LinearLayout.class);
    target.mListAppraisal = Utils.findRequiredViewAsType(source, R.id.list_appraisal, "field 'mListAppraisal'", RecyclerView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.mMultiStateLayout = Utils.findRequiredViewAsType(source, R.id.multiStateLayout, "field 'mMultiStateLayout'", MultiStateLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppraisalActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field is null, so the activity must not touch these views once
    // unbind has run.
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.mTvAppraisalAll = null;
    target.mVAppraisalAll = null;
    target.mLlAppraisalAll = null;
    target.mTvAppraisalGood = null;
    target.mVAppraisalGood = null;
    target.mLlAppraisalGood = null;
    target.mTvAppraisalMedium = null;
    target.mVAppraisalMedium = null;
    target.mLlAppraisalMedium = null;
    target.mTvAppraisalInferior = null;
    target.mVAppraisalInferiuor = null;
    target.mLlAppraisalInferior = null;
    target.mListAppraisal = null;
    target.tvBaseRight = null;
    target.mMultiStateLayout = null;
    target.mSwipeRefreshLayout = null;
  }
}
