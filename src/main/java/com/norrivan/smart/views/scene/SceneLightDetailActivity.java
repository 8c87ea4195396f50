/*
 * Shows the settings page for one light mode of a scene device, chosen by the "lightMode" extra,
 * by placing one of four fragments in the content frame. initViews handles two cases: for a new
 * device it builds the entry from the "device" extra, and for an existing entry it takes it by
 * index from the application-wide scene device list. For the "modifyDetail" action it parses the
 * stored dps strings into a SceneActionDetail so the fragment opens with the saved values. Each
 * show method creates its fragment once and hands it to addOrShowFragment, which hides the
 * previous page and tracks the visible one in mCurrentFragment.
 */
package com.norrivan.smart.views.scene;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.SceneActionDetail;
import com.zendevo.ati.whatiesdk.bean.SceneDeviceVo;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.views.BaseActivity;

public class SceneLightDetailActivity extends BaseActivity {

    private static final String TAG = "SceneLightDetail";
    /**
     * Mode read from the intent; the switches send 1 to white, 2 to RGB, 4 to power and 5 to flow,
     * and a missing extra falls back to 4.
     */
    public int lightMode;
    public boolean fromAdd;
    public int position;
    /**
     * Built fresh when adding; when editing it is the element held in the application's shared
     * list, not a separate object.
     */
    public SceneDeviceVo sceneDeviceVo;
    /**
     * True only for the "modifyDetail" action; other edit actions open the page with no saved
     * values.
     */
    private boolean hasDetail = false;
    private SceneLightPowerFragment mScenePowerFragment;
    private SceneLightWhiteFragment mSceneWhiteFragment;
    private SceneLightRgbFragment mSceneRgbFragment;
    private SceneLightFlowFragment mSceneFlowFragment;
    /**
     * Fragment currently shown in R.id.fl_content; null until the first addOrShowFragment call.
     */
    private Fragment mCurrentFragment = null;
    FragmentManager mFragmentManager = getSupportFragmentManager();

    @Override
    protected int getContentViewId() {
        return R.layout.act_scene_light_detail;
    }

