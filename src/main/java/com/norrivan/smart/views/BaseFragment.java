package com.norrivan.smart.views;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.OkGo;
import com.norrivan.smart.R;
import com.norrivan.smart.widget.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The fragments' base: inflates the layout, binds its views, then runs initViews, initEvents and
 * initDatas in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected LoadingDialog mLoadingDialog;
    private View mRootView;
    private Unbinder mUnbinder;

    protected abstract int getFragmentLayoutId();

    protected abstract void initViews();

    protected abstract void initEvents();

    protected abstract void initDatas();

    /** The context is set here, before onCreate, so that subclasses can use it there. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mLoadingDialog = new LoadingDialog(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        initViews();
        initEvents();
        initDatas();
        return mRootView;
    }

    /** Ends the requests tagged with the fragment's screen, so no reply reaches it closed. */
    @Override
    public void onDestroy() {
        OkGo.getInstance().cancelTag(mContext);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }

    /** Colours the status bar and the layout's status bar strip, if it has one. */
    protected void setStatusBarColor(@ColorRes int colorId) {
        int color = ContextCompat.getColor(mContext, colorId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(color);
        }
        View statusBar = mRootView == null ? null : mRootView.findViewById(R.id.tv_status_bar);
        if (statusBar != null) {
            statusBar.setBackgroundColor(color);
        }
    }

    /** Colours the layout's title bar, if it has one. */
    protected void setTitleBarColor(@ColorRes int colorId) {
        View titleBar = mRootView == null ? null : mRootView.findViewById(R.id.rl_title_bg);
        if (titleBar != null) {
            titleBar.setBackgroundColor(ContextCompat.getColor(mContext, colorId));
        }
    }

    /** Light status bar icons, for a dark status bar. */
    protected void setStatusTextLight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity() != null) {
            View decor = getActivity().getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
