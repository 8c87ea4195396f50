/*
 * Connects the seven annotated view fields of GWGatewayFragment to views in its inflated layout,
 * and clears them on unbind.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;

public class GWGatewayFragment_ViewBinding implements Unbinder {
  private GWGatewayFragment target;

  @UiThread
  public GWGatewayFragment_ViewBinding(GWGatewayFragment target, View source) {
    this.target = target;

    target.vpGatewayAbstract = Utils.findRequiredViewAsType(source, R.id.vp_gateway_abstract, "field 'vpGatewayAbstract'", ViewPager.class);
    target.rvGatewaySubDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_gateway_subdevice_list, "field 'rvGatewaySubDeviceList'", RecyclerView.class);
    target.xrvGatewayInformationList = Utils.findRequiredViewAsType(source, R.id.xrv_gateway_information_list, "field 'xrvGatewayInformationList'", XRecyclerView.class);
    target.ivPointAlert = Utils.findRequiredViewAsType(source, R.id.iv_point_alert, "field 'ivPointAlert'", ImageView.class);
    target.ivPointLight = Utils.findRequiredViewAsType(source, R.id.iv_point_light, "field 'ivPointLight'", ImageView.class);
    target.llControlList = Utils.findRequiredViewAsType(source, R.id.ll_control_list, "field 'llControlList'", LinearLayout.class);
    target.tvRomVersion = Utils.findRequiredViewAsType(source, R.id.tv_rom_version, "field 'tvRomVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GWGatewayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGatewayAbstract = null;
    target.rvGatewaySubDeviceList = null;
    target.xrvGatewayInformationList = null;
    target.ivPointAlert = null;
    target.ivPointLight = null;
    target.llControlList = null;
    target.tvRomVersion = null;
  }
}
