/*
 * Connects each view field of UserInfoActivity to its view by layout id, and sets all of them back
 * to null on unbind. The constructors look every view up in a given root, by default the window's
 * decor view, and assign it straight to the activity's fields. unbind can run once only, since it
 * clears the target first.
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
import com.seldevex.yunteacherpiano.utils.TextEditTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; a null value marks the binding as already cleared.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so the lookup works only after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type, so the layout and the field types must stay in step.
    target.ivBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'ivBaseBack'", ImageView.class);
    target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'tvBaseTitle'", TextView.class);
    target.mLlUserAvatar = Utils.findRequiredViewAsType(source, R.id.ll_user_avatar, "field 'mLlUserAvatar'", LinearLayout.class);
    target.mLlUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'mLlUserName'", LinearLayout.class);
    target.mLlUserSex = Utils.findRequiredViewAsType(source, R.id.ll_user_sex, "field 'mLlUserSex'", LinearLayout.class);
    target.mLlUserBirthday = Utils.findRequiredViewAsType(source, R.id.ll_user_birthday, "field 'mLlUserBirthday'", LinearLayout.class);
    target.mLlUserPhone = Utils.findRequiredViewAsType(source, R.id.ll_user_phone, "field 'mLlUserPhone'", LinearLayout.class);
    target.mLlUserAddress = Utils.findRequiredViewAsType(source, R.id.ll_user_address, "field 'mLlUserAddress'", LinearLayout.class);
    target.tvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'tvBaseRight'", TextView.class);
    target.mTvUserAvatar = Utils.findRequiredViewAsType(source, R.id.tv_user_avatar, "field 'mTvUserAvatar'", CircleImageView.class);
    target.mTvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'mTvUserSex'", TextView.class);
    target.mTvUserBirthday = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday, "field 'mTvUserBirthday'", TextView.class);
    target.mTvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'mTvUserAddress'", TextView.class);
    target.mEdUserName = Utils.findRequiredViewAsType(source, R.id.ed_user_name, "field 'mEdUserName'", TextEditTextView.class);
    target.mEdUserPhone = Utils.findRequiredViewAsType(source, R.id.ed_user_phone, "field 'mEdUserPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released; any later use of these fields in the
    // activity meets null.
    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.mLlUserAvatar = null;
    target.mLlUserName = null;
    target.mLlUserSex = null;
    target.mLlUserBirthday = null;
    target.mLlUserPhone = null;
    target.mLlUserAddress = null;
    target.tvBaseRight = null;
    target.mTvUserAvatar = null;
    target.mTvUserSex = null;
    target.mTvUserBirthday = null;
    target.mTvUserAddress = null;
    target.mEdUserName = null;
    target.mEdUserPhone = null;
  }
}
