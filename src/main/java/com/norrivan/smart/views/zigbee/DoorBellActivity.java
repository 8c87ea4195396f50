/*
 * Shows a gateway's doorbell settings and lets the user change its volume, trigger devices and
 * ringtone. initViews replaces the shared scene objects on WhatieApplication with empty ones. Each
 * onResume then calls getDoorBellInfo, which fetches the doorbell scene and rebuilds those
 * objects: the scene, its condition and execution lists, the scene list and the payload. Releasing
 * the volume slider sends a message through EHomeInterface with status true. Destroying the screen
 * sends the same message with status false. Both use the same header and carry the current scene
 * id, ringtone and volume. The trigger and tone rows open other screens and pass them the fetched
 * values.
 */
package com.norrivan.smart.views.zigbee;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.DoorBellInfo;
import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.bean.TriggerDeviceVO;
import com.zendevo.ati.whatiesdk.callback.DoorBellInfoCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.zendevo.ati.whatiesdk.util.Code;
import com.zendevo.ati.whatiesdk.util.TimeZoneUtil;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.application.WhatieApplication;
import com.norrivan.smart.utils.StringUtils;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.ToastUtil;
import com.norrivan.smart.zigbeeBean.ConditionDeviceVO;
import com.norrivan.smart.zigbeeBean.EffectVO;
import com.norrivan.smart.zigbeeBean.GatewayExecutionVO;
import com.norrivan.smart.zigbeeBean.Scenes;
import com.norrivan.smart.zigbeeBean.ZigBeeDpsVO;
import com.norrivan.smart.zigbeeBean.ZigbeePayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoorBellActivity extends BaseActivity {

    private final static String TAG = "DoorBellActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_zigbee_doorbell_trigger)
    LinearLayout llZigbeeDoorbellTrigger;
    @BindView(R.id.ll_zigbee_doorbell_tone)
    LinearLayout llZigbeeDoorbellTone;
    @BindView(R.id.sb_doorbell_volume)
    SeekBar sbDoorbellVolume;

    /**
     * Built once in initViews from the gateway's devId, a short random id, the ringtone code and
     * the creation time. It is reused unchanged for every message this screen sends, so every
     * message carries the same id and timestamp.
     */
    Header header;
    //门铃信息
    int ringtone;//铃声ID
    /**
     * Set from the fetched doorbell info; it stays 0 until a getDoorBellInfo response succeeds.
     */
    int sceneId;
    int volume;//音量
    private DeviceVo mGateway;

    /**
     * Takes no extras. The screen reads the gateway from WhatieApplication.mGateway, so that must
     * already hold a device or initViews throws.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DoorBellActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_doorbell;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.zigbee_doorbell_function);
        // Discards scene-building state left by any earlier screen; onResume's fetch fills these
        // objects again.
        WhatieApplication.getInstance().scenes = new Scenes();
        WhatieApplication.getInstance().mSceneList = new ArrayList<>();
        WhatieApplication.getInstance().zigbeePayload = new ZigbeePayload();
        WhatieApplication.getInstance().mConditionsUpload = new ArrayList<>();
        WhatieApplication.getInstance().mExecutionUpload = new ArrayList<>();
        WhatieApplication.getInstance().mGatewayExecutionVO = new GatewayExecutionVO();
        WhatieApplication.getInstance().mEffect = new EffectVO();
        // Slider progress is sent as the volume value as it is, so volumes run from 0 to 100.
        sbDoorbellVolume.setMax(100);
        header = new Header(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), StringUtils.generateShortUUID(), Code.GATEWAY_RINGTONE, System.currentTimeMillis(), "1");
    }

    @Override
    protected void initDatas() {
    }

    /**
     * Ringtone order from the last fetch. It holds the same value as ringtone, and both are passed
     * to the tone screen.
     */
    private int tuneOderIndex;

    @Override
    protected void initEvents() {
        sbDoorbellVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.d(TAG, "onProgressChanged: int " + i + " boolean " + b);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Sends only when the user releases the slider, so one drag produces one message
            // instead of one per progress step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                volume = seekBar.getProgress();
                Map mapString = new HashMap();
                mapString.put("sceneId", sceneId);
                mapString.put("type", 2);
                mapString.put("ringtone", ringtone);
                mapString.put("volume", seekBar.getProgress());
                mapString.put("status", true);
                // No message is sent until a fetch has put a scene with at least one execution
                // into the payload. Updating that execution's volume keeps the shared payload in
                // line with what was sent.
                if (WhatieApplication.getInstance().zigbeePayload.getScenes() != null &&
                        WhatieApplication.getInstance().zigbeePayload.getScenes().size() != 0 &&
                        WhatieApplication.getInstance().zigbeePayload.getScenes().get(0).getExecutions().size() != 0) {
                    WhatieApplication.getInstance().zigbeePayload.getScenes().get(0).getExecutions().get(0).setVolume(seekBar.getProgress());
                    EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, mapString));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDoorBellInfo();
    }

    private List<TriggerDeviceVO> mTriggerDeviceVOList = new ArrayList<>();

    /**
     * Resets the shared scene to type 0, isAnyMet 1 and enabled, and empties the upload lists. It
     * then requests the doorbell info by the gateway's getId(), not the devId used in the header.
     */
    private void getDoorBellInfo() {
        WhatieApplication.getInstance().scenes.setType(0);
        WhatieApplication.getInstance().scenes.setIsAnyMet(1);
        WhatieApplication.getInstance().scenes.setStatus(true);
        WhatieApplication.getInstance().mConditionsUpload.clear();
        WhatieApplication.getInstance().mExecutionUpload.clear();
        EHomeInterface.getINSTANCE().getDoorBellInfo(mContext, WhatieApplication.getInstance().mGateway.getDevice().getId(), new DoorBellInfoCallback() {
            @Override
            public void onSuccess(Response<BaseModelResponse<DoorBellInfo>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    sceneId = response.body().getValue().getSceneId();
                    ringtone = response.body().getValue().getRingtone().getRingtoneOrder();
                    volume = response.body().getValue().getVolume();
                    // Each successful response rebuilds these lists from scratch, so resuming the
                    // screen repeatedly does not append duplicates.
                    mTriggerDeviceVOList.clear();
                    WhatieApplication.getInstance().mConditionsUpload.clear();
                    if (response.body().getValue().getTriggerDeviceVOList() != null) {
                        mTriggerDeviceVOList.addAll(response.body().getValue().getTriggerDeviceVOList());
                    }
                    if (response.body().getValue().getTriggerDeviceVOList() != null && response.body().getValue().getTriggerDeviceVOList().size() > 0) {
                        Log.d(TAG, "onSuccess:   " + " " + response.body().getValue().getTriggerDeviceVOList().size());
                        // Only checked trigger devices become conditions. Each one gets a dps
                        // chosen by its product type name; a type not listed leaves dps unset, but
                        // the device is still added.
                        for (TriggerDeviceVO triggerDeviceVO : response.body().getValue().getTriggerDeviceVOList()) {
                            if (triggerDeviceVO.isChecked()) {
                                ConditionDeviceVO conditionDeviceVO = new ConditionDeviceVO();
                                switch (triggerDeviceVO.getProductTypeName()) {
                                    case "MotionSensor":
                                        conditionDeviceVO.setDps(new ZigBeeDpsVO(6, 255, 0.0));
                                        break;
                                    case "DoorWindow":
                                        conditionDeviceVO.setDps(new ZigBeeDpsVO(4, 255, 0.0));
                                        break;
                                    case "WirelessClick":
                                        conditionDeviceVO.setDps(new ZigBeeDpsVO(3, 1, 0.0));

                                        break;
                                }
                                conditionDeviceVO.setCondType(1);
                                conditionDeviceVO.setDevId(triggerDeviceVO.getDevId());
                                conditionDeviceVO.setId(triggerDeviceVO.getSceneRelationId());
                                // Order is 1-based and counts only the devices added. For example,
                                // with three devices where the second is unchecked, the orders are
                                // 1 and 2.
                                conditionDeviceVO.setOrder(WhatieApplication.getInstance().mConditionsUpload.size() + 1);
                                WhatieApplication.getInstance().mConditionsUpload.
                                        add(conditionDeviceVO);
                            }
                        }
                    }
                    // Builds the single gateway execution from the gateway's devId and the
                    // response's executionId, ringtone order and volume; the other arguments are
                    // fixed.
                    WhatieApplication.getInstance().mGatewayExecutionVO = new GatewayExecutionVO(0,
                            WhatieApplication.getInstance().mGateway.getDevice().getDevId(),
                            2, 0, 0,
                            response.body().getValue().getExecutionId(),
                            response.body().getValue().getRingtone().getRingtoneOrder(),
                            response.body().getValue().getVolume());
                    WhatieApplication.getInstance().mExecutionUpload.
                            clear();
                    WhatieApplication.getInstance().mExecutionUpload.
                            add(WhatieApplication.getInstance().mGatewayExecutionVO);
                    tuneOderIndex = response.body().getValue().getRingtone().getRingtoneOrder();
                    // setProgress calls onProgressChanged with fromUser false, which only logs.
                    // onStopTrackingTouch is not called, so loading the value sends nothing.
                    sbDoorbellVolume.setProgress(response.body().getValue().getVolume());
                    WhatieApplication.getInstance().scenes.
                            setConditions(WhatieApplication.getInstance().mConditionsUpload);
                    WhatieApplication.getInstance().scenes.
                            setExecutions(WhatieApplication.getInstance().mExecutionUpload);
                    // Fixed effect that uses the device's current time zone.
                    WhatieApplication.getInstance().scenes.
                            setEffect(new EffectVO(0, 0, "1111111", TimeZoneUtil.getCurrentTimeZone()));
                    WhatieApplication.getInstance().scenes.setSceneId(response.body().getValue().getSceneId());
                    // The scene list holds exactly this one scene, which is why both send paths
                    // read getScenes().get(0).
                    WhatieApplication.getInstance().mSceneList.
                            clear();
                    WhatieApplication.getInstance().mSceneList.
                            add(WhatieApplication.getInstance().scenes);
                    WhatieApplication.getInstance().zigbeePayload.setScenes(WhatieApplication.getInstance().mSceneList);
                    Log.d(TAG, "onSuccess:    " + JSON.toJSONString(WhatieApplication.getInstance().zigbeePayload));
                } else {
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            }

            // Reports errors the same way as a failed onSuccess; the shared scene objects are left
            // as they were.
            @Override
            public void onError(Response<BaseModelResponse<DoorBellInfo>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });
    }

    /**
     * Back calls finish, which leads to onDestroy's status-false message. The trigger row passes
     * the list from the last fetch, which is empty if no fetch has succeeded yet.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_zigbee_doorbell_trigger, R.id.ll_zigbee_doorbell_tone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_zigbee_doorbell_trigger:
                TriggerDeviceActivity.actionStart(mContext, "DoorBellActivity", WhatieApplication.getInstance().mGateway.getDevice().getId(), mTriggerDeviceVOList);
                break;
            case R.id.ll_zigbee_doorbell_tone:
                Log.d(TAG, "onViewClicked: " + tuneOderIndex);
                ShowItemActivity.actionStartFromDoorBell(mContext, "DoorBellActivity", WhatieApplication.getInstance().mGateway.getDevice().getId(), tuneOderIndex, sceneId, ringtone, volume);
                break;
        }
    }

    /**
     * Sends the last known volume with status false before the superclass teardown. It uses the
     * same guard as the slider, so nothing is sent if no scene was fetched. volume holds either
     * the fetched value or the last slider release.
     */
    @Override
    protected void onDestroy() {
        Map mapString = new HashMap();
        mapString.put("sceneId", sceneId);
        mapString.put("type", 2);
        mapString.put("ringtone", ringtone);
        mapString.put("volume", volume);
        mapString.put("status", false);
        if (WhatieApplication.getInstance().zigbeePayload.getScenes() != null &&
                WhatieApplication.getInstance().zigbeePayload.getScenes().size() != 0 &&
                WhatieApplication.getInstance().zigbeePayload.getScenes().get(0).getExecutions().size() != 0) {
            WhatieApplication.getInstance().zigbeePayload.getScenes().get(0).getExecutions().get(0).setVolume(volume);
            EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, mapString));
        }
        super.onDestroy();
    }
}
