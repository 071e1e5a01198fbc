/*
 * Fills the activity's view fields by looking up each layout id under a root view and casting it
 * to the field's type. unbind sets the same fields back to null and can run only once. The
 * constructor must run after the layout is set, because it searches the views already in the
 * window.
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

import com.allen.library.SuperButton;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.utils.LastInputEditText;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target, View source) {
    this.target = target;

    // The quoted field name is there for the error raised when a view is missing or has the wrong
    // type.
    target.mIvBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'mIvBaseBack'", ImageView.class);
    target.mTvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'mTvBaseTitle'", TextView.class);
    target.mTvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'mTvBaseRight'", TextView.class);
    target.mLlSelectBank = Utils.findRequiredViewAsType(source, R.id.ll_select_bank, "field 'mLlSelectBank'", LinearLayout.class);
    target.mEdBankid = Utils.findRequiredViewAsType(source, R.id.ed_bankid, "field 'mEdBankid'", LastInputEditText.class);
    target.mEdBankid2 = Utils.findRequiredViewAsType(source, R.id.ed_bankid2, "field 'mEdBankid2'", LastInputEditText.class);
    target.mEdBankname = Utils.findRequiredViewAsType(source, R.id.ed_bankname, "field 'mEdBankname'", LastInputEditText.class);
    target.mSupBtnSave = Utils.findRequiredViewAsType(source, R.id.supBtn_save, "field 'mSupBtnSave'", SuperButton.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views once it is unbound.
    target.mIvBaseBack = null;
    target.mTvBaseTitle = null;
    target.mTvBaseRight = null;
    target.mLlSelectBank = null;
    target.mEdBankid = null;
    target.mEdBankid2 = null;
    target.mEdBankname = null;
    target.mSupBtnSave = null;
    target.mTvBank = null;
  }
}
