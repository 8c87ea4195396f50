/*
 * Butter Knife binding for MallFragment: the constructor finds each view by id under the given
 * root and assigns it to the matching fragment field, and unbind sets those fields back to null.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, naming the field in
 * the message. The constructor must run after the layout is inflated, and unbind may run only once
 * per binding.
 */
package com.norrivan.smart.views.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;
import com.norrivan.smart.widget.MySwipeRefreshLayout;

public class MallFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here marks the bindings as cleared.
   */
  private MallFragment target;

  @UiThread
  public MallFragment_ViewBinding(MallFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.srlMallGoodsList = Utils.findRequiredViewAsType(source, R.id.srl_mallgoods_list, "field 'srlMallGoodsList'", MySwipeRefreshLayout.class);
    target.xrvlMallGoodsList = Utils.findRequiredViewAsType(source, R.id.xrv_mallgoods_list, "field 'xrvlMallGoodsList'", XRecyclerView.class);
    target.llPlatformSelect = Utils.findRequiredViewAsType(source, R.id.ll_platform_select, "field 'llPlatformSelect'", LinearLayout.class);
    target.llPlatformTaobao = Utils.findRequiredViewAsType(source, R.id.ll_platform_taobao, "field 'llPlatformTaobao'", LinearLayout.class);
    target.llPlatformJD = Utils.findRequiredViewAsType(source, R.id.ll_platform_jd, "field 'llPlatformJD'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFragment target = this.target;
    // A second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call reaches the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to views that belong to the discarded
    // layout.
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.llTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.srlMallGoodsList = null;
    target.xrvlMallGoodsList = null;
    target.llPlatformSelect = null;
    target.llPlatformTaobao = null;
    target.llPlatformJD = null;
  }
}
