/*
 * Finds the title, both tab labels and underlines, the two lists with their refresh layouts and
 * the two empty-state layouts, and stores each in its field on the activity. Clicks on the back
 * area and each tab go to the activity's onViewClicked with the clicked view. Every lookup is
 * required, so a missing id or wrong type throws during construction. unbind() nulls all twelve
 * fields, detaches the three listeners and throws if called twice.
 */
package com.norrivan.smart.views.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;
import com.norrivan.smart.widget.MySwipeRefreshLayout;

/**
 * ButterKnife binding for SharedDeviceListActivity: both tabs with their lists, refresh layouts
 * and empty views, and the back area and tab clicks routed to onViewClicked.
 */
public class SharedDeviceListActivity_ViewBinding implements Unbinder {
  private SharedDeviceListActivity target;

  /**
   * None of these three views has a field in the activity; they are held so their listeners can be
   * removed.
   */
  private View viewTitleLeft;
  private View viewTabReceived;
  private View viewTabSent;

  @UiThread
  public SharedDeviceListActivity_ViewBinding(SharedDeviceListActivity target) {
    // Binds against the decor view, so ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedDeviceListActivity_ViewBinding(final SharedDeviceListActivity target, View source) {
    this.target = target;

    View view;
    // ivTitleLeft is bound as a field, while the click goes to the separate ll_title_left view.
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTabReceived = Utils.findRequiredViewAsType(source, R.id.tv_tab_received, "field 'tvTabReceived'", TextView.class);
    target.tvTabSent = Utils.findRequiredViewAsType(source, R.id.tv_tab_sent, "field 'tvTabSent'", TextView.class);
    target.srlDeviceSharingListReceived = Utils.findRequiredViewAsType(source, R.id.srl_device_sharing_received_list, "field 'srlDeviceSharingListReceived'", MySwipeRefreshLayout.class);
    target.srlDeviceSharingListSent = Utils.findRequiredViewAsType(source, R.id.srl_device_sharing_sent_list, "field 'srlDeviceSharingListSent'", MySwipeRefreshLayout.class);
    // The underlines are plain View fields, so only their presence is checked, not their type.
    target.underlineTabReceived = Utils.findRequiredView(source, R.id.underline_tab_received, "field 'underlineTabReceived'");
    target.underlineTabSent = Utils.findRequiredView(source, R.id.underline_tab_sent, "field 'underlineTabSent'");
    // Each tab has its own list, refresh layout and empty layout, and the received and sent sets
    // are bound side by side.
    target.xrvDeviceSharingListReceived = Utils.findRequiredViewAsType(source, R.id.xrv_device_sharing_received_list, "field 'xrvDeviceSharingListReceived'", XRecyclerView.class);
    target.xrvDeviceSharingListSent = Utils.findRequiredViewAsType(source, R.id.xrv_device_sharing_sent_list, "field 'xrvDeviceSharingListSent'", XRecyclerView.class);
    target.llNoSharedDevices = Utils.findRequiredViewAsType(source, R.id.ll_no_shared_devices, "field 'llNoSharedDevices'", LinearLayout.class);
    target.llNoSharingDevices = Utils.findRequiredViewAsType(source, R.id.ll_no_sharing_devices, "field 'llNoSharingDevices'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both tabs share onViewClicked, which receives the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.ll_tab_received, "method 'onViewClicked'");
    viewTabReceived = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_sent, "method 'onViewClicked'");
    viewTabSent = view;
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
    SharedDeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind() throws instead of nulling fields again.
    this.target = null;

    target.ivTitleLeft = null;
    target.tvTitle = null;
    target.tvTabReceived = null;
    target.tvTabSent = null;
    target.srlDeviceSharingListReceived = null;
    target.srlDeviceSharingListSent = null;
    target.underlineTabReceived = null;
    target.underlineTabSent = null;
    target.xrvDeviceSharingListReceived = null;
    target.xrvDeviceSharingListSent = null;
    target.llNoSharedDevices = null;
    target.llNoSharingDevices = null;

    // Removing the listeners releases the activity captured by each anonymous listener.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTabReceived.setOnClickListener(null);
    viewTabReceived = null;
    viewTabSent.setOnClickListener(null);
    viewTabSent = null;
  }
}
