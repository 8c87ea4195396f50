/*
 * Binds the views of a trigger-device screen to fields of TriggerDeviceActivity and sends clicks
 * to its onViewClicked method. The constructor looks up each view in the given root and fills the
 * four view fields. It also attaches a debouncing listener to three clickable views and keeps
 * those views in its own fields. unbind later nulls the activity fields, detaches the listeners
 * and can run only once.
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

public class TriggerDeviceActivity_ViewBinding implements Unbinder {
  private TriggerDeviceActivity target;

  private View xrvAlertTriggerDeviceListView;

  private View llTitleLeftView;

  private View llTitleRightView;

  @UiThread
  public TriggerDeviceActivity_ViewBinding(TriggerDeviceActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TriggerDeviceActivity_ViewBinding(final TriggerDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A required lookup throws when the id is absent from the layout; the description string only
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.xrv_alert_trigger_device_list, "field 'xrvAlertTriggerDeviceList' and method 'onViewClicked'");
    target.xrvAlertTriggerDeviceList = Utils.castView(view, R.id.xrv_alert_trigger_device_list, "field 'xrvAlertTriggerDeviceList'", XRecyclerView.class);
    xrvAlertTriggerDeviceListView = view;
    // A debouncing listener ignores a click that comes before the previous one has been handled,
    // so the activity gets one onViewClicked per quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvNoTriggerDevice = Utils.findRequiredViewAsType(source, R.id.tv_no_trigger_device, "field 'tvNoTriggerDevice'", TextView.class);
    // The two title containers have no field in the activity, so only this binding holds them and
    // unbind can still remove their listeners.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_right, "method 'onViewClicked'");
    llTitleRightView = view;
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
    TriggerDeviceActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the view hierarchy.
    target.tvTitle = null;
    target.xrvAlertTriggerDeviceList = null;
    target.tvTitleRight = null;
    target.tvNoTriggerDevice = null;

    xrvAlertTriggerDeviceListView.setOnClickListener(null);
    xrvAlertTriggerDeviceListView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
  }
}
