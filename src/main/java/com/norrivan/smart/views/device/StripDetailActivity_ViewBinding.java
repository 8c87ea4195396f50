/*
 * Looks up every view the strip detail screen needs beneath a root view and stores each one in a
 * field of the given StripDetailActivity. It also attaches a debounced click listener to twelve of
 * those views, and all twelve call the activity's single onViewClicked method. The constructor
 * does every lookup up front and throws as soon as a required id is absent or a view has an
 * unexpected type, so a layout missing any of these ids fails at bind time. unbind reverses the
 * work once: it nulls the activity's view fields, then detaches every listener it attached, and
 * rejects a second call.
 */
package com.norrivan.smart.views.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.CountdownTextView;

/**
 * Holds the bound activity plus its own reference to each view that received a listener; those
 * references let unbind detach listeners after the activity's fields are already null.
 */
public class StripDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats a null value as proof that
   * bindings were already cleared.
   */
  private StripDetailActivity target;

  /**
   * Kept apart from target.llTitleLeft because unbind nulls the activity field before it removes
   * the listener; the same holds for every Clickable field below.
   */
  private View llTitleLeftClickable;
  private View llTitleRightClickable;
  private View btnStripMainSwitchClickable;
  private View btnStripSwitchS1Clickable;
  private View ivStripCountdownS1Clickable;
  private View ivStripTimerS1Clickable;
  private View btnStripSwitchS2Clickable;
  private View ivStripCountdownS2Clickable;
  private View ivStripTimerS2Clickable;
  private View btnStripSwitchS3Clickable;
  private View ivStripCountdownS3Clickable;
  private View ivStripTimerS3Clickable;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, otherwise the first required lookup throws.
   */
  @UiThread
  public StripDetailActivity_ViewBinding(StripDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread, as marked, because it reads views and sets listeners; every
   * lookup searches beneath source only.
   */
  @UiThread
  public StripDetailActivity_ViewBinding(final StripDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped lookup result so that one object can be
    // cast into the activity field, saved in its Clickable field and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, when the id is missing or the view is not a TextView; the same check guards every
    // lookup here.
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // The description names both the field and onViewClicked, so an error for this id reports
    // which field and which handler depend on it.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftClickable = view;
    // The debouncing listener ignores a click that arrives before the re-enable step posted by the
    // previous click has run, and that gate is static, so it spans every debounced view, not just
    // this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the tapped view itself, so onViewClicked receives the same object stored in
        // target.llTitleLeft and must tell the twelve sources apart by view or id.
        target.onViewClicked(clickedView);
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    llTitleRightClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitleBg = Utils.findRequiredViewAsType(source, R.id.rl_title_bg, "field 'rlTitleBg'", RelativeLayout.class);
    target.ivStripBg = Utils.findRequiredViewAsType(source, R.id.iv_strip_bg, "field 'ivStripBg'", ImageView.class);
    // Tapping the main switch runs this listener's doClick, which hands the Button to
    // onViewClicked exactly as the title bar listeners do; nothing here distinguishes it.
    view = Utils.findRequiredView(source, R.id.btn_strip_main_switch, "field 'btnStripMainSwitch' and method 'onViewClicked'");
    target.btnStripMainSwitch = Utils.castView(view, R.id.btn_strip_main_switch, "field 'btnStripMainSwitch'", Button.class);
    btnStripMainSwitchClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The four indicator images are bound without listeners, so taps on them reach no handler set
    // up here.
    target.ivStripMainIndicator = Utils.findRequiredViewAsType(source, R.id.iv_strip_main_indicator, "field 'ivStripMainIndicator'", ImageView.class);
    target.ivStripIndicatorS1 = Utils.findRequiredViewAsType(source, R.id.iv_strip_indicator_s1, "field 'ivStripIndicatorS1'", ImageView.class);
    target.ivStripIndicatorS2 = Utils.findRequiredViewAsType(source, R.id.iv_strip_indicator_s2, "field 'ivStripIndicatorS2'", ImageView.class);
    target.ivStripIndicatorS3 = Utils.findRequiredViewAsType(source, R.id.iv_strip_indicator_s3, "field 'ivStripIndicatorS3'", ImageView.class);
    // The S1, S2 and S3 groups repeat one pattern: a switch button, a countdown image and a timer
    // image, all clickable, followed by a CountdownTextView with no listener; all nine clicks
    // still go to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_strip_switch_s1, "field 'btnStripSwitchS1' and method 'onViewClicked'");
    target.btnStripSwitchS1 = Utils.castView(view, R.id.btn_strip_switch_s1, "field 'btnStripSwitchS1'", Button.class);
    btnStripSwitchS1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_strip_countdown_s1, "field 'ivStripCountdownS1' and method 'onViewClicked'");
    target.ivStripCountdownS1 = Utils.castView(view, R.id.iv_strip_countdown_s1, "field 'ivStripCountdownS1'", ImageView.class);
    ivStripCountdownS1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_strip_timer_s1, "field 'ivStripTimerS1' and method 'onViewClicked'");
    target.ivStripTimerS1 = Utils.castView(view, R.id.iv_strip_timer_s1, "field 'ivStripTimerS1'", ImageView.class);
    ivStripTimerS1Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // castView checks that the view at this id is a CountdownTextView or a subclass; a plain
    // TextView here would make the constructor throw.
    target.ctvStripCountdownS1 = Utils.findRequiredViewAsType(source, R.id.ctv_strip_countdown_s1, "field 'ctvStripCountdownS1'", CountdownTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_strip_switch_s2, "field 'btnStripSwitchS2' and method 'onViewClicked'");
    target.btnStripSwitchS2 = Utils.castView(view, R.id.btn_strip_switch_s2, "field 'btnStripSwitchS2'", Button.class);
    btnStripSwitchS2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_strip_countdown_s2, "field 'ivStripCountdownS2' and method 'onViewClicked'");
    target.ivStripCountdownS2 = Utils.castView(view, R.id.iv_strip_countdown_s2, "field 'ivStripCountdownS2'", ImageView.class);
    ivStripCountdownS2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_strip_timer_s2, "field 'ivStripTimerS2' and method 'onViewClicked'");
    target.ivStripTimerS2 = Utils.castView(view, R.id.iv_strip_timer_s2, "field 'ivStripTimerS2'", ImageView.class);
    ivStripTimerS2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ctvStripCountdownS2 = Utils.findRequiredViewAsType(source, R.id.ctv_strip_countdown_s2, "field 'ctvStripCountdownS2'", CountdownTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_strip_switch_s3, "field 'btnStripSwitchS3' and method 'onViewClicked'");
    target.btnStripSwitchS3 = Utils.castView(view, R.id.btn_strip_switch_s3, "field 'btnStripSwitchS3'", Button.class);
    btnStripSwitchS3Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_strip_countdown_s3, "field 'ivStripCountdownS3' and method 'onViewClicked'");
    target.ivStripCountdownS3 = Utils.castView(view, R.id.iv_strip_countdown_s3, "field 'ivStripCountdownS3'", ImageView.class);
    ivStripCountdownS3Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_strip_timer_s3, "field 'ivStripTimerS3' and method 'onViewClicked'");
    target.ivStripTimerS3 = Utils.castView(view, R.id.iv_strip_timer_s3, "field 'ivStripTimerS3'", ImageView.class);
    ivStripTimerS3Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ctvStripCountdownS3 = Utils.findRequiredViewAsType(source, R.id.ctv_strip_countdown_s3, "field 'ctvStripCountdownS3'", CountdownTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so that it can be cleared at once while the local still
    // reaches the activity for the nulling below.
    StripDetailActivity target = this.target;
    // A second call stops here with IllegalStateException; without this check it would reach the
    // already-null Clickable fields below and fail there instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-seven view fields, so the activity no longer holds any view from this tree
    // after unbind.
    target.tvStatusBar = null;
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.llTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.tvTitle = null;
    target.rlTitleBg = null;
    target.ivStripBg = null;
    target.btnStripMainSwitch = null;
    target.ivStripMainIndicator = null;
    target.ivStripIndicatorS1 = null;
    target.ivStripIndicatorS2 = null;
    target.ivStripIndicatorS3 = null;
    target.btnStripSwitchS1 = null;
    target.ivStripCountdownS1 = null;
    target.ivStripTimerS1 = null;
    target.ctvStripCountdownS1 = null;
    target.btnStripSwitchS2 = null;
    target.ivStripCountdownS2 = null;
    target.ivStripTimerS2 = null;
    target.ctvStripCountdownS2 = null;
    target.btnStripSwitchS3 = null;
    target.ivStripCountdownS3 = null;
    target.ivStripTimerS3 = null;
    target.ctvStripCountdownS3 = null;

    // Listeners are removed through the saved Clickable references because the activity fields
    // were nulled just above. Each anonymous listener captures the activity, so leaving it
    // attached would keep the activity reachable from the view.
    llTitleLeftClickable.setOnClickListener(null);
    llTitleLeftClickable = null;
    llTitleRightClickable.setOnClickListener(null);
    llTitleRightClickable = null;
    btnStripMainSwitchClickable.setOnClickListener(null);
    btnStripMainSwitchClickable = null;
    btnStripSwitchS1Clickable.setOnClickListener(null);
    btnStripSwitchS1Clickable = null;
    ivStripCountdownS1Clickable.setOnClickListener(null);
    ivStripCountdownS1Clickable = null;
    ivStripTimerS1Clickable.setOnClickListener(null);
    ivStripTimerS1Clickable = null;
    btnStripSwitchS2Clickable.setOnClickListener(null);
    btnStripSwitchS2Clickable = null;
    ivStripCountdownS2Clickable.setOnClickListener(null);
    ivStripCountdownS2Clickable = null;
    ivStripTimerS2Clickable.setOnClickListener(null);
    ivStripTimerS2Clickable = null;
    btnStripSwitchS3Clickable.setOnClickListener(null);
    btnStripSwitchS3Clickable = null;
    ivStripCountdownS3Clickable.setOnClickListener(null);
    ivStripCountdownS3Clickable = null;
    ivStripTimerS3Clickable.setOnClickListener(null);
    ivStripTimerS3Clickable = null;
  }
}
