/*
 * Connects HomeDeviceListFragment's view fields to the views in its layout and sends clicks on six
 * of those views to the fragment's onViewClicked. The constructor looks up each view by id, casts
 * it to the declared type, and keeps the clickable ones in its own fields so unbind can detach
 * their listeners later. unbind resets the fragment's view fields and these references, and it may
 * be called only once per binding.
 */
package com.norrivan.smart.views.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.MySwipeRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so a caller holding the binding only as an Unbinder can still
 * release it.
 */
public class HomeDeviceListFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a second unbind is detected.
   */
  private HomeDeviceListFragment target;

  /**
   * Each of these View fields holds a clickable view only so that unbind can remove its listener.
   */
  private View llTitleLeftView;

  private View llTitleRightView;

  private View llLeftMenuView;

  private View tvAddDeviceButtonView;

  private View llTabMineView;

  private View llTabSharedView;

  @UiThread
  public HomeDeviceListFragment_ViewBinding(final HomeDeviceListFragment target, final View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, so the same object fills the field and receives the listener.
    View view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    this.llTitleLeftView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All six listeners call the same
    // onViewClicked, so the clicked view passed here is the only thing that tells the sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    this.llTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
    target.srlDeviceList = Utils.findRequiredViewAsType(source, R.id.srl_device_list, "field 'srlDeviceList'", MySwipeRefreshLayout.class);
    target.xrvDeviceList = Utils.findRequiredViewAsType(source, R.id.xrv_device_list, "field 'xrvDeviceList'", RecyclerView.class);
    target.llDeviceEmpty = Utils.findRequiredViewAsType(source, R.id.ll_no_device, "field 'llDeviceEmpty'", LinearLayout.class);
    target.tvNoDevicesDescribe = Utils.findRequiredViewAsType(source, R.id.tv_no_devices_describe, "field 'tvNoDevicesDescribe'", TextView.class);
    target.rlMainHome = Utils.findRequiredViewAsType(source, R.id.rl_main_home, "field 'rlMainHome'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_left_menu, "field 'llLeftMenu' and method 'onViewClicked'");
    target.llLeftMenu = Utils.castView(view, R.id.ll_left_menu, "field 'llLeftMenu'", LinearLayout.class);
    this.llLeftMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
    target.tvLeftMenuNotice = Utils.findRequiredViewAsType(source, R.id.tv_left_menu_notice, "field 'tvLeftMenuNotice'", TextView.class);
    target.tvTabMine = Utils.findRequiredViewAsType(source, R.id.tv_tab_mine, "field 'tvTabMine'", TextView.class);
    target.tvTabShared = Utils.findRequiredViewAsType(source, R.id.tv_tab_shared, "field 'tvTabShared'", TextView.class);
    // The two underlines are bound as plain Views, with no cast.
    target.underlineTabMine = Utils.findRequiredView(source, R.id.underline_tab_mine, "field 'underlineTabMine'");
    target.underlineTabShared = Utils.findRequiredView(source, R.id.underline_tab_shared, "field 'underlineTabShared'");
    // The add-device button and both tab containers are click targets only; the fragment gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.tv_add_device_button, "method 'onViewClicked'");
    this.tvAddDeviceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_mine, "method 'onViewClicked'");
    this.llTabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_shared, "method 'onViewClicked'");
    this.llTabSharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final HomeDeviceListFragment target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first marks the binding as released before the fragment's fields are reset.
    this.target = null;

    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.llTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.srlDeviceList = null;
    target.xrvDeviceList = null;
    target.llDeviceEmpty = null;
    target.tvNoDevicesDescribe = null;
    target.rlMainHome = null;
    target.llLeftMenu = null;
    target.tvLeftMenuNotice = null;
    target.tvTabMine = null;
    target.tvTabShared = null;
    target.underlineTabMine = null;
    target.underlineTabShared = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the fragment.
    this.llTitleLeftView.setOnClickListener(null);
    this.llTitleLeftView = null;
    this.llTitleRightView.setOnClickListener(null);
    this.llTitleRightView = null;
    this.llLeftMenuView.setOnClickListener(null);
    this.llLeftMenuView = null;
    this.tvAddDeviceButtonView.setOnClickListener(null);
    this.tvAddDeviceButtonView = null;
    this.llTabMineView.setOnClickListener(null);
    this.llTabMineView = null;
    this.llTabSharedView.setOnClickListener(null);
    this.llTabSharedView = null;
  }
}
