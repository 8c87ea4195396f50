/*
 * Shows and controls one light, whose DeviceVo arrives as the "device" extra. initViews picks the
 * first page from the product name and the stored light mode, and it fills the power and
 * sensor-time views through value(). Each page is a fragment created on first use; showPage swaps
 * pages by hiding the old one, so each page keeps its views. Status events for this device replace
 * mDeviceVo with the SDK's current copy and refresh the power button and the sensor notice. A
 * power click only sends a request and waits for such an event.
 */
package com.norrivan.smart.views.device;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.DeviceStatusNotifyEvent;
import com.zendevo.ati.whatiesdk.util.Code;
import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Controls one Wi-Fi light (RgbLight, MonochromeLight or SensorLight) passed as the "device"
 * extra: power, and the white, colour and flow modes, each on its own page in R.id.fl_content.
 * The pages read the device from the public mDeviceVo.
 */
public class LightDetailActivity extends BaseActivity {

    @BindView(R.id.iv_light_rgbl) ImageView ivLightRGBL;
    @BindView(R.id.iv_light_flow) ImageView ivLightFlow;
    @BindView(R.id.iv_light_white) ImageView ivLightWhite;
    @BindView(R.id.tv_light_rgbl) TextView tvLightRGBL;
    @BindView(R.id.tv_light_flow) TextView tvLightFlow;
    @BindView(R.id.tv_light_white) TextView tvLightWhite;
    @BindView(R.id.btn_light_detail_power) Button btnLightPower;
    @BindView(R.id.ll_rgbl_button) LinearLayout llRGBLButton;
    @BindView(R.id.ll_flow_button) LinearLayout llFlowButton;
    @BindView(R.id.ll_white_button) LinearLayout llWhiteButton;
    @BindView(R.id.fl_content) FrameLayout flContent;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_title_left) ImageView ivTitleLeft;
    @BindView(R.id.iv_title_right) ImageView ivTitleRight;
    @BindView(R.id.tv_rom_version) TextView tvRomVersion;
    @BindView(R.id.ll_navigation_tab) LinearLayout llNavigationTab;
    @BindView(R.id.tv_sensor_time_notice) TextView tvSensorTimeNotice;

    /**
     * Replaced on each status event for this device; fragments read it again each time they send,
     * so they use the latest copy.
     */
    public DeviceVo mDeviceVo;
    private LightRGBFragment mRgbFragment;
    private LightWhiteFragment mWhiteFragment;
    private LightFlowFragment mFlowFragment;
    /**
     * The page now in fl_content; it stays null until the first showPage, which uses null to spot
     * a fresh or recreated screen.
     */
    private Fragment mCurrentFragment;
    private FragmentManager mFragmentManager = getSupportFragmentManager();

    @Override
    protected int getContentViewId() {
        return R.layout.act_light_detail;
    }

    @Override
    protected void initViews() {
        // Every later method dereferences mDeviceVo and its device, so the extra must be present.
        mDeviceVo = (DeviceVo) getIntent().getSerializableExtra("device");
        tvTitle.setText(mDeviceVo.getDevice().getName());
        ivTitleRight.setImageResource(R.drawable.shape_device_settings);
        if (mDeviceVo.getDevice().getHardwareVersion() != null) {
            tvRomVersion.setText(mDeviceVo.getDevice().getHardwareVersion().getVersion());
        }
        // Only a SensorLight shows the notice; the event handler later checks its visibility to
        // decide whether to refresh the text.
        if (Code.PRODUCT_TYPE_SENSORLIGHT.equals(mDeviceVo.getProductName())) {
            tvSensorTimeNotice.setVisibility(View.VISIBLE);
            tvSensorTimeNotice.setText(getString(R.string.light_sensor_time_notice,
                    value(Code.FUNCTION_MAP_LOCAL_LIGHT_SENSOR_TIME, "0")));
        } else {
            tvSensorTimeNotice.setVisibility(View.GONE);
        }
        // A monochrome light has only the white mode, so its mode tabs are hidden.
        if (Code.PRODUCT_TYPE_MONOLIGHT.equals(mDeviceVo.getProductName())) {
            llNavigationTab.setVisibility(View.GONE);
            showWhite();
        } else if (String.valueOf(Code.LIGHT_MODE_FLOW).equals(value(Code.FUNCTION_MAP_LOCAL_LIGHTMODE, ""))) {
            showFlow();
        } else if (String.valueOf(Code.LIGHT_MODE_L).equals(value(Code.FUNCTION_MAP_LOCAL_LIGHTMODE, ""))) {
            showWhite();
        } else {
            showRgb();
        }
        setPowerView();
    }

    @Override
    protected void initEvents() {
        // Registers mContext; onDestroy unregisters the same object, so the two must stay matched.
        EventBus.getDefault().register(mContext);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes to the device's topic again each time the screen returns to the foreground.
        EHomeInterface.getINSTANCE().reSubscribeDeviceTopic(mDeviceVo.getDevice().getDevId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mContext);
    }

    @OnClick({R.id.btn_light_detail_power, R.id.ll_rgbl_button, R.id.ll_flow_button, R.id.ll_white_button,
            R.id.ll_title_left, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_light_detail_power:
                // Asks for the opposite of the last reported state; the button follows the
                // device's answer.
                EHomeInterface.getINSTANCE().updateLightPower(mDeviceVo.getDevice().getDevId(), !isPowerOn());
                break;
            case R.id.ll_rgbl_button:
                showRgb();
                break;
            case R.id.ll_flow_button:
                showFlow();
                break;
            case R.id.ll_white_button:
                showWhite();
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                // Passes the current mDeviceVo, which may be a newer copy than the extra.
                DeviceSettingActivity.actionStart(mContext, mDeviceVo);
                break;
        }
    }

    /**
     * Reads a value of the device's function map, or def when it has none.
     */
    public String value(String key, String def) {
        // A null map and an absent key both give def, e.g. value(FUNCTION_MAP_LOCAL_L, "50") gives
        // "50" when no brightness is stored; a present value that is not a String throws
        // ClassCastException.
        Object value = mDeviceVo.getFunctionValuesMap() == null ? null : mDeviceVo.getFunctionValuesMap().get(key);
        return value == null ? def : (String) value;
    }

    /**
     * Example: local "true" gives true; no local value and a cloud "false" gives false; neither
     * gives "false". Boolean.parseBoolean ignores case and turns any other text into false.
     */
    private boolean isPowerOn() {
        // Until the light reports, its state is the one the cloud listed.
        return Boolean.parseBoolean(value(Code.FUNCTION_MAP_LOCAL_POWER, value(Code.FUNCTION_MAP_POWER, "false")));
    }

    /**
     * The button's text and its selected state both follow isPowerOn.
     */
    private void setPowerView() {
        btnLightPower.setText(isPowerOn() ? R.string.device_on : R.string.device_off);
        btnLightPower.setSelected(isPowerOn());
    }

    private void showRgb() {
        // Each page is created once and reused, so switching back keeps its views and values.
        if (mRgbFragment == null) {
            mRgbFragment = LightRGBFragment.newInstance();
        }
        showPage(mRgbFragment, ivLightRGBL, tvLightRGBL);
    }

    private void showWhite() {
        if (mWhiteFragment == null) {
            mWhiteFragment = LightWhiteFragment.newInstance();
        }
        showPage(mWhiteFragment, ivLightWhite, tvLightWhite);
    }

    private void showFlow() {
        if (mFlowFragment == null) {
            mFlowFragment = LightFlowFragment.newInstance();
        }
        showPage(mFlowFragment, ivLightFlow, tvLightFlow);
    }

    /**
     * Shows one page and hides the one shown before, and marks its tab as selected.
     */
    private void showPage(Fragment fragment, ImageView icon, TextView label) {
        // All six tab views are set before the early return, so exactly one icon and one label are
        // selected, even when the page is already shown.
        ivLightRGBL.setSelected(icon == ivLightRGBL);
        tvLightRGBL.setSelected(label == tvLightRGBL);
        ivLightWhite.setSelected(icon == ivLightWhite);
        tvLightWhite.setSelected(label == tvLightWhite);
        ivLightFlow.setSelected(icon == ivLightFlow);
        tvLightFlow.setSelected(label == tvLightFlow);
        // Clicking the current tab again stops here without a transaction.
        if (mCurrentFragment == fragment) {
            return;
        }
        android.support.v4.app.FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        } else {
            // Pages restored with a recreated screen are dropped, so only the new page shows.
            for (Fragment restored : mFragmentManager.getFragments()) {
                transaction.remove(restored);
            }
        }
        // A page added before was hidden, not removed, so it is shown again; a new page is added
        // into fl_content.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        // Commits at once and allows a saved state, so the next call's isAdded and
        // mCurrentFragment match the container.
        transaction.commitNowAllowingStateLoss();
        mCurrentFragment = fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceStatusNotifyEvent event) {
        // Events for other devices are ignored.
        if (event.getDevId().equals(mDeviceVo.getDevice().getDevId())) {
            if (event.getListType().equals(DeviceStatusNotifyEvent.ListType.DEVICES_LIST)) {
                // The copy is taken from the SDK list at the event's index; any other list type
                // keeps the old mDeviceVo but still refreshes the views. The pages are not
                // notified here.
                mDeviceVo = EHome.getInstance().getmDeviceVos().get(event.getIndex());
            } else if (event.getListType().equals(DeviceStatusNotifyEvent.ListType.SHARED_DEVICES_LIST)) {
                mDeviceVo = EHome.getInstance().getmSharedDeviceVos().get(event.getIndex());
            }
            setPowerView();
            if (tvSensorTimeNotice.getVisibility() == View.VISIBLE) {
                tvSensorTimeNotice.setText(getString(R.string.light_sensor_time_notice,
                        value(Code.FUNCTION_MAP_LOCAL_LIGHT_SENSOR_TIME, "0")));
            }
        }
    }
}
