/*
 * Binding happens all at once in the constructor and fails fast on a missing or mistyped view.
 * unbind() nulls the activity's four fields, detaches the one listener and throws if called a
 * second time.
 */
package com.norrivan.smart.views.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;
import com.norrivan.smart.widget.MySwipeRefreshLayout;

/**
 * ButterKnife binding for MyDeviceListActivity: the title, list, refresh layout and empty text,
 * and the back area routed to onViewClicked.
 */
public class MyDeviceListActivity_ViewBinding implements Unbinder {
  private MyDeviceListActivity target;

  /**
   * Kept only so unbind() can detach its listener, since the activity has no field for the back
   * area.
   */
  private View viewAppBack;

  @UiThread
  public MyDeviceListActivity_ViewBinding(MyDeviceListActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDeviceListActivity_ViewBinding(final MyDeviceListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xrvMyDeviceList = Utils.findRequiredViewAsType(source, R.id.xrv_my_device_list, "field 'xrvMyDeviceList'", XRecyclerView.class);
    // The view must be the app's MySwipeRefreshLayout, or the type check throws.
    target.srlMyDeviceList = Utils.findRequiredViewAsType(source, R.id.srl_my_device_list, "field 'srlMyDeviceList'", MySwipeRefreshLayout.class);
    target.tvMyDeviceEmpty = Utils.findRequiredViewAsType(source, R.id.tv_my_device_empty, "field 'tvMyDeviceEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_app_back, "method 'onViewClicked'");
    viewAppBack = view;
    // The debouncing listener ignores a repeat click until a reset posted to the main thread runs.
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
    MyDeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes any second call hit the throw above.
    this.target = null;

    target.tvTitle = null;
    target.xrvMyDeviceList = null;
    target.srlMyDeviceList = null;
    target.tvMyDeviceEmpty = null;

    viewAppBack.setOnClickListener(null);
    viewAppBack = null;
  }
}
