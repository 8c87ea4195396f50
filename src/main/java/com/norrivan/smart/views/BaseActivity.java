package com.norrivan.smart.views;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.lzy.okgo.OkGo;
import com.norrivan.smart.R;
import com.norrivan.smart.widget.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The screens' base: sets the layout, binds its views, then runs initViews, initEvents and
 * initDatas in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected LoadingDialog mLoadingDialog;
    private Unbinder mUnbinder;

    protected abstract int getContentViewId();

    protected abstract void initViews();

    protected abstract void initEvents();

    protected abstract void initDatas();

    /** Runs before the layout is set. */
    protected void beforeSetContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContentView();
        setContentView(getContentViewId());
        mUnbinder = ButterKnife.bind(this);
        mContext = this;
        mLoadingDialog = new LoadingDialog(this);
        initViews();
        initEvents();
        initDatas();
    }

    /** Ends the screen's requests (each call is tagged with its screen), so no reply reaches it closed. */
    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mUnbinder.unbind();
        super.onDestroy();
    }

    /** Colours the status bar and the layout's status bar strip, if it has one. */
    protected void setStatusBarColor(@ColorRes int colorId) {
        int color = ContextCompat.getColor(this, colorId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
        View statusBar = findViewById(R.id.tv_status_bar);
        if (statusBar != null) {
            statusBar.setBackgroundColor(color);
        }
    }

    /** Colours the layout's title bar, if it has one. */
    protected void setTitleBarColor(@ColorRes int colorId) {
        View titleBar = findViewById(R.id.rl_title_bg);
        if (titleBar != null) {
            titleBar.setBackgroundColor(ContextCompat.getColor(this, colorId));
        }
    }

    protected void setBrightnessFull() {
        setBrightness(1f);
    }

    protected void setBrightnessNormal() {
        setBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    private void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = brightness;
        getWindow().setAttributes(lp);
    }
}
