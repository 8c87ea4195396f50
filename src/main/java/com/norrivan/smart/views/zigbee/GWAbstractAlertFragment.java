/*
 * Shows the gateway's alert state and lets the user toggle it by tapping the gateway icon. The
 * state arrives as a sticky ItemStatusEvent named "Alert" on the EventBus. That event updates the
 * icon and tip texts, the application-wide mGatewayInfo and the local isAlertOn flag. A tap sends
 * a GATEWAY_CONTROL command asking for the opposite of isAlertOn and changes nothing locally. The
 * new state shows only after the next "Alert" event.
 */
package com.norrivan.smart.views.zigbee;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.views.BaseFragment;
import com.norrivan.smart.zigbeeBean.ItemStatusEvent;
import com.norrivan.smart.zigbeeBean.ZigbeeMqttPayload;
import com.zendevo.ati.whatiesdk.util.Code;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GWAbstractAlertFragment extends BaseFragment {

    private static final String TAG = "GWAbstractAlertFragment";
    @BindView(R.id.iv_gateway_state)
    ImageView ivGatewayState;
    @BindView(R.id.tip_1)
    TextView tip1;
    @BindView(R.id.tip_2)
    TextView tip2;
    @BindView(R.id.ll_gateway_view_alarm_log)
    LinearLayout llGatewayViewAlarmLog;
    private ZigbeeMqttPayload zigbeeMqttPayload;
    /**
     * Starts as true, so a tap before any "Alert" event has arrived sends value false.
     */
    private boolean isAlertOn = true;

    @Override
    protected void initViews() {
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frg_gateway_abstract_alert;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the subscription is sticky, the latest ItemStatusEvent is delivered as soon as
        // this runs in onCreate, before the fragment's view exists. That is why showAlertStatus
        // checks for an unbound view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemStatusEvent event) {
        // Only events named "Alert" change anything; other ItemStatusEvents are ignored. getName()
        // must not be null.
        if (event.getName().equals("Alert")) {
            showAlertStatus(event.isStatus());
            // Writes the state into the application-wide gateway info so other screens can read
            // it, even when this fragment's views are not bound yet.
            WhatieApplication.getInstance().mGatewayInfo.setAlertStatus(event.isStatus());
            isAlertOn = event.isStatus();
        }

    }

    private void showAlertStatus(boolean isOn) {
        if (isOn) {   //开启alarm
            // Only ivGatewayState is null-checked, which assumes tip1 and tip2 are bound together
            // with it. When unbound, only the stored state changes.
            if (ivGatewayState != null) {
                ivGatewayState.setImageResource(R.drawable.ic_zigbee_gateway_alert_open);
                tip1.setText(R.string.zigbee_alert_enabled);
                tip2.setText(R.string.zigbee_tap_to_disable);
            }
        } else {
            if (ivGatewayState != null) {
                ivGatewayState.setImageResource(R.drawable.ic_zigbee_gateway_alert_close);
                tip1.setText(R.string.zigbee_alert_disabled);
                tip2.setText(R.string.zigbee_tap_to_enable);
            }
        }

    }

    @OnClick({R.id.tip_1, R.id.iv_gateway_state, R.id.tip_2, R.id.ll_gateway_view_alarm_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_gateway_state:
                //发送点击命令
                if (isAlertOn) {
                    //设置开关
                    Header header = new Header(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), StringUtils.generateShortUUID(), Code.GATEWAY_CONTROL, System.currentTimeMillis(), "1");
                    List<Object> setAdditionalConfig = new ArrayList<>();
                    Map<String, Object> conf = new HashMap<>();
                    conf.put("nameEn", 0);
                    conf.put("value", false);
                    setAdditionalConfig.add(conf);
                    EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, new ZigbeeMqttPayload(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), setAdditionalConfig)));

                } else {
                    //设置开关
                    Header header = new Header(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), StringUtils.generateShortUUID(), Code.GATEWAY_CONTROL, System.currentTimeMillis(), "1");
                    List<Object> setAdditionalConfig = new ArrayList<>();
                    Map<String, Object> conf = new HashMap<>();
                    conf.put("nameEn", 0);
                    conf.put("value", true);
                    setAdditionalConfig.add(conf);
                    EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, new ZigbeeMqttPayload(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), setAdditionalConfig)));
                }

                break;
            // The alarm log row and both tips are registered for clicks but do nothing.
            case R.id.ll_gateway_view_alarm_log:
                break;
            case R.id.tip_1:
                break;
            case R.id.tip_2:
                break;
        }
    }

}
