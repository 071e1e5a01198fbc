/*
 * Looks up each injected view of TeachingExperienceActivity by id and stores it in the matching
 * field, then clears those fields again on unbind.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.seldevex.yunteacherpiano.R;

public class TeachingExperienceActivity_ViewBinding implements Unbinder {
  private TeachingExperienceActivity target;

  @UiThread
  public TeachingExperienceActivity_ViewBinding(TeachingExperienceActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachingExperienceActivity_ViewBinding(TeachingExperienceActivity target, View source) {
    this.target = target;

    // Each lookup reports the quoted field name if the id is absent or the view has a different
    // type.
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.mTvAddAward = Utils.findRequiredViewAsType(source, R.id.tv_add_award, "field 'mTvAddAward'", TextView.class);
    target.mListCertificate = Utils.findRequiredViewAsType(source, R.id.list_certificate, "field 'mListCertificate'", RecyclerView.class);
    target.mListAward = Utils.findRequiredViewAsType(source, R.id.list_award, "field 'mListAward'", RecyclerView.class);
    target.mSupBtnTeachingExperience = Utils.findRequiredViewAsType(source, R.id.supBtn_teaching_experience, "field 'mSupBtnTeachingExperience'", SuperButton.class);
    target.mEdExperience = Utils.findRequiredViewAsType(source, R.id.ed_experience, "field 'mEdExperience'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingExperienceActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references to the views; the activity must not use them after
    // this.
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.tvBaseRight = null;
    target.mTvAddAward = null;
    target.mListCertificate = null;
    target.mListAward = null;
    target.mSupBtnTeachingExperience = null;
    target.mEdExperience = null;
  }
}
