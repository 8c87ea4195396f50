/*
 * Butter Knife binding for WebViewMallActivity: it finds the WebView by id and assigns it to the
 * activity's field, and unbind nulls that field again. A missing view makes the lookup throw,
 * naming the field.
 */
package com.norrivan.smart.views.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrivan.smart.R;

public class WebViewMallActivity_ViewBinding implements Unbinder {
  private WebViewMallActivity target;

  @UiThread
  public WebViewMallActivity_ViewBinding(WebViewMallActivity target) {
    // With no root given, the window's decor view is used, so the search covers the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewMallActivity_ViewBinding(WebViewMallActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_mall, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewMallActivity target = this.target;
    // Calling unbind twice throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
