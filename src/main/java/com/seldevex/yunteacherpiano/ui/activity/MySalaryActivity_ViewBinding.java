/*
 * Looks up six views of a MySalaryActivity by id, stores them in its fields, and clears them again
 * later. The one-argument constructor searches the activity's whole window, and the two-argument
 * one searches any given root view. Both cast each match to its field's type and keep the
 * activity, so unbind can null the same six fields once.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldevex.yunteacherpiano.R;

public class MySalaryActivity_ViewBinding implements Unbinder {
  private MySalaryActivity target;

  @UiThread
  public MySalaryActivity_ViewBinding(MySalaryActivity target) {
    // The decor view is the window's root, so every id placed by setContentView can be reached;
    // this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySalaryActivity_ViewBinding(MySalaryActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has another class, this throws, and the quoted text names
    // the field in the message.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvSalaryDetail = Utils.findRequiredViewAsType(source, R.id.tv_salary_detail, "field 'mTvSalaryDetail'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvFreeze = Utils.findRequiredViewAsType(source, R.id.tv_freeze, "field 'mTvFreeze'", TextView.class);
    target.mLlBankCard = Utils.findRequiredViewAsType(source, R.id.ll_bank_card, "field 'mLlBankCard'", LinearLayout.class);
    target.mLlWithdraw = Utils.findRequiredViewAsType(source, R.id.ll_withdraw, "field 'mLlWithdraw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySalaryActivity target = this.target;
    // A second unbind lands here, because the reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeat call always fails at the check
    // above.
    this.target = null;

    target.mIvBack = null;
    target.mTvSalaryDetail = null;
    target.mTvAccount = null;
    target.mTvFreeze = null;
    target.mLlBankCard = null;
    target.mLlWithdraw = null;
  }
}
