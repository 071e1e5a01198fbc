/*
 * Binds RoomActivity's seven annotated views by id when ButterKnife.bind(this) runs, and unbind
 * releases them. Each lookup is required, so a missing id or a wrong view type throws at bind
 * time.
 */
package com.seldevex.yunteacherpiano.qiniu.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.seldevex.yunteacherpiano.R;

public class RoomActivity_ViewBinding implements Unbinder {
  private RoomActivity target;

  @UiThread
  public RoomActivity_ViewBinding(RoomActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomActivity_ViewBinding(RoomActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error thrown when the view is absent or of another
    // type.
    target.mIvBaseBack = Utils.findRequiredViewAsType(source, R.id.iv_base_back, "field 'mIvBaseBack'", ImageView.class);
    target.mTvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title, "field 'mTvBaseTitle'", TextView.class);
    target.mTvBaseRight = Utils.findRequiredViewAsType(source, R.id.tv_base_right, "field 'mTvBaseRight'", TextView.class);
    target.mTvRoomCourseno = Utils.findRequiredViewAsType(source, R.id.tv_room_courseno, "field 'mTvRoomCourseno'", TextView.class);
    target.mTvRoomMobile = Utils.findRequiredViewAsType(source, R.id.tv_room_mobile, "field 'mTvRoomMobile'", TextView.class);
    target.mTvRoomCountdown = Utils.findRequiredViewAsType(source, R.id.tv_room_countdown, "field 'mTvRoomCountdown'", TextView.class);
    target.mSupBtnRoomOver = Utils.findRequiredViewAsType(source, R.id.supBtn_room_over, "field 'mSupBtnRoomOver'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as used before its fields are nulled.
    this.target = null;

    target.mIvBaseBack = null;
    target.mTvBaseTitle = null;
    target.mTvBaseRight = null;
    target.mTvRoomCourseno = null;
    target.mTvRoomMobile = null;
    target.mTvRoomCountdown = null;
    target.mSupBtnRoomOver = null;
  }
}
