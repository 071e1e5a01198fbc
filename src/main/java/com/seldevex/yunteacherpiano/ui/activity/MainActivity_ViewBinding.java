/*
 * Binds MainActivity's tab labels, the mine panel and the panel's four rows from the layout by id
 * and checked type. It uses the decor view when no root is given. unbind() clears all eight fields
 * and the target once, a second call throws, and the fields must not be used afterwards.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldevex.yunteacherpiano.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view holds the content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mTvMainCurriculum = Utils.findRequiredViewAsType(source, R.id.tv_main_curriculum, "field 'mTvMainCurriculum'", TextView.class);
    target.mTvMainClassrecord = Utils.findRequiredViewAsType(source, R.id.tv_main_classrecord, "field 'mTvMainClassrecord'", TextView.class);
    target.mTvMainMine = Utils.findRequiredViewAsType(source, R.id.tv_main_mine, "field 'mTvMainMine'", TextView.class);
    target.mLlMainMine = Utils.findRequiredViewAsType(source, R.id.ll_main_mine, "field 'mLlMainMine'", LinearLayout.class);
    target.mLlMineUser = Utils.findRequiredViewAsType(source, R.id.ll_mine_user, "field 'mLlMineUser'", LinearLayout.class);
    target.mLlMineSalary = Utils.findRequiredViewAsType(source, R.id.ll_mine_salary, "field 'mLlMineSalary'", LinearLayout.class);
    target.mLlMineAppraisal = Utils.findRequiredViewAsType(source, R.id.ll_mine_appraisal, "field 'mLlMineAppraisal'", LinearLayout.class);
    target.mLlMineSetting = Utils.findRequiredViewAsType(source, R.id.ll_mine_setting, "field 'mLlMineSetting'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMainCurriculum = null;
    target.mTvMainClassrecord = null;
    target.mTvMainMine = null;
    target.mLlMainMine = null;
    target.mLlMineUser = null;
    target.mLlMineSalary = null;
    target.mLlMineAppraisal = null;
    target.mLlMineSetting = null;
  }
}
