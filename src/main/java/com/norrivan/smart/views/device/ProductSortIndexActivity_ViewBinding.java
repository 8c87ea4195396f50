/*
 * Binds the views of a ProductSortIndexActivity to its fields and sends clicks on three of them to
 * the activity's onViewClicked. The constructor looks up each view by id under a root view and
 * casts it to the field's type. For the title-left, title-right and scan-barcode views it also
 * keeps its own reference, so unbind can detach their listeners later. unbind clears the
 * activity's fields and these listeners, and can run only once per binding.
 */
package com.norrivan.smart.views.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrivan.smart.R;
import com.norrivan.smart.widget.MySwipeRefreshLayout;

public class ProductSortIndexActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private ProductSortIndexActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the click listener after that
   * field is nulled.
   */
  private View llTitleLeftView;

  private View llTitleRightView;

  private View btnScanBarcodeView;

  @UiThread
  public ProductSortIndexActivity_ViewBinding(ProductSortIndexActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSortIndexActivity_ViewBinding(final ProductSortIndexActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife puts in its error if the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view, so the activity must tell the buttons apart
        // by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_right, "field 'llTitleRight' and method 'onViewClicked'");
    target.llTitleRight = Utils.castView(view, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    llTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvProductSort = Utils.findRequiredViewAsType(source, R.id.rv_product_sort, "field 'rvProductSort'", RecyclerView.class);
    target.srlProductSort = Utils.findRequiredViewAsType(source, R.id.srl_product_sort, "field 'srlProductSort'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_scan_barcode, "field 'btnScanBarcode' and method 'onViewClicked'");
    target.btnScanBarcode = Utils.castView(view, R.id.btn_scan_barcode, "field 'btnScanBarcode'", LinearLayout.class);
    btnScanBarcodeView = view;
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
    ProductSortIndexActivity target = this.target;
    // A second unbind fails here instead of touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleLeft = null;
    target.llTitleRight = null;
    target.tvTitle = null;
    target.rvProductSort = null;
    target.srlProductSort = null;
    target.btnScanBarcode = null;

    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
    llTitleRightView.setOnClickListener(null);
    llTitleRightView = null;
    btnScanBarcodeView.setOnClickListener(null);
    btnScanBarcodeView = null;
  }
}
