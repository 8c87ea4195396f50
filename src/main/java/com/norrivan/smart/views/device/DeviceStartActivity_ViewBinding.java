/*
 * Binds DeviceStartActivity's annotated view fields and sends clicks on four of those views to its
 * onViewClicked, then reverses both steps in unbind. The two-argument constructor looks up each
 * view by id under the given root. The one-argument form uses the activity window's decor view as
 * that root. The four clickable views are also kept in private fields so unbind can detach their
 * listeners after the activity's own fields are cleared.
 */
package com.norrivan.smart.views.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.FlowTag.FlowTagLayout;

public class DeviceStartActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private DeviceStartActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewLlTitleLeft;

  private View viewEtStartDeviceName;

  private View viewFtlStartRoomTags;

  private View viewTvNext;

  @UiThread
  public DeviceStartActivity_ViewBinding(DeviceStartActivity target) {
    // Uses the whole decor view as the search root, so any id in the content layout or window
    // chrome can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceStartActivity_ViewBinding(final DeviceStartActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView, so a layout mismatch fails at bind
    // time rather than at first use.
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // Fetched as a plain View first, because the same reference serves both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    viewLlTitleLeft = view;
    // The debouncing listener drops a click that arrives before an earlier one has finished
    // dispatching, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.ivTitleRight1 = Utils.findRequiredViewAsType(source, R.id.iv_title_right1, "field 'ivTitleRight1'", ImageView.class);
    target.llTitleRight1 = Utils.findRequiredViewAsType(source, R.id.ll_title_right1, "field 'llTitleRight1'", LinearLayout.class);
    target.ivTitleRight0 = Utils.findRequiredViewAsType(source, R.id.iv_title_right0, "field 'ivTitleRight0'", ImageView.class);
    target.llTitleRight0 = Utils.findRequiredViewAsType(source, R.id.ll_title_right0, "field 'llTitleRight0'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitleBg = Utils.findRequiredViewAsType(source, R.id.rl_title_bg, "field 'rlTitleBg'", RelativeLayout.class);
    // The name field is also clickable, but onViewClicked has an empty case for its id, so the
    // binding only affects focus and input.
    view = Utils.findRequiredView(source, R.id.et_start_device_name, "field 'etStartDeviceName' and method 'onViewClicked'");
    target.etStartDeviceName = Utils.castView(view, R.id.et_start_device_name, "field 'etStartDeviceName'", EditText.class);
    viewEtStartDeviceName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tag layout's own click also routes to onViewClicked, which ignores it; room selection
    // comes through its tag select listener instead.
    view = Utils.findRequiredView(source, R.id.ftl_start_room_tags, "field 'ftlStartRoomTags' and method 'onViewClicked'");
    target.ftlStartRoomTags = Utils.castView(view, R.id.ftl_start_room_tags, "field 'ftlStartRoomTags'", FlowTagLayout.class);
    viewFtlStartRoomTags = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Next is the one bound view whose click case starts the rename request in the activity.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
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
    DeviceStartActivity target = this.target;
    // A second call throws instead of silently passing, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the view references, so the activity no longer reaches its
    // views through them after unbinding.
    target.tvStatusBar = null;
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.llTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.ivTitleRight1 = null;
    target.llTitleRight1 = null;
    target.ivTitleRight0 = null;
    target.llTitleRight0 = null;
    target.tvTitle = null;
    target.rlTitleBg = null;
    target.etStartDeviceName = null;
    target.ftlStartRoomTags = null;
    target.tvNext = null;

    // Removing each listener drops its reference to the activity, so a view that outlives the
    // binding cannot keep the activity alive.
    viewLlTitleLeft.setOnClickListener(null);
    viewLlTitleLeft = null;
    viewEtStartDeviceName.setOnClickListener(null);
    viewEtStartDeviceName = null;
    viewFtlStartRoomTags.setOnClickListener(null);
    viewFtlStartRoomTags = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
