/*
 * Binds BgSelectActivity's title text and background grid, and routes back-row clicks to
 * onViewClicked. unbind nulls both fields and detaches the listener, and it throws if called a
 * second time.
 */
package com.norrivan.smart.views.room;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class BgSelectActivity_ViewBinding implements Unbinder {
  private BgSelectActivity target;

  /**
   * Kept only so the click listener can be removed in unbind.
   */
  private View view7f080236;

  @UiThread
  public BgSelectActivity_ViewBinding(BgSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BgSelectActivity_ViewBinding(final BgSelectActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvRoomBg = Utils.findRequiredViewAsType(source, R.id.rv_room_bg, "field 'rvRoomBg'", RecyclerView.class);
    // The back row is looked up only for its click handler and has no field in the activity, so
    // unbind has no field to clear for it.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    view7f080236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BgSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvRoomBg = null;

    view7f080236.setOnClickListener(null);
    view7f080236 = null;
  }
}
