/*
 * Connects DoorBellActivity's annotated fields and its click handler to the views in its layout,
 * and undoes the connection on unbind. The constructor finds each view by id, failing if one is
 * missing, and stores it on the activity. For the back, trigger and tone rows it installs a
 * debouncing listener that forwards clicks to onViewClicked. The three clickable views are kept in
 * this object so unbind can remove their listeners after clearing the activity's fields.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class DoorBellActivity_ViewBinding implements Unbinder {
  private DoorBellActivity target;

  private View llZigbeeDoorbellTriggerView;

  private View llZigbeeDoorbellToneView;

  private View llTitleLeftView;

  @UiThread
  public DoorBellActivity_ViewBinding(DoorBellActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorBellActivity_ViewBinding(final DoorBellActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zigbee_doorbell_trigger, "field 'llZigbeeDoorbellTrigger' and method 'onViewClicked'");
    target.llZigbeeDoorbellTrigger = Utils.castView(view, R.id.ll_zigbee_doorbell_trigger, "field 'llZigbeeDoorbellTrigger'", LinearLayout.class);
    llZigbeeDoorbellTriggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zigbee_doorbell_tone, "field 'llZigbeeDoorbellTone' and method 'onViewClicked'");
    target.llZigbeeDoorbellTone = Utils.castView(view, R.id.ll_zigbee_doorbell_tone, "field 'llZigbeeDoorbellTone'", LinearLayout.class);
    llZigbeeDoorbellToneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbDoorbellVolume = Utils.findRequiredViewAsType(source, R.id.sb_doorbell_volume, "field 'sbDoorbellVolume'", SeekBar.class);
    // The back row has no field on the activity; only its listener is bound, and the view is kept
    // in llTitleLeftView.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'onViewClicked'");
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorBellActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llZigbeeDoorbellTrigger = null;
    target.llZigbeeDoorbellTone = null;
    target.sbDoorbellVolume = null;

    // Removing the listeners stops clicks from reaching the activity after it has been unbound.
    llZigbeeDoorbellTriggerView.setOnClickListener(null);
    llZigbeeDoorbellTriggerView = null;
    llZigbeeDoorbellToneView.setOnClickListener(null);
    llZigbeeDoorbellToneView = null;
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
