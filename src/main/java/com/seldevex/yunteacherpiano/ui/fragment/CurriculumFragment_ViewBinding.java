/*
 * Connects CurriculumFragment's annotated fields to views in its layout. The constructor looks up
 * each of the eight views by id and assigns it to the fragment's field, failing at once if one is
 * absent or of another type. unbind sets every one of those fields back to null and drops the
 * fragment, so a second call throws.
 */
package com.seldevex.yunteacherpiano.ui.fragment;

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

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.seldevex.yunteacherpiano.R;

public class CurriculumFragment_ViewBinding implements Unbinder {
  private CurriculumFragment target;

  @UiThread
  public CurriculumFragment_ViewBinding(CurriculumFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing from the layout or the
    // view is not of the given class.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
    target.listCurriculum = Utils.findRequiredViewAsType(source, R.id.list_curriculum, "field 'listCurriculum'", RecyclerView.class);
    target.mIvClassdata = Utils.findRequiredViewAsType(source, R.id.iv_classdata, "field 'mIvClassdata'", ImageView.class);
    target.mMultiStateLayout = Utils.findRequiredViewAsType(source, R.id.multiStateLayout, "field 'mMultiStateLayout'", MultiStateLayout.class);
    target.bouncescrollview = Utils.findRequiredViewAsType(source, R.id.bouncescrollview, "field 'bouncescrollview'", ScrollView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    target.mTvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian, "field 'mTvShijian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurriculumFragment target = this.target;
    // A null target means unbind already ran; calling it twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the fragment.
    this.target = null;

    target.calendarView = null;
    target.calendarLayout = null;
    target.listCurriculum = null;
    target.mIvClassdata = null;
    target.mMultiStateLayout = null;
    target.bouncescrollview = null;
    target.mTvData = null;
    target.mTvShijian = null;
  }
}
