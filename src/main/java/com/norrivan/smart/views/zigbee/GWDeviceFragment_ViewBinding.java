/*
 * Binds GWDeviceFragment's three view fields to their ids in the given view tree and sends clicks
 * on each of them to onViewClicked with the clicked view, which picks the action by id. unbind
 * reverses both steps.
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
import com.norrivan.smart.widget.MySwipeRefreshLayout;

public class GWDeviceFragment_ViewBinding implements Unbinder {
  private GWDeviceFragment target;

  private View xrvGatewayDeviceListView;

  private View tvGatewayAddChildDeviceView;

  private View srlGatewayDeviceListView;

  @UiThread
  public GWDeviceFragment_ViewBinding(final GWDeviceFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps, so the same view is stored both in the fragment field
    // and here for later listener removal. Each step throws with the quoted description if the id
    // is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.xrv_gateway_device_list, "field 'xrvGatewayDeviceList' and method 'onViewClicked'");
    target.xrvGatewayDeviceList = Utils.castView(view, R.id.xrv_gateway_device_list, "field 'xrvGatewayDeviceList'", XRecyclerView.class);
    xrvGatewayDeviceListView = view;
    // Passing p0 lets onViewClicked switch on the clicked id; the debouncing wrapper drops clicks
    // that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gateway_add_child_device, "field 'tvGatewayAddChildDevice' and method 'onViewClicked'");
    target.tvGatewayAddChildDevice = Utils.castView(view, R.id.tv_gateway_add_child_device, "field 'tvGatewayAddChildDevice'", TextView.class);
    tvGatewayAddChildDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.srl_gateway_device_list, "field 'srlGatewayDeviceList' and method 'onViewClicked'");
    target.srlGatewayDeviceList = Utils.castView(view, R.id.srl_gateway_device_list, "field 'srlGatewayDeviceList'", MySwipeRefreshLayout.class);
    srlGatewayDeviceListView = view;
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
    GWDeviceFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrvGatewayDeviceList = null;
    target.tvGatewayAddChildDevice = null;
    target.srlGatewayDeviceList = null;

    // Listeners are removed through the references kept here, because the fragment's own fields
    // were nulled just above.
    xrvGatewayDeviceListView.setOnClickListener(null);
    xrvGatewayDeviceListView = null;
    tvGatewayAddChildDeviceView.setOnClickListener(null);
    tvGatewayAddChildDeviceView = null;
    srlGatewayDeviceListView.setOnClickListener(null);
    srlGatewayDeviceListView = null;
  }
}
