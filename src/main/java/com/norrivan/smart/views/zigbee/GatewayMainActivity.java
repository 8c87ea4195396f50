/*
 * Shows one gateway device on a screen with a title bar of three tabs over a single container that
 * holds one of three fragments. actionStart passes the gateway as the "device" extra. initViews
 * stores it on the application singleton, starts a new scene-name list there and opens the first
 * tab. A tab click first restyles the title bar and then calls a show method. That method reuses
 * or creates its fragment and hands it to addOrShowFragment, which hides whichever fragment is
 * visible.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.views.device.DeviceSettingActivity;

import java.util.ArrayList;

public class GatewayMainActivity extends BaseActivity {
    
    /**
     * Cached fragment instances, one per tab. Each stays null until its show method first runs,
     * which looks for a fragment the FragmentManager restored by tag before creating a new one.
     */
    private GWGatewayFragment mGatewayFragment;
    private GWDeviceFragment mDeviceFragment;
    private GWAutoFragment mAutoFragment;
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title0)
    TextView tvTitle0;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.rl_title_bg)
    RelativeLayout rlTitleBg;
    @BindView(R.id.fl_gateway_content)
    FrameLayout flGatewayContent;
    /**
     * The fragment passed to the last addOrShowFragment call. It is null only before the first
     * call, and that case selects the branch that hides restored fragments.
     */
    private Fragment mCurrentFragment = null;
    private FragmentManager mFragmentManager = getSupportFragmentManager();
    /**
     * Set once in initViews from the gateway's device id.
     */
    public int gatewayId;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    /**
     * The extra key "device" must match the one initViews reads with getSerializableExtra.
     */
    public static void actionStart(Context context, DeviceVo gateway) {
        Intent intent = new Intent(context, GatewayMainActivity.class);
        intent.putExtra("device", gateway);
        context.startActivity(intent);
    }
    
    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_gateway;
    }

    @Override
    protected void initViews() {
        // Requires the "device" extra, because getDevice() is called on the result two lines
        // below. The gateway is kept on the application singleton so other screens, such as the
        // settings screen opened by the right title button, use the same object.
        WhatieApplication.getInstance().mGateway = (DeviceVo) getIntent().getSerializableExtra("device");
        WhatieApplication.getInstance().mGatewaySceneNames = new ArrayList<>();
        gatewayId = WhatieApplication.getInstance().mGateway.getDevice().getId();
        // Restyling before showing makes the first pane open with the first tab's colors.
        gatewayPressed();
        showGateway();
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initDatas() {

    }


    /**
     * Applies one color to both the title bar and the status bar through BaseActivity helpers.
     */
    public void setBarColor(int color) {
        setTitleBarColor(color);
        setStatusBarColor(color);
    }

    /**
     * Styles the first tab: its title is white, the other two are dimmed, the bars are transparent
     * and the back arrow is white.
     */
    private void gatewayPressed() {
        tvTitle0.setTextColor(getResources().getColor(R.color.white));
        tvTitle1.setTextColor(getResources().getColor(R.color.transparent_white_30p));
        tvTitle2.setTextColor(getResources().getColor(R.color.transparent_white_30p));
        setStatusBarColor(R.color.transparent);
        rlTitleBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        ivTitleLeft.setImageResource(R.drawable.ic_left_white);
        // The right title area with the settings icon is offered only when the gateway reports
        // isHost().
        if(WhatieApplication.getInstance().mGateway.isHost()){
            llTitleRight.setVisibility(View.VISIBLE);
            ivTitleRight.setVisibility(View.VISIBLE);
        }else{
            ivTitleRight.setVisibility(View.GONE);
        }
    }

    /**
     * autoPressed and devicePressed differ only in which title takes the theme color. Both hide
     * the right title area, so settings can be opened only from the first tab.
     */
    private void autoPressed() {
        tvTitle0.setTextColor(getResources().getColor(R.color.black));
        tvTitle1.setTextColor(getResources().getColor(R.color.main_theme_color));
        tvTitle2.setTextColor(getResources().getColor(R.color.black));
        setStatusBarColor(R.color.white);
        rlTitleBg.setBackgroundColor(getResources().getColor(R.color.white));
        ivTitleLeft.setImageResource(R.drawable.ic_left_black);
        llTitleRight.setVisibility(View.GONE);
    }

    private void devicePressed() {
        tvTitle0.setTextColor(getResources().getColor(R.color.black));
        tvTitle1.setTextColor(getResources().getColor(R.color.black));
        tvTitle2.setTextColor(getResources().getColor(R.color.main_theme_color));
        setStatusBarColor(R.color.white);
        rlTitleBg.setBackgroundColor(getResources().getColor(R.color.white));
        ivTitleLeft.setImageResource(R.drawable.ic_left_black);
        llTitleRight.setVisibility(View.GONE);
    }

    /**
     * Builds one transaction that hides the visible fragment and then adds or shows the target. On
     * add, the fragment is tagged with its class name, which the show methods and
     * hideRestoredFragments use to find it again. commitAllowingStateLoss lets the switch run
     * after the activity has saved its state instead of throwing.
     */
    private void addOrShowFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        if (mCurrentFragment != null) {
            // Selecting the tab already shown does nothing and commits nothing.
            if (mCurrentFragment == fragment)
                return;

            if (!fragment.isAdded()) { // check if the destination fragment has been added
                transaction
                        .hide(mCurrentFragment)
                        .add(R.id.fl_gateway_content, fragment, fragment.getClass().getName())
                        .commitAllowingStateLoss();
            } else {
                transaction
                        .hide(mCurrentFragment)
                        .show(fragment)
                        .commitAllowingStateLoss();
            }
        } else {
            // On the first call the activity may have been recreated, and the FragmentManager may
            // already hold restored fragments. For example, after recreation showGateway finds the
            // restored gateway fragment already added and shows it, while any restored tab
            // fragments are hidden so only one is visible.
            if (!fragment.isAdded()) { // check if the destination fragment has been added
                hideRestoredFragments(transaction, fragment)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(R.id.fl_gateway_content, fragment, fragment.getClass().getName())
                        .commitAllowingStateLoss();
            } else {
                hideRestoredFragments(transaction, fragment)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .show(fragment)
                        .commitAllowingStateLoss();
            }
        }

        // Recorded only after a commit, so the next call hides this fragment.
        mCurrentFragment = fragment;
    }

    /**
     * Looks up all three tags and hides each fragment found except the target. It returns the same
     * transaction so the caller can keep chaining.
     */
    private FragmentTransaction hideRestoredFragments(FragmentTransaction transaction, Fragment fragment) {
        String[] tags = {GWGatewayFragment.class.getName(), GWAutoFragment.class.getName(),
                GWDeviceFragment.class.getName()};
        for (String tag : tags) {
            Fragment restored = mFragmentManager.findFragmentByTag(tag);
            if (restored != null && restored != fragment) {
                transaction.hide(restored);
            }
        }
        return transaction;
    }

    /**
     * Checks the field first, then the tag, and creates a fragment only if both miss, so the
     * container never gets a second copy of the same tab. showAuto and showDevice follow the same
     * pattern.
     */
    private void showGateway(){
        if (mGatewayFragment == null) {
            mGatewayFragment = (GWGatewayFragment) mFragmentManager.findFragmentByTag(GWGatewayFragment.class.getName());
        }
        if (mGatewayFragment == null) {
            mGatewayFragment = GWGatewayFragment.newInstance();
        }
        addOrShowFragment(mGatewayFragment);
    }

    private void showAuto(){
        if (mAutoFragment == null) {
            mAutoFragment = (GWAutoFragment) mFragmentManager.findFragmentByTag(GWAutoFragment.class.getName());
        }
        if (mAutoFragment == null) {
            mAutoFragment = GWAutoFragment.newInstance();
        }
        addOrShowFragment(mAutoFragment);
    }
    
    private void showDevice(){
        if (mDeviceFragment == null) {
            mDeviceFragment = (GWDeviceFragment) mFragmentManager.findFragmentByTag(GWDeviceFragment.class.getName());
        }
        if (mDeviceFragment == null) {
            mDeviceFragment = GWDeviceFragment.newInstance();
        }
        addOrShowFragment(mDeviceFragment);
    }

    /**
     * Clicks on the title background and the content container are bound but fall into empty
     * cases. Each tab restyles the bar before switching fragments. The left area closes the screen
     * and the right area opens settings for the shared gateway.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_title_right, R.id.tv_title0, R.id.tv_title1, R.id.tv_title2, R.id.rl_title_bg,
            R.id.fl_gateway_content })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_gateway_content:
                break;
            case R.id.rl_title_bg:
                break;
            case R.id.tv_title0:
                gatewayPressed();
                showGateway();
                break;
            case R.id.tv_title1:
                autoPressed();
                showAuto();
                break;
            case R.id.tv_title2:
                devicePressed();
                showDevice();
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                DeviceSettingActivity.actionStart(mContext, WhatieApplication.getInstance().mGateway);
                break;
        }
    }
    
    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
