/*
 * Connects GWChildDeviceActivity's ButterKnife fields to views in its layout and routes clicks on
 * the title-bar back area to onViewClicked; unbind undoes both.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;
import com.norrivan.smart.widget.MySwipeRefreshLayout;

public class GWChildDeviceActivity_ViewBinding implements Unbinder {
  private GWChildDeviceActivity target;

  private View llTitleLeftView;

  @UiThread
  public GWChildDeviceActivity_ViewBinding(GWChildDeviceActivity target) {
    // This form searches the activity window's decor view, so it must run after the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GWChildDeviceActivity_ViewBinding(final GWChildDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting the field name, if the id is absent or the view is of a
    // different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvNoProduct = Utils.findRequiredViewAsType(source, R.id.tv_no_product, "field 'tvNoProduct'", TextView.class);
    target.xrvProductTypeList = Utils.findRequiredViewAsType(source, R.id.xrv_product_type_list, "field 'xrvProductTypeList'", XRecyclerView.class);
    target.srlProductList = Utils.findRequiredViewAsType(source, R.id.srl_product_list, "field 'srlProductList'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeftView = view;
    // The debouncing wrapper drops clicks that follow in quick succession, so a double tap calls
    // finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GWChildDeviceActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.tvNoProduct = null;
    target.xrvProductTypeList = null;
    target.srlProductList = null;

    // Detaching the listener stops the view from referring to the activity after unbinding.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
