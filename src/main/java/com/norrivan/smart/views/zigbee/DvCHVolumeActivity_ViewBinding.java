/*
 * Finds each of DvCHVolumeActivity's seven annotated views by id under the given root and assigns
 * it to the activity. Each view is cast to its field's type; a missing view or one of the wrong
 * type fails with the field name in the message. No click listeners are set here. unbind sets
 * every field to null and throws if called a second time.
 */
package com.norrivan.smart.views.zigbee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class DvCHVolumeActivity_ViewBinding implements Unbinder {
  private DvCHVolumeActivity target;

  @UiThread
  public DvCHVolumeActivity_ViewBinding(DvCHVolumeActivity target) {
    // Defaults the root to the activity's decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DvCHVolumeActivity_ViewBinding(DvCHVolumeActivity target, View source) {
    this.target = target;

    target.chAlarmVolume = Utils.findRequiredViewAsType(source, R.id.ch_alarm_volume, "field 'chAlarmVolume'", SeekBar.class);
    target.chDoorbellVolume = Utils.findRequiredViewAsType(source, R.id.ch_doorbell_volume, "field 'chDoorbellVolume'", SeekBar.class);
    target.chPromptVolume = Utils.findRequiredViewAsType(source, R.id.ch_prompt_volume, "field 'chPromptVolume'", SeekBar.class);
    target.llTitleLeft = Utils.findRequiredViewAsType(source, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    target.rlTitleBg = Utils.findRequiredViewAsType(source, R.id.rl_title_bg, "field 'rlTitleBg'", RelativeLayout.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DvCHVolumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chAlarmVolume = null;
    target.chDoorbellVolume = null;
    target.chPromptVolume = null;
    target.llTitleLeft = null;
    target.rlTitleBg = null;
    target.ivTitleLeft = null;
    target.tvTitle = null;
  }
}
