/*
 * Connects GatewayMainActivity's annotated fields to the views in its layout and forwards clicks
 * on seven of those views to its onViewClicked. The constructor looks up each view by id and casts
 * it to the field's type. For every clickable view it also keeps the view in a private field so
 * unbind can remove the listener later. unbind must be called at most once; it clears the
 * activity's fields and the listeners.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class GatewayMainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private GatewayMainActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View llTitleLeftView;
  private View llTitleRightView;
  private View tvTitle0View;
  private View tvTitle1View;
  private View tvTitle2View;
  private View rlTitleBgView;
  private View flGatewayContentView;

  @UiThread
  public GatewayMainActivity_ViewBinding(GatewayMainActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayMainActivity_ViewBinding(final GatewayMainActivity target, View source) {
    this.target = target;

    View view;
    // The call throws if the id is missing or the view has a different type, and the quoted text
    // names the field in the message.
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, then cast.
    // That way the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // Every listener forwards to onViewClicked, which chooses its action by the clicked view's id.
    // The debouncing base class drops repeated clicks that arrive before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    llTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title0, "field 'tvTitle0' and method 'onViewClicked'");
    target.tvTitle0 = Utils.castView(view, R.id.tv_title0, "field 'tvTitle0'", TextView.class);
    tvTitle0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1' and method 'onViewClicked'");
    target.tvTitle1 = Utils.castView(view, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    tvTitle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2' and method 'onViewClicked'");
    target.tvTitle2 = Utils.castView(view, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    tvTitle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title_bg, "field 'rlTitleBg' and method 'onViewClicked'");
    target.rlTitleBg = Utils.castView(view, R.id.rl_title_bg, "field 'rlTitleBg'", RelativeLayout.class);
    rlTitleBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_gateway_content, "field 'flGatewayContent' and method 'onViewClicked'");
    target.flGatewayContent = Utils.castView(view, R.id.fl_gateway_content, "field 'flGatewayContent'", FrameLayout.class);
    flGatewayContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewayMainActivity target = this.target;
    // A second call fails here instead of dereferencing the listener views, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatusBar = null;
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.llTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitle0 = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.rlTitleBg = null;
    target.flGatewayContent = null;

    // Removing each listener drops the anonymous class's reference to the activity, after which
    // the stored view is released.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    tvTitle0View.setOnClickListener(null);
    tvTitle0View = null;
    tvTitle1View.setOnClickListener(null);
    tvTitle1View = null;
    tvTitle2View.setOnClickListener(null);
    tvTitle2View = null;
    rlTitleBgView.setOnClickListener(null);
    rlTitleBgView = null;
    flGatewayContentView.setOnClickListener(null);
    flGatewayContentView = null;
  }
}
