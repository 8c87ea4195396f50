/*
 * Connects GWAutoFragment's view fields to the views under a given root and sends clicks on six of
 * them to onViewClicked. The constructor looks up each id, casts it to the field's type and stores
 * it. unbind later clears those fields and the click listeners, and it may run only once.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;
import com.norrivan.smart.widget.MySwipeRefreshLayout;

public class GWAutoFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private GWAutoFragment target;

  /**
   * Each clickable view is held here as well, so unbind can remove its listener after the
   * fragment's fields have been cleared.
   */
  private View tvAutoAlertTitleView;

  private View llAutoAlertView;

  private View llAutoNightLightView;

  private View llAutoDoorbellView;

  private View xrvAutoListView;

  private View tvGatewayAddScenesView;

  @UiThread
  public GWAutoFragment_ViewBinding(final GWAutoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent, so the layout must
    // contain all eight views. Clicks pass through a debouncing listener, which drops a quick
    // second tap that follows the first.
    view = Utils.findRequiredView(source, R.id.tv_auto_alert_title, "field 'tvAutoAlertTitle' and method 'onViewClicked'");
    target.tvAutoAlertTitle = Utils.castView(view, R.id.tv_auto_alert_title, "field 'tvAutoAlertTitle'", TextView.class);
    tvAutoAlertTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_alert, "field 'llAutoAlert' and method 'onViewClicked'");
    target.llAutoAlert = Utils.castView(view, R.id.ll_auto_alert, "field 'llAutoAlert'", LinearLayout.class);
    llAutoAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_night_light, "field 'llAutoNightLight' and method 'onViewClicked'");
    target.llAutoNightLight = Utils.castView(view, R.id.ll_auto_night_light, "field 'llAutoNightLight'", LinearLayout.class);
    llAutoNightLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_doorbell, "field 'llAutoDoorbell' and method 'onViewClicked'");
    target.llAutoDoorbell = Utils.castView(view, R.id.ll_auto_doorbell, "field 'llAutoDoorbell'", LinearLayout.class);
    llAutoDoorbellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xrv_auto_list, "field 'xrvAutoList' and method 'onViewClicked'");
    target.xrvAutoList = Utils.castView(view, R.id.xrv_auto_list, "field 'xrvAutoList'", XRecyclerView.class);
    xrvAutoListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gateway_add_scenes, "field 'tvGatewayAddScenes' and method 'onViewClicked'");
    target.tvGatewayAddScenes = Utils.castView(view, R.id.tv_gateway_add_scenes, "field 'tvGatewayAddScenes'", TextView.class);
    tvGatewayAddScenesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and the scroll view get no click handler, so only their fields are set.
    target.srlAutoList = Utils.findRequiredViewAsType(source, R.id.srl_auto_list, "field 'srlAutoList'", MySwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GWAutoFragment target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAutoAlertTitle = null;
    target.llAutoAlert = null;
    target.llAutoNightLight = null;
    target.llAutoDoorbell = null;
    target.xrvAutoList = null;
    target.tvGatewayAddScenes = null;
    target.srlAutoList = null;
    target.scrollView = null;

    // The listeners are removed so the views no longer hold references to the fragment.
    tvAutoAlertTitleView.setOnClickListener(null);
    tvAutoAlertTitleView = null;
    llAutoAlertView.setOnClickListener(null);
    llAutoAlertView = null;
    llAutoNightLightView.setOnClickListener(null);
    llAutoNightLightView = null;
    llAutoDoorbellView.setOnClickListener(null);
    llAutoDoorbellView = null;
    xrvAutoListView.setOnClickListener(null);
    xrvAutoListView = null;
    tvGatewayAddScenesView.setOnClickListener(null);
    tvGatewayAddScenesView = null;
  }
}
