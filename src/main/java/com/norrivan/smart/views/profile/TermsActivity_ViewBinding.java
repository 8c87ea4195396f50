/*
 * Wires a TermsActivity's views to its fields and its back-row click to onViewClicked, then tears
 * that wiring down again. The one-argument constructor looks views up under the window's decor
 * view. The two-argument one fills the web view, title, back row and progress bar fields, and
 * keeps the back row so unbind can detach its listener. unbind clears the target, nulls each field
 * and removes the listener, so it works only once.
 */
package com.norrivan.smart.views.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class TermsActivity_ViewBinding implements Unbinder {
  private TermsActivity target;

  /**
   * Kept only so unbind can remove the click listener that was set on the back row.
   */
  private View view7f080236;

  @UiThread
  public TermsActivity_ViewBinding(TermsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsActivity_ViewBinding(final TermsActivity target, View source) {
    this.target = target;

    View view;
    target.wvterms = Utils.findRequiredViewAsType(source, R.id.wv_terms, "field 'wvterms'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The lookup message names both the field and the handler, because this one view feeds both.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    view7f080236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.pbProjectDetail = Utils.findRequiredViewAsType(source, R.id.pb_project_detail, "field 'pbProjectDetail'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvterms = null;
    target.tvTitle = null;
    target.llTitleLeft = null;
    target.pbProjectDetail = null;

    view7f080236.setOnClickListener(null);
    view7f080236 = null;
  }
}
