/*
 * Binds ten views of a ProductionListActivity to its fields and wires only the title-left area to
 * a click handler. The constructor requires each id to exist under the root view and to have the
 * field's type. unbind nulls those fields, detaches the one click listener it kept a reference to,
 * and refuses to run twice.
 */
package com.norrivan.smart.views.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norrivan.smart.R;
import com.norrivan.smart.widget.MySwipeRefreshLayout;

public class ProductionListActivity_ViewBinding implements Unbinder {
  private ProductionListActivity target;

  /**
   * The only view whose listener this binding sets, kept so unbind can clear it after the
   * activity's field is nulled.
   */
  private View llTitleLeftView;

  @UiThread
  public ProductionListActivity_ViewBinding(ProductionListActivity target) {
    // Searches from the window's decor view, so all ten ids must be inside the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductionListActivity_ViewBinding(final ProductionListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "field 'llTitleLeft' and method 'onViewClicked'");
    target.llTitleLeft = Utils.castView(view, R.id.ll_title_left, "field 'llTitleLeft'", LinearLayout.class);
    llTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced like the other ButterKnife clicks; it calls the no-argument onViewClicked,
        // which finishes the activity.
        target.onViewClicked();
      }
    });
    target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // The right title area is bound as a field only and gets no click handler here.
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.xrvProductTypeList = Utils.findRequiredViewAsType(source, R.id.xrv_product_type_list, "field 'xrvProductTypeList'", XRecyclerView.class);
    target.srlProductList = Utils.findRequiredViewAsType(source, R.id.srl_product_list, "field 'srlProductList'", MySwipeRefreshLayout.class);
    target.tvNoProduct = Utils.findRequiredViewAsType(source, R.id.tv_no_product, "field 'tvNoProduct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionListActivity target = this.target;
    // Calling unbind again after the fields are cleared fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.tvTitleLeft = null;
    target.llTitleLeft = null;
    target.ivTitleRight = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.xrvProductTypeList = null;
    target.srlProductList = null;
    target.tvNoProduct = null;

    llTitleLeftView.setOnClickListener(null);
    llTitleLeftView = null;
  }
}
