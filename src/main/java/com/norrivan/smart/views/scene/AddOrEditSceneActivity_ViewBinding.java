/*
 * Binds the scene editor's views for ButterKnife. The constructor looks up fourteen views by id,
 * type-checks them and stores them in the activity's fields. Six of them also get a click listener
 * that forwards to the activity's onViewClicked. Those six views are kept here as well, so unbind
 * can detach their listeners before it drops every reference. The constructor runs once on the UI
 * thread before the fields are used, and unbind runs once after that.
 */
package com.norrivan.smart.views.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;

/**
 * Binds the scene editor's views into its fields and routes the six clickable views to
 * onViewClicked.
 */
public class AddOrEditSceneActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is caught.
   */
  private AddOrEditSceneActivity target;

  /**
   * Each ...ClickView field holds a view that was given a click listener, kept only so unbind can
   * remove that listener again.
   */
  private View llTitleLeftClickView;

  private View tvTitleRightClickView;

  private View flAddDeviceClickView;

  private View flAddTimeClickView;

  private View flTimeClickView;

  private View ivAddDeviceRightClickView;

  @UiThread
  public AddOrEditSceneActivity_ViewBinding(AddOrEditSceneActivity target) {
    // Binding against the window's decor view lets every id in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditSceneActivity_ViewBinding(final AddOrEditSceneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method in this description when
    // the layout lacks the id, so a renamed id fails at bind time rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    // castView checks that the found view really is a LinearLayout and otherwise fails with the
    // field name.
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a tap that arrives before the previous one has
    // been handled, so a double tap reaches onViewClicked once; onViewClicked tells the six views
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling use findRequiredViewAsType, which does the lookup and the type
    // check in one step.
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_scene_item_add_device, "field 'flAddDevice' and method 'onViewClicked'");
    target.flAddDevice = Utils.castView(view, R.id.fl_scene_item_add_device, "field 'flAddDevice'", FrameLayout.class);
    flAddDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scene_add_device_right, "field 'ivAddDeviceRight' and method 'onViewClicked'");
    target.ivAddDeviceRight = Utils.castView(view, R.id.iv_scene_add_device_right, "field 'ivAddDeviceRight'", ImageView.class);
    ivAddDeviceRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_scene_item_add_time, "field 'flAddTime' and method 'onViewClicked'");
    target.flAddTime = Utils.castView(view, R.id.fl_scene_item_add_time, "field 'flAddTime'", FrameLayout.class);
    flAddTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_scene_item_time, "field 'flTime' and method 'onViewClicked'");
    target.flTime = Utils.castView(view, R.id.fl_scene_item_time, "field 'flTime'", FrameLayout.class);
    flTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSetTime = Utils.findRequiredViewAsType(source, R.id.tv_scene_set_time, "field 'tvSetTime'", TextView.class);
    target.tvSetWeek = Utils.findRequiredViewAsType(source, R.id.tv_scene_add_week, "field 'tvSetWeek'", TextView.class);
    target.xrvSceneDevice = Utils.findRequiredViewAsType(source, R.id.xrv_scene_device, "field 'xrvSceneDevice'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSetTime = Utils.findRequiredViewAsType(source, R.id.ll_act_scene_time, "field 'llSetTime'", LinearLayout.class);
    target.etSetName = Utils.findRequiredViewAsType(source, R.id.et_scene_set_name, "field 'etSetName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrEditSceneActivity target = this.target;
    // A second unbind throws here, because the target is cleared before any of the work below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields keeps it from holding on to views after unbinding.
    target.llTitleLeft = null;
    target.ivTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitle = null;
    target.flAddDevice = null;
    target.ivAddDeviceRight = null;
    target.flAddTime = null;
    target.flTime = null;
    target.tvSetTime = null;
    target.tvSetWeek = null;
    target.xrvSceneDevice = null;
    target.tvTitleRight = null;
    target.llSetTime = null;
    target.etSetName = null;

    // Listeners are detached before the references go, since each anonymous listener holds the
    // activity as its target.
    llTitleLeftClickView.setOnClickListener(null);
    llTitleLeftClickView = null;
    tvTitleRightClickView.setOnClickListener(null);
    tvTitleRightClickView = null;
    flAddDeviceClickView.setOnClickListener(null);
    flAddDeviceClickView = null;
    flAddTimeClickView.setOnClickListener(null);
    flAddTimeClickView = null;
    flTimeClickView.setOnClickListener(null);
    flTimeClickView = null;
    ivAddDeviceRightClickView.setOnClickListener(null);
    ivAddDeviceRightClickView = null;
  }
}
