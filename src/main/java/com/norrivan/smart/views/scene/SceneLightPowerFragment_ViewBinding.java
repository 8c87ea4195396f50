/*
 * Attaches SceneLightPowerFragment's view fields to the views in its inflated layout and detaches
 * them again. The constructor fills every field from the source view by id, and unbind sets the
 * same fields back to null.
 */
package com.norrivan.smart.views.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

/**
 * Holds the fragment only between construction and unbind, and unbind may be called once.
 */
public class SceneLightPowerFragment_ViewBinding implements Unbinder {
  private SceneLightPowerFragment target;

  @UiThread
  public SceneLightPowerFragment_ViewBinding(SceneLightPowerFragment target, View source) {
    this.target = target;

    // Each lookup is a required one: the expected type and field name are passed so a missing or
    // mistyped view fails here instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.llSetOn = Utils.findRequiredViewAsType(source, R.id.ll_scene_set_on, "field 'llSetOn'", LinearLayout.class);
    target.llSetOff = Utils.findRequiredViewAsType(source, R.id.ll_scene_set_off, "field 'llSetOff'", LinearLayout.class);
    target.ivSetOn = Utils.findRequiredViewAsType(source, R.id.iv_scene_set_on, "field 'ivSetOn'", ImageView.class);
    target.ivSetOff = Utils.findRequiredViewAsType(source, R.id.iv_scene_set_off, "field 'ivSetOff'", ImageView.class);
    target.tvSetOn = Utils.findRequiredViewAsType(source, R.id.tv_scene_set_on, "field 'tvSetOn'", TextView.class);
    target.tvSetOff = Utils.findRequiredViewAsType(source, R.id.tv_scene_set_off, "field 'tvSetOff'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneLightPowerFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree; after this
    // any use of these fields in the fragment would hit null.
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.llTitleLeft = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.llSetOn = null;
    target.llSetOff = null;
    target.ivSetOn = null;
    target.ivSetOff = null;
    target.tvSetOn = null;
    target.tvSetOff = null;
  }
}
