/*
 * Connects a ShowGatewayItemActivity to its layout. The constructor looks up three required views
 * and stores them in the activity's fields. It then gives the two title-bar containers debounced
 * click listeners, and both listeners forward the tapped view to the activity's
 * onViewClicked(View). The two containers are kept here only so that unbind can remove their
 * listeners later. unbind may run once, and after it the activity no longer holds any of the bound
 * views.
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

public class ShowGatewayItemActivity_ViewBinding implements Unbinder {
  private ShowGatewayItemActivity target;

  private View llTitleLeft;

  private View llTitleRight;

  @UiThread
  public ShowGatewayItemActivity_ViewBinding(ShowGatewayItemActivity target) {
    // The window's decor view is the root of every lookup, so the activity's content view must be
    // set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowGatewayItemActivity_ViewBinding(final ShowGatewayItemActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view is not of the
    // given class, and the quoted description names the field in that error.
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xrvDelayTime = Utils.findRequiredViewAsType(source, R.id.xrv_delay_time, "field 'xrvDelayTime'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeft = view;
    // The debouncing listener drops taps that arrive before a previous tap has been handled, so a
    // double tap cannot call onViewClicked twice.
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
    ShowGatewayItemActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleRight = null;
    target.tvTitle = null;
    target.xrvDelayTime = null;

    llTitleLeft.setOnClickListener(null);
    llTitleLeft = null;
    llTitleRight.setOnClickListener(null);
    llTitleRight = null;
  }
}