    @Override
    protected void initViews() {
        lightMode = getIntent().getIntExtra("lightMode",4);
        fromAdd = "fromAdd".equals(getIntent().getAction());
        if(fromAdd){
            // Only the device and the product name are copied into the new SceneDeviceVo; a
            // lightMode outside 1, 2, 4 and 5 leaves the frame empty.
            DeviceVo deviceVo = (DeviceVo) getIntent().getSerializableExtra("device");
            sceneDeviceVo = new SceneDeviceVo();
            sceneDeviceVo.setDevice(deviceVo.getDevice());
            sceneDeviceVo.setProductTypeName(deviceVo.getProductName());
            switch (lightMode){
                case 1:
                    showLightWhiteFunction();
                    break;
                case 2:
                    showLightRgbFunction();
                    break;
                case 5:
                    showLightFlowFunction();
                    break;
                case 4:
                    showLightPowerFunction();
                    break;
            }
        }else {
            hasDetail = "modifyDetail".equals(getIntent().getAction());
            // The caller must pass a valid "position"; the -1 default is not a usable list index.
            position = getIntent().getIntExtra("position",-1);
            sceneDeviceVo = WhatieApplication.getInstance().getmSceneDeviceVoAll().get(position);
            switch (lightMode){
                case 1:
                    if(hasDetail){
                        Log.d(TAG, "initViews: hasDetail");
                      // The stored brightness under "l" is a String and is parsed to int, so a
                      // missing or non-numeric value makes parseInt throw NumberFormatException.
                      showLightWhiteFunction(new SceneActionDetail(
                              Integer.parseInt((String) sceneDeviceVo.getDpsMap().get("l"))));
                    }else {
                        showLightWhiteFunction();
                    }
                    break;
                case 2:
                    if(hasDetail){
                        // "rgb" holds three underscore-separated channel values, which
                        // stringToRgbs turns into an int[3].
                        showLightRgbFunction(new SceneActionDetail(stringToRgbs((String) sceneDeviceVo.getDpsMap().get("rgb")),
                                Integer.parseInt((String) sceneDeviceVo.getDpsMap().get("l"))));
                    }else {
                        showLightRgbFunction();
                    }
                    break;
                case 5:
                    if(hasDetail){
                        // Flow stores four colours under "rgb1" to "rgb4", plus "t" and "l"; this
                        // constructor takes t before l, while setDetails in showLightFlowFunction
                        // takes l before t.
                        showLightFlowFunction(
                                new SceneActionDetail(
                                        stringToRgbs((String) sceneDeviceVo.getDpsMap().get("rgb1")),
                                        stringToRgbs((String) sceneDeviceVo.getDpsMap().get("rgb2")),
                                        stringToRgbs((String) sceneDeviceVo.getDpsMap().get("rgb3")),
                                        stringToRgbs((String) sceneDeviceVo.getDpsMap().get("rgb4")),
                                        Integer.parseInt((String) sceneDeviceVo.getDpsMap().get("t")),
                                        Integer.parseInt((String) sceneDeviceVo.getDpsMap().get("l"))
                                        )
                        );
                    }else {
                        showLightFlowFunction();
                    }
                    break;
                case 4:
                    if(hasDetail){
                        // "status" goes through Boolean.parseBoolean, so any value other than
                        // "true" (ignoring case) reads as false.
                        showLightPowerFunction(new SceneActionDetail(Boolean.parseBoolean((String) sceneDeviceVo.getDpsMap().get("status"))));
                    }else {
                        showLightPowerFunction();
                    }
                    break;
            }
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {

    }

    /**
     * The no-argument show methods create their fragment with newInstance() on first use and
     * otherwise reuse it unchanged.
     */
    private void showLightPowerFunction() {
        if (mScenePowerFragment == null) {
            mScenePowerFragment = SceneLightPowerFragment.newInstance();
        }
        addOrShowFragment(mScenePowerFragment);
    }

    /**
     * Here the detail reaches the power fragment only at creation; an existing power fragment is
     * reused without receiving it.
     */
    private void showLightPowerFunction(SceneActionDetail detail) {
        if (mScenePowerFragment == null) {
            mScenePowerFragment = SceneLightPowerFragment.newInstance(detail);
        }
        addOrShowFragment(mScenePowerFragment);
    }

    private void showLightWhiteFunction() {
        if (mSceneWhiteFragment == null) {
            mSceneWhiteFragment = SceneLightWhiteFragment.newInstance();
        }
        addOrShowFragment(mSceneWhiteFragment);
    }

    /**
     * An existing white fragment gets only the brightness from detail, through setDetails.
     */
    private void showLightWhiteFunction(SceneActionDetail detail) {
        if (mSceneWhiteFragment == null) {
            mSceneWhiteFragment = SceneLightWhiteFragment.newInstance(detail);
        }else {
            mSceneWhiteFragment.setDetails(detail.getL());
        }
        addOrShowFragment(mSceneWhiteFragment);
    }

    private void showLightRgbFunction() {
        if (mSceneRgbFragment == null) {
            mSceneRgbFragment = SceneLightRgbFragment.newInstance();
        }
        addOrShowFragment(mSceneRgbFragment);
    }

    private void showLightRgbFunction(SceneActionDetail detail) {
        if (mSceneRgbFragment == null) {
            mSceneRgbFragment = SceneLightRgbFragment.newInstance(detail);
        } else {
            mSceneRgbFragment.setDetails(detail.getRgb(),detail.getL());
        }
        addOrShowFragment(mSceneRgbFragment);
    }

    private void showLightFlowFunction() {
        if (mSceneFlowFragment == null) {
            mSceneFlowFragment = SceneLightFlowFragment.newInstance();
        }
        addOrShowFragment(mSceneFlowFragment);
    }

    private void showLightFlowFunction(SceneActionDetail detail) {
        if (mSceneFlowFragment == null) {
            mSceneFlowFragment = SceneLightFlowFragment.newInstance(detail);
        } else {
            mSceneFlowFragment.setDetails(
                    detail.getRgb1(),
                    detail.getRgb2(),
                    detail.getRgb3(),
                    detail.getRgb4(),
                    detail.getL(),
                    detail.getT());
        }
        addOrShowFragment(mSceneFlowFragment);
    }


    /**
     * When a page is already showing, this hides it and either adds or shows fragment in one
     * transaction. Asking for the page that is already current returns early without committing.
     * commitAllowingStateLoss lets each commit run even after the activity's state has been saved.
     */
    private void addOrShowFragment(Fragment fragment) {
        final FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (mCurrentFragment != null) {
            if (mCurrentFragment == fragment) {
                return;
            }
            if (!fragment.isAdded()) {
                transaction.hide(mCurrentFragment)
                        .add(R.id.fl_content, fragment)
                        .commitAllowingStateLoss();
            } else {
                transaction.hide(mCurrentFragment)
                        .show(fragment)
                        .commitAllowingStateLoss();
            }
        } else {
            // Pages restored with a recreated screen are dropped, so only the new page shows.
            for (Fragment restored : mFragmentManager.getFragments()) {
                transaction.remove(restored);
            }
            // The removals are committed first, so the new page is added in a separate transaction
            // that runs after them.
            transaction.commitAllowingStateLoss();
            if (!fragment.isAdded()) {
                mFragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .add(R.id.fl_content, fragment)
                        .commitAllowingStateLoss();
            } else {
                mFragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .hide(mCurrentFragment)
                        .show(fragment)
                        .commitAllowingStateLoss();
            }
        }
        // Updated only after a commit, so the early return leaves it unchanged.
        mCurrentFragment = fragment;
    }

    /**
     * Splits on "_" and parses the first three parts, so "255_0_128" gives {255, 0, 128}. Extra
     * parts are ignored, fewer than three throw ArrayIndexOutOfBoundsException, and non-numeric
     * parts throw NumberFormatException.
     */
    private int[] stringToRgbs(String s) {
        int[] rgbs = new int[3];
        String[] splits = s.split("_");
        rgbs[0] = Integer.parseInt(splits[0]);
        rgbs[1] = Integer.parseInt(splits[1]);
        rgbs[2] = Integer.parseInt(splits[2]);
        return rgbs;
    }
}
