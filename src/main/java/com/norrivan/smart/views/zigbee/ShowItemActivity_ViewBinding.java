/*
 * Connects a ShowItemActivity to the same title bar and list ids as the gateway item screen. It
 * fills the activity's two title text fields and its XRecyclerView field. It then routes taps on
 * the left and right title containers through debounced listeners to onViewClicked(View), passing
 * the tapped view so the activity can tell the two apart. unbind reverses all of this once: it
 * nulls the activity's fields and removes both listeners.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;

public class ShowItemActivity_ViewBinding implements Unbinder {
  private ShowItemActivity target;

  private View llTitleLeft;

  private View llTitleRight;

  @UiThread
  public ShowItemActivity_ViewBinding(ShowItemActivity target) {
    // The decor view is used as the lookup root, so this constructor is only valid after the
    // content view has been inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowItemActivity_ViewBinding(final ShowItemActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xrvDelayTime = Utils.findRequiredViewAsType(source, R.id.xrv_delay_time, "field 'xrvDelayTime'", XRecyclerView.class);
    // This view is not stored on the activity; the local field exists only so unbind can reach it
    // and clear its listener.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
    llTitleRight = view;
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
    ShowItemActivity target = this.target;
    // A repeated unbind throws, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleRight = null;
    target.tvTitle = null;
    target.xrvDelayTime = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into a released activity.
    llTitleLeft.setOnClickListener(null);
    llTitleLeft = null;
    llTitleRight.setOnClickListener(null);
    llTitleRight = null;
  }
}
