/*
 * Shows and toggles a gateway's night-light scene. Each onResume fetches the scene through
 * EHomeInterface and rebuilds the application-wide scene draft on WhatieApplication. The draft
 * holds conditions from the checked trigger devices, one gateway execution and an effect time
 * window, and the same response sets the switch, the delay label and whether the extra rows are
 * shown. Tapping the switch publishes a scene message with the cached header and sceneId. The rows
 * and the stored status then change when a GatewaySmartSceneStatusEvent for that scene arrives
 * over EventBus. The delay and trigger rows open other screens, and returning to this one runs the
 * fetch again.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.bean.NightLightInfo;
import com.zendevo.ati.whatiesdk.bean.TriggerDeviceVO;
import com.zendevo.ati.whatiesdk.callback.NightLightInfoCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.GatewaySmartSceneStatusEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.zendevo.ati.whatiesdk.util.Code;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.zendevo.ati.whatiesdk.util.TimeZoneUtil;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.SwitchButton;
import com.norrivan.smart.widget.ToastUtil;
import com.norrivan.smart.zigbeeBean.ConditionDeviceVO;
import com.norrivan.smart.zigbeeBean.EffectVO;
import com.norrivan.smart.zigbeeBean.GatewayExecutionVO;
import com.norrivan.smart.zigbeeBean.Scenes;
import com.norrivan.smart.zigbeeBean.StatusScenes;
import com.norrivan.smart.zigbeeBean.ZigBeeDpsVO;
import com.norrivan.smart.zigbeeBean.ZigbeePayload;
import com.norrivan.smart.zigbeeBean.ZigbeeSetStatusPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with EventBus from onCreate until onDestroy; its view fields are filled by
 * NightLightActivity_ViewBinding.
 */
