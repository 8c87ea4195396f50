/*
 * Connects ElecStasDetailActivity's annotated fields to views in its layout and routes clicks on
 * the back area and the three range buttons to its onViewClicked. The constructor looks up each
 * view by id under a root view and assigns it to the matching field. The four clickable views are
 * also kept here so unbind can detach their listeners. unbind nulls every field it set and removes
 * those listeners, and it may run only once per binding. Binding has to happen after the layout is
 * set, since every lookup is required.
 */
package com.norrivan.smart.views.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.norrivan.smart.R;

public class ElecStasDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ElecStasDetailActivity target;

  /**
   * Kept only so unbind can remove the listener installed on it, as are the three view fields
   * below.
   */
  private View llTitleLeftView;

  private View tvElecDetailMonthBtnView;

  private View tvElecDetailWeekBtnView;

  private View tvElecDetailDayBtnView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's hierarchy can
   * be found.
   */
  @UiThread
  public ElecStasDetailActivity_ViewBinding(ElecStasDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElecStasDetailActivity_ViewBinding(final ElecStasDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is absent or the view has another type; the
    // description string names the field in that message.
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // Found as a plain view first because it receives both a field and a listener; castView then
    // checks its type.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    // The debouncing listener ignores further clicks until the current one is handled, then calls
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    target.tvElecDetailToday = Utils.findRequiredViewAsType(source, R.id.tv_elec_detail_today, "field 'tvElecDetailToday'", TextView.class);
    target.tvElecDetailThisMonth = Utils.findRequiredViewAsType(source, R.id.tv_elec_detail_this_month, "field 'tvElecDetailThisMonth'", TextView.class);
    target.tvElecDetailYesterday = Utils.findRequiredViewAsType(source, R.id.tv_elec_detail_yesterday, "field 'tvElecDetailYesterday'", TextView.class);
    target.tvElecDetailIndicator = Utils.findRequiredViewAsType(source, R.id.tv_elec_detail_indicator, "field 'tvElecDetailIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_elec_detail_month_btn, "field 'tvElecDetailMonthBtn' and method 'onViewClicked'");
    target.tvElecDetailMonthBtn = Utils.castView(view, R.id.tv_elec_detail_month_btn, "field 'tvElecDetailMonthBtn'", TextView.class);
    tvElecDetailMonthBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_elec_detail_week_btn, "field 'tvElecDetailWeekBtn' and method 'onViewClicked'");
    target.tvElecDetailWeekBtn = Utils.castView(view, R.id.tv_elec_detail_week_btn, "field 'tvElecDetailWeekBtn'", TextView.class);
    tvElecDetailWeekBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_elec_detail_day_btn, "field 'tvElecDetailDayBtn' and method 'onViewClicked'");
    target.tvElecDetailDayBtn = Utils.castView(view, R.id.tv_elec_detail_day_btn, "field 'tvElecDetailDayBtn'", TextView.class);
    tvElecDetailDayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bcElecStatsChart = Utils.findRequiredViewAsType(source, R.id.bc_elec_stats_chart, "field 'bcElecStatsChart'", BarChart.class);
  }

  /**
   * Throws on a second call because the first call clears target; subclasses overriding it must
   * call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    ElecStasDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity holds no views after unbinding.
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
    target.tvElecDetailToday = null;
    target.tvElecDetailThisMonth = null;
    target.tvElecDetailYesterday = null;
    target.tvElecDetailIndicator = null;
    target.tvElecDetailMonthBtn = null;
    target.tvElecDetailWeekBtn = null;
    target.tvElecDetailDayBtn = null;
    target.bcElecStatsChart = null;

    // Removes each listener so the views no longer keep callbacks that reference the activity.
    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    tvElecDetailMonthBtnView.setOnClickListener(null);
    tvElecDetailMonthBtnView = null;
    tvElecDetailWeekBtnView.setOnClickListener(null);
    tvElecDetailWeekBtnView = null;
    tvElecDetailDayBtnView.setOnClickListener(null);
    tvElecDetailDayBtnView = null;
  }
}
