/*
 * Sets the title, then gives the web view a plain client and a progress-tracking client. It then
 * loads terms.html from the build's base URL. The back area finishes the activity through a
 * ButterKnife click.
 */
package com.norrivan.smart.views.profile;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrivan.smart.BuildConfig;
import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;

/**
 * Shows the terms and help page of the app's server in a web view; the bar tracks the load.
 */
public class TermsActivity extends BaseActivity {

    @BindView(R.id.wv_terms)
    WebView wvterms;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.pb_project_detail)
    ProgressBar pbProjectDetail;

    @Override
    protected int getContentViewId() {
        return R.layout.act_terms;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.terms_title));
        // Links stay inside this view instead of opening a browser.
        wvterms.setWebViewClient(new WebViewClient());
        wvterms.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbProjectDetail.setProgress(newProgress);
                // At 40 the bar shows 40 and stays visible; at 100 it hides.
                pbProjectDetail.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initDatas() {
        // The page name is appended to BASE_URL with no separator added.
        wvterms.loadUrl(BuildConfig.BASE_URL + "terms.html");
    }

    @OnClick(R.id.ll_title_left)
    public void onViewClicked() {
        finish();
    }
}