public class NightLightActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sw_night_light)
    SwitchButton swNightLight;
    @BindView(R.id.ll_light_trigger_device)
    LinearLayout llLightTriggerDevice;
    @BindView(R.id.ll_light_delay_set)
    LinearLayout llLightDelaySet;
    @BindView(R.id.rl_title_bg)
    RelativeLayout rlTitleBg;
    @BindView(R.id.tv_light_delay_time)
    TextView tvLightDelayTime;

    /**
     * Minutes shown in the delay row, indexed by delayTimeIndex; entry i matches a server delay of
     * delayTime[i] * 60 seconds, as mapped in getNightLightInfo.
     */
    private int[] delayTime = {1, 2, 5, 10};
    /**
     * Index into delayTime derived from the last fetched delay, and also passed to
     * ShowItemActivity; stays 0 until a fetch sets it.
     */
    private int delayTimeIndex;
    private static final String TAG = "NightLightActivity";
    private DeviceVo mGateway;
    /**
     * Every trigger device from the last successful fetch, checked or not, which is handed to
     * NightLightTriggerActivity.
     */
    private List<TriggerDeviceVO> mTriggerDeviceList = new ArrayList<>();
    /**
     * Reused for every switch message; it is built once in initViews, so its generated id and
     * timestamp stay fixed for the life of the activity.
     */
    Header header;
    /**
     * Scene id from the last successful fetch; it is 0 until then, and both the outgoing messages
     * and the event filter use it as it stands.
     */
    int sceneId;

    /**
     * Stores the whole DeviceVo as a Serializable extra under the key "gatewayId"; initViews reads
     * it back with the same key.
     */
    public static void actionStart(Context context, DeviceVo gateway) {
        Intent intent = new Intent(context, NightLightActivity.class);
        intent.putExtra("gatewayId", gateway);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_night_light;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.zigbee_induction_night_light);
        mGateway = (DeviceVo) getIntent().getSerializableExtra("gatewayId");
        // Resets the shared scene draft so no state from a previously opened scene screen carries
        // over; getNightLightInfo fills these objects and onEventMainThread reads the first scene
        // of zigbeePayload.
        WhatieApplication.getInstance().scenes = new Scenes();
        WhatieApplication.getInstance().mSceneList = new ArrayList<>();
        WhatieApplication.getInstance().zigbeePayload = new ZigbeePayload();
        WhatieApplication.getInstance().mConditionsUpload = new ArrayList<>();
        WhatieApplication.getInstance().mExecutionUpload = new ArrayList<>();
        WhatieApplication.getInstance().mGatewayExecutionVO = new GatewayExecutionVO();
        WhatieApplication.getInstance().mEffect = new EffectVO();
        // The header's device id comes from the application-level mGateway, not from the mGateway
        // field read from the intent.
        header = new Header(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), StringUtils.generateShortUUID(), Code.GATEWAY_SMART_SCENE, System.currentTimeMillis(), "1");
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription is sticky, so registering here delivers any
        // GatewaySmartSceneStatusEvent posted earlier, possibly before the fetch has set sceneId.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvents() {
        // isChecked is read inside the handler, so type 6 is sent when the switch reads checked
        // and type 5 otherwise; onEventMainThread updates the rows when a status event for this
        // sceneId arrives.
        swNightLight.setOnShortClickListener(new SwitchButton.OnShortClickListener() {
            @Override
            public void onClicked(SwitchButton view) {
                if (swNightLight.isChecked()) {
                    // Payload shape is {"scenes":[{"sceneId":sceneId,"type":6}]}, wrapped with the
                    // shared header in a ZigbeeSendEvent.
                    HashMap hashMap = new HashMap();
                    List list = new ArrayList();
                    HashMap sceneMap = new HashMap();
                    sceneMap.put("sceneId", sceneId);
                    sceneMap.put("type", 6);
                    list.add(sceneMap);
                    hashMap.put("scenes", list);
                    Log.d(TAG, "onClicked: " + FastjsonUtils.serialize(new ZigbeeSendEvent(header, hashMap)));
                    EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, hashMap));
                } else {
                    // Same payload as the checked branch, but with type 5.
                    HashMap hashMap = new HashMap();
                    List list = new ArrayList();
                    HashMap sceneMap = new HashMap();
                    sceneMap.put("sceneId", sceneId);
                    sceneMap.put("type", 5);
                    list.add(sceneMap);
                    hashMap.put("scenes", list);
                    Log.d(TAG, "onClicked: " + FastjsonUtils.serialize(new ZigbeeSendEvent(header, hashMap)));
                    EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, hashMap));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on every resume picks up changes made in ShowItemActivity or
        // NightLightTriggerActivity once the user comes back.
        getNightLightInfo();
    }

    private void getNightLightInfo() {
        // Without mGatewayInfo no request is made, and the screen keeps whatever state it already
        // shows.
        if (WhatieApplication.getInstance().mGatewayInfo != null) {
            // Fixed scene attributes, set before the request: type 0 and isAnyMet 1.
            WhatieApplication.getInstance().scenes.setType(0);
            WhatieApplication.getInstance().scenes.setIsAnyMet(1);
            // The lists are cleared before the request and again on success, so a failed fetch
            // leaves the condition and execution lists empty.
            WhatieApplication.getInstance().mConditionsUpload.clear();
            WhatieApplication.getInstance().mExecutionUpload.clear();

            EHomeInterface.getINSTANCE().getNightLightInfo(mContext, mGateway.getDevice().getId(), new NightLightInfoCallback() {
                @Override
                public void onSuccess(Response<BaseModelResponse<NightLightInfo>> response) {
                    if (response.body() != null && response.body().isSuccess() && response.body().getValue() != null) {
                        WhatieApplication.getInstance().mConditionsUpload.clear();
                        WhatieApplication.getInstance().mExecutionUpload.clear();
                        // Kept for the switch messages and for filtering status events.
                        sceneId = response.body().getValue().getSceneId();
                        //执行action
                        WhatieApplication.getInstance().mGatewayExecutionVO = new GatewayExecutionVO(response.body().getValue().getDelayTime(), mGateway.getDevice().getDevId(), 1, 0, 0, response.body().getValue().getExecutionId(), 0, 0);
                        // After a successful fetch the execution list holds just this one gateway
                        // execution, built from the fetched delay and execution id.
                        WhatieApplication.getInstance().mExecutionUpload.add(WhatieApplication.getInstance().mGatewayExecutionVO);
                        if (response.body().getValue().getTriggerDeviceVOList() != null && response.body().getValue().getTriggerDeviceVOList().size() > 0) {
                            Log.d(TAG, "onSuccess:    " + response.body().getValue().getTriggerDeviceVOList().size());
                            for (TriggerDeviceVO device : response.body().getValue().getTriggerDeviceVOList()) {
                                // Only checked devices become conditions; unchecked ones still go
                                // into mTriggerDeviceList below.
                                if (device.isChecked()) {
                                    ConditionDeviceVO conditionDeviceVO = new ConditionDeviceVO();
                                    // The dps value depends on the product type name; any other
                                    // name leaves dps unset, but the condition is still added.
                                    switch (device.getProductTypeName()) {
                                        case "MotionSensor":
                                            conditionDeviceVO.setDps(new ZigBeeDpsVO(6, 255, 0.0));
                                            break;
                                        case "DoorWindow":
                                            conditionDeviceVO.setDps(new ZigBeeDpsVO(4, 255, 0.0));
                                            break;
                                        case "WirelessClick":
                                            conditionDeviceVO.setDps(new ZigBeeDpsVO(3, 1, 0.0));
                                            break;
                                        case "Gateway":
                                            conditionDeviceVO.setDps(new ZigBeeDpsVO(10, 0, 0.0));
                                            break;
                                    }
                                    conditionDeviceVO.setCondType(1);
                                    conditionDeviceVO.setDevId(device.getDevId());
                                    conditionDeviceVO.setId(device.getSceneRelationId());
                                    // Order is the 1-based position in the upload list, so three
                                    // checked devices get orders 1, 2 and 3.
                                    conditionDeviceVO.setOrder(WhatieApplication.getInstance().mConditionsUpload.size() + 1);
                                    WhatieApplication.getInstance().mConditionsUpload.add(conditionDeviceVO);
                                }
                            }
                        }
                        // The list is replaced rather than appended to, so repeated resumes do not
                        // duplicate entries.
                        mTriggerDeviceList.clear();
                        if (response.body().getValue().getTriggerDeviceVOList() != null) {
                            mTriggerDeviceList.addAll(response.body().getValue().getTriggerDeviceVOList());
                        }
                        //场景生效时间
                        WhatieApplication.getInstance().mEffect = new EffectVO(response.body().getValue().getStartTime(), response.body().getValue().getEndTime(), "1111111", TimeZoneUtil.getCurrentTimeZone());
                        // The fetched status drives the switch, the draft scene's status and
                        // whether the delay and trigger rows are visible.
                        if (response.body().getValue().isNightLightStatus()) {//开启状态
                            swNightLight.setChecked(true);
                            WhatieApplication.getInstance().scenes.setStatus(true);
                            llLightDelaySet.setVisibility(View.VISIBLE);
                            llLightTriggerDevice.setVisibility(View.VISIBLE);
                        } else {
                            swNightLight.setChecked(false);
                            WhatieApplication.getInstance().scenes.setStatus(false);
                            llLightDelaySet.setVisibility(View.GONE);
                            llLightTriggerDevice.setVisibility(View.GONE);
                        }
                        // The server delay is in seconds. 60, 120, 300 and 600 map to indexes 0 to
                        // 3, and anything else falls back to 0. For example, 300 gives index 2,
                        // shown as "5min", and 90 gives index 0, shown as "1min".
                        switch (response.body().getValue().getDelayTime()) {
                            case 60:
                                delayTimeIndex = 0;
                                break;
                            case 120:
                                delayTimeIndex = 1;
                                break;
                            case 300:
                                delayTimeIndex = 2;
                                break;
                            case 600:
                                delayTimeIndex = 3;
                                break;
                            default:
                                delayTimeIndex = 0;
                                break;
                        }
                        tvLightDelayTime.setText(delayTime[delayTimeIndex] + "min");
                        // The scene refers to the shared condition, effect and execution objects,
                        // and zigbeePayload ends up with this single scene at index 0, which
                        // onEventMainThread relies on.
                        WhatieApplication.getInstance().scenes.setConditions(WhatieApplication.getInstance().mConditionsUpload);
                        WhatieApplication.getInstance().scenes.setEffect(WhatieApplication.getInstance().mEffect);
                        WhatieApplication.getInstance().scenes.setExecutions(WhatieApplication.getInstance().mExecutionUpload);
                        WhatieApplication.getInstance().scenes.setSceneId(response.body().getValue().getSceneId());
                        WhatieApplication.getInstance().mSceneList.clear();
                        WhatieApplication.getInstance().mSceneList.add(WhatieApplication.getInstance().scenes);
                        WhatieApplication.getInstance().zigbeePayload.setScenes(WhatieApplication.getInstance().mSceneList);
                    } else {
                        // A body means the server returned a failure code, which is mapped to a
                        // message; with no body, the network error text is shown followed by the
                        // HTTP status code.
                        if (response.body() != null) {
                            ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                        } else {
                            ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                        }

                    }
                }

                @Override
                public void onError(Response<BaseModelResponse<NightLightInfo>> response) {
                    super.onError(response);
                    // Chooses the message the same way as the unsuccessful-response branch.
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            });
        }
    }


    /**
     * The switch id is bound here but has no case below, so taps on it do nothing in this method;
     * its requests come from the short-click listener set in initEvents.
     */
    @OnClick({R.id.ll_title_left, R.id.sw_night_light, R.id.ll_light_trigger_device, R.id.ll_light_delay_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_light_delay_set:
                // The new delay is not read back here; it appears after the refetch in onResume.
                ShowItemActivity.actionStart(mContext, "nightlight_delayTime", mGateway.getDevice().getId(), delayTimeIndex);
                break;
            case R.id.ll_light_trigger_device:
                NightLightTriggerActivity.actionStart(mContext, mTriggerDeviceList);
                break;
            case R.id.ll_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 修改UI实时响应
     *
     * @param event 推送 结果
     */
    @Subscribe(priority = 1, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GatewaySmartSceneStatusEvent event) {
        Log.d(TAG, "onEventMainThread: GatewayStatusChangeEvent" + event.getPayload());
        // The payload is a JSON string, and only its first scene is examined.
        ZigbeeSetStatusPayload statusPayload = JSON.parseObject((String) event.getPayload(), ZigbeeSetStatusPayload.class);
        // Events for other scenes are ignored; before a successful fetch sceneId is 0.
        if (sceneId == ((StatusScenes) statusPayload.getScenes().get(0)).getSceneId()) {
            // Types 9 and 7 turn the switch, the first scene in zigbeePayload and the row
            // visibility off or on; 10 and 8 only show a failure toast; other types do nothing.
            switch (((StatusScenes) statusPayload.getScenes().get(0)).getType()) {
                case 9:
                    swNightLight.setChecked(false);
                    ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).setStatus(false);
                    llLightDelaySet.setVisibility(View.GONE);
                    llLightTriggerDevice.setVisibility(View.GONE);
                    break;
                case 10:
                    ToastUtil.showShort(mContext, R.string.zigbee_close_scene_failed);
                    break;
                case 7:
                    swNightLight.setChecked(true);
                    ((Scenes) WhatieApplication.getInstance().zigbeePayload.getScenes().get(0)).setStatus(true);
                    // After turning on, a condition list of exactly one entry shows the
                    // motion-sensor-required toast, but the rows are still shown.
                    if (WhatieApplication.getInstance().mConditionsUpload != null && WhatieApplication.getInstance().mConditionsUpload.size() == 1) {
                        ToastUtil.showShort(mContext, R.string.zigbee_motion_sensor_is_required);
                    }
                    llLightDelaySet.setVisibility(View.VISIBLE);
                    llLightTriggerDevice.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    ToastUtil.showShort(mContext, R.string.zigbee_open_scene_failed);
                    break;
            }
        }
    }
}
