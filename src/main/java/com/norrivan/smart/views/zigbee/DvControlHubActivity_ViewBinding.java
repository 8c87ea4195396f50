/*
 * Binds DvControlHubActivity's annotated fields to views found by id in a source view, and routes
 * clicks on the title's left area to onViewClicked. The constructor fills the activity's
 * package-private fields, so it needs the layout already in place. unbind reverses every
 * assignment, detaches the click listener and may run only once.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.ColorBar;

public class DvControlHubActivity_ViewBinding implements Unbinder {
  private DvControlHubActivity target;

  private View llTitleLeftView;

  @UiThread
  public DvControlHubActivity_ViewBinding(DvControlHubActivity target) {
    // With no source given, views are searched in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DvControlHubActivity_ViewBinding(final DvControlHubActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, with the
    // quoted text naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A single lookup serves both the llTitleLeft field and the click handler.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    // Kept so unbind can remove the listener after the activity's fields are cleared.
    llTitleLeftView = view;
    // The debouncing listener drops clicks that arrive before the current one is handled, so a
    // quick double tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.chlampColor = Utils.findRequiredViewAsType(source, R.id.ch_lamp_color, "field 'chlampColor'", ColorBar.class);
    target.schlampBrightness = Utils.findRequiredViewAsType(source, R.id.ch_lamp_brightness, "field 'schlampBrightness'", SeekBar.class);
    target.chPromptVolume = Utils.findRequiredViewAsType(source, R.id.ch_prompt_volume, "field 'chPromptVolume'", SeekBar.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DvControlHubActivity target = this.target;
    // target is cleared right after this check, so a second unbind fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llTitleLeft = null;
    target.chlampColor = null;
    target.schlampBrightness = null;
    target.chPromptVolume = null;
    target.ivTitleLeft = null;

    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
