/*
 * Displays a web page in a WebView, loading the address passed as the "url" extra of the starting
 * intent.
 */
package com.norrivan.smart.views.mall;

import android.util.Log;
import android.webkit.WebView;

import butterknife.BindView;

import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;

public class WebViewMallActivity extends BaseActivity {


    @BindView(R.id.wv_mall)
    WebView webView;

    private String url;

    @Override
    protected void initViews() {
        // The page loads as soon as the views are set up.
        url = getIntent().getStringExtra("url");
        Log.d("WebViewMallActivity", "initViews: " + url);
        webView.loadUrl(url);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_webview_mall;
    }
}
