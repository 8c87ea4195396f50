/*
 * Loads a ZigBee gateway's alarm settings from the server each time the screen resumes and shows
 * the blink, ringing and delay durations and the volume. It also rebuilds a one-scene payload in
 * shared application state: the Scenes object, the condition and execution lists, the effect and
 * the ZigbeePayload. initViews resets those shared objects and builds the message header.
 * getAlertInfo then fills them, along with the sceneId, ringtone and volume fields. The volume
 * seek bar and onDestroy both send an MQTT message through EHomeInterface carrying those three
 * values; status is true when the user releases the bar and false when the screen is destroyed.
 * Tapping a row opens a sub-screen with the gateway's device id and the index of the current
 * choice.
 */
package com.norrivan.smart.views.zigbee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zendevo.ati.whatiesdk.bean.AlertInfo;
import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.Header;
import com.zendevo.ati.whatiesdk.bean.TriggerDeviceVO;
import com.zendevo.ati.whatiesdk.callback.AlertInfoCallback;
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

/**
 * Screen for one gateway's alarm. The device comes from the intent, but the shared payload it
 * edits lives on WhatieApplication, so only one such screen's data is current at a time.
 */
public class AlertActivity extends BaseActivity {

    private static final String TAG = "AlertActivity";
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.rl_title_bg)
    RelativeLayout rlTitleBg;
    @BindView(R.id.ll_zigbee_alert_trigger_device)
    LinearLayout llZigbeeAlertTriggerDevice;
    @BindView(R.id.ll_zigbee_alert_timed)
    LinearLayout llZigbeeAlertTimed;
    @BindView(R.id.ll_delay_effective_time)
    LinearLayout llDelayEffectiveTime;
    @BindView(R.id.tv_delay_effective_time)
    TextView tvDelayEffectiveTime;
    @BindView(R.id.tv_delay_effective_time_detail)
    TextView tvDelayEffectiveTimeDetail;
    @BindView(R.id.tv_alert_time)
    TextView tvAlertTime;
    @BindView(R.id.tv_blink_time)
    TextView tvBlinkTime;
    @BindView(R.id.sb_alert_volume)
    SeekBar sbAlertVolume;
    /**
     * Extra key read from a returned intent in onActivityResult; its value is the text shown for
     * the chosen delay.
     */
    private static final String DELAY = "DelayTime";
    /**
     * Created once in initViews and reused for every message this screen sends, so its generated
     * id and timestamp stay as they were when the screen was created.
     */
    Header header;
    /**
     * Request code that onActivityResult matches to handle a returned delay choice.
     */
    private static final int DELAY_TIME = 1;
    private DeviceVo mGateway;
    /**
     * Copy of the server's full trigger device list, checked and unchecked entries alike. It is
     * replaced on each successful load and handed to TriggerDeviceActivity.
     */
    private List<TriggerDeviceVO> mTriggerDeviceVOList = new ArrayList<>();

    /**
     * Position of the current value within each option list, from 0 to 4, set in getAlertInfo and
     * passed to the picker screens. For blink and alert time, 0 is the always option and 4 is
     * zero; for delay, 0 is immediate and 4 is 60 seconds.
     */
    private int delayTimeIndex = 0;
    private int alertTimeIndex = 0;
    private int blinkTimeIndex = 0;

    /**
     * Last scene id, ringtone order and volume from the server, with volume also updated by the
     * seek bar. They are used to build the MQTT maps and stay 0 until a load succeeds.
     */
    int sceneId;
    int ringtone;
    int volume;


    /**
     * 报警灯
     *
     * @param context
     * @param mGateway 网关
     */
    public static void actionStart(Context context, DeviceVo mGateway) {
        // The whole DeviceVo is stored under the key "gatewayId". initViews reads it back with
        // getSerializableExtra, so the object must travel as a Serializable.
        Intent intent = new Intent(context, AlertActivity.class);
        intent.putExtra("gatewayId", mGateway);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_zigbee_alert;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.zigbee_alert);

        // Must run before getAlertInfo and the click handlers, which all dereference mGateway.
        mGateway = (DeviceVo) getIntent().getSerializableExtra("gatewayId");
        // Replaces every shared scene object with an empty one, so getAlertInfo builds this
        // gateway's payload from scratch rather than appending to whatever another screen left
        // behind.
        WhatieApplication.getInstance().scenes = new Scenes();
        WhatieApplication.getInstance().mSceneList = new ArrayList<>();
        WhatieApplication.getInstance().zigbeePayload = new ZigbeePayload();
        WhatieApplication.getInstance().mConditionsUpload = new ArrayList<>();
        WhatieApplication.getInstance().mExecutionUpload = new ArrayList<>();


        WhatieApplication.getInstance().mGatewayExecutionVO = new GatewayExecutionVO();
        WhatieApplication.getInstance().mEffect = new EffectVO();
        // Takes the device id from the application-level mGateway, not from the gateway passed in
        // the intent. That field must therefore be set before this screen starts.
        header = new Header(WhatieApplication.getInstance().mGateway.getDevice().getDevId(), StringUtils.generateShortUUID(),
                Code.GATEWAY_RINGTONE, System.currentTimeMillis(), "1");
    }

    @Override
    protected void initEvents() {
        // Only onStopTrackingTouch acts; progress changes during a drag are ignored, so one
        // message is sent per release.
        sbAlertVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.d(TAG, "onStopTrackingTouch: " + seekBar.getProgress());
                // Stored so that onDestroy sends the last volume the user chose.
                volume = seekBar.getProgress();
                // Message body: current scene, fixed type 0, ringtone order, new volume, and
                // status true.
                HashMap<String, Object> map = new HashMap<>();
                map.put("sceneId", sceneId);
                map.put("type", 0);
                map.put("ringtone", ringtone);
                map.put("volume", seekBar.getProgress());
                map.put("status", true);

                // Sends only once the payload holds a scene with at least one execution, which the
                // success path of getAlertInfo sets up. A release before the first load changes
                // volume locally but sends nothing.
                if (WhatieApplication.getInstance().zigbeePayload != null && WhatieApplication.getInstance().zigbeePayload.getScenes() != null
                && WhatieApplication.getInstance().zigbeePayload.getScenes().size()>0 &&
                        WhatieApplication.getInstance().zigbeePayload.getScenes().get(0).getExecutions().size()>0) {

                    // Keeps the volume in the shared payload equal to the value just sent.
                    WhatieApplication.getInstance().zigbeePayload.getScenes().get(0).getExecutions().get(0).setVolume(seekBar.getProgress());
                    EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, map));
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so values changed in the sub-screens are shown when the user
        // returns.
        getAlertInfo();
    }

    private void getAlertInfo() {
        // Scene-level fields are set before the request; the enabled state comes from the shared
        // gateway info, not from the response.
        WhatieApplication.getInstance().scenes.setType(0);
        WhatieApplication.getInstance().scenes.setIsAnyMet(1);
        WhatieApplication.getInstance().scenes.setStatus(WhatieApplication.getInstance().mGatewayInfo.isAlertStatus());

        // Emptied before the request and refilled only on success, so a failed load leaves both
        // lists empty.
        WhatieApplication.getInstance().mConditionsUpload.clear();
        WhatieApplication.getInstance().mExecutionUpload.clear();
        EHomeInterface.getINSTANCE().getAlertInfo(mContext, mGateway.getDevice().getId(), new AlertInfoCallback() {
            @Override
            public void onSuccess(Response<BaseModelResponse<AlertInfo>> response) {
                Log.d(TAG, "onSuccess: " + response.body());
                if (response.body() != null && response.body().isSuccess()) {
                    // Cleared again so the rebuilt conditions start empty and their order numbers
                    // begin at 1.
                    WhatieApplication.getInstance().mConditionsUpload.clear();
                    // Maps the blink duration to a label and an index. For example, 600 gives
                    // index 1 and the 10-minute label; any value without a case gets index 0 and
                    // the same label as the always option.
                    switch (response.body().getValue().getFlashingDuration()) {
                        case 0:
                            blinkTimeIndex = 4;
                            tvBlinkTime.setText(R.string.zigbee_no_blink);
                            break;
                        case 30:
                            blinkTimeIndex = 3;
                            tvBlinkTime.setText(R.string.zigbee_30s);
                            break;
                        case 60:
                            blinkTimeIndex = 2;
                            tvBlinkTime.setText(R.string.zigbee_1_min);
                            break;
                        case 600:
                            blinkTimeIndex = 1;
                            tvBlinkTime.setText(R.string.zigbee_10_min);
                            break;
                        case 65565:
                            blinkTimeIndex=0;
                            tvBlinkTime.setText(R.string.zigbee_always_blink);
                            break;
                        default:
                            blinkTimeIndex=0;
                            tvBlinkTime.setText(R.string.zigbee_always_blink);
                            break;
                    }

                    // Same scheme for ringing time: 0 maps to the mute label at index 4, and
                    // values without a case fall back to the always-ringing label at index 0.
                    switch (response.body().getValue().getAlertDuration()) {
                        case 0:
                            alertTimeIndex = 4;
                            tvAlertTime.setText(R.string.zigbee_mute);
                            break;
                        case 30:
                            alertTimeIndex = 3;
                            tvAlertTime.setText(R.string.zigbee_30s);
                            break;
                        case 60:
                            alertTimeIndex = 2;
                            tvAlertTime.setText(R.string.zigbee_1_min);
                            break;
                        case 600:
                            alertTimeIndex = 1;
                            tvAlertTime.setText(R.string.zigbee_10_min);
                            break;
                        case 65565:
                            alertTimeIndex=0;
                            tvAlertTime.setText(R.string.zigbee_always_ringing);
                            break;
                        default:
                            alertTimeIndex=0;
                            tvAlertTime.setText(R.string.zigbee_always_ringing);
                            break;
                    }

                    // A setProgress call made in code does not fire onStopTrackingTouch, so
                    // loading the stored volume sends no message.
                    sbAlertVolume.setProgress(response.body().getValue().getVolume());

                    String effectiveTime;
                    String effectiveTimeDetail;
                    // Builds both delay texts. For example, 15 gives index 2, the label "15s", and
                    // a detail line of the after-alert text, then 15, then the into-alert text.
                    // Zero and any value without a case both show the immediate texts at index 0.
                    switch (response.body().getValue().getDelayTime()) {
                        case 0:
                            delayTimeIndex = 0;
                            effectiveTime = getResources().getString(R.string.zigbee_take_effect_now);
                            effectiveTimeDetail = getResources().getString(R.string.zigbee_effect_immediately);
                            break;
                        case 5:
                            delayTimeIndex = 1;
                            effectiveTime = response.body().getValue().getDelayTime() + "s";
                            effectiveTimeDetail = getResources().getString(R.string.zigbee_after_alert) + response.body().getValue().getDelayTime() + getResources().getString(R.string.zigbee_after_alert_into_alert);
                            break;
                        case 15:
                            delayTimeIndex = 2;
                            effectiveTime = response.body().getValue().getDelayTime() + "s";
                            effectiveTimeDetail = getResources().getString(R.string.zigbee_after_alert) + response.body().getValue().getDelayTime() + getResources().getString(R.string.zigbee_after_alert_into_alert);
                            break;
                        case 30:
                            delayTimeIndex = 3;
                            effectiveTime = response.body().getValue().getDelayTime() + "s";
                            effectiveTimeDetail = getResources().getString(R.string.zigbee_after_alert) + response.body().getValue().getDelayTime() + getResources().getString(R.string.zigbee_after_alert_into_alert);
                            break;
                        case 60:
                            delayTimeIndex = 4;
                            effectiveTime = response.body().getValue().getDelayTime() + "s";
                            effectiveTimeDetail = getResources().getString(R.string.zigbee_after_alert) + response.body().getValue().getDelayTime() + getResources().getString(R.string.zigbee_after_alert_into_alert);
                            break;
                        default:
                            delayTimeIndex = 0;
                            effectiveTime = getResources().getString(R.string.zigbee_take_effect_now);
                            effectiveTimeDetail = getResources().getString(R.string.zigbee_effect_immediately);
                            break;
                    }
                    tvDelayEffectiveTime.setText(effectiveTime);
                    tvDelayEffectiveTimeDetail.setText(effectiveTimeDetail);


                    // Only checked trigger devices become scene conditions.
                    if (response.body().getValue().getTriggerDeviceVOList() != null && response.body().getValue().getTriggerDeviceVOList().size() > 0) {
                        Log.d(TAG, "onSuccess:    " + response.body().getValue().getTriggerDeviceVOList().size());
                        for (TriggerDeviceVO device : response.body().getValue().getTriggerDeviceVOList()) {
                            if (device.isChecked()) {

                                ConditionDeviceVO conditionsUpload = new ConditionDeviceVO();
                                // The product type picks the data point values passed to
                                // ZigBeeDpsVO. A type with no case leaves the condition's dps
                                // unset but still adds the condition.
                                switch (device.getProductTypeName()) {
                                    // SOS
                                    case "WirelessClick":
                                        conditionsUpload.setDps(new ZigBeeDpsVO(3, 1, Double.valueOf("0.0")));
                                        break;
                                    // payload_motion
                                    case "MotionSensor":
                                        conditionsUpload.setDps(new ZigBeeDpsVO(6, 255, Double.valueOf("0.0")));
                                        break;
                                    // payload_magnet
                                    case "DoorWindow":
                                        conditionsUpload.setDps(new ZigBeeDpsVO(4, 255, Double.valueOf("0.0")));
                                        break;
                                }
                                conditionsUpload.setCondType(1);
                                conditionsUpload.setDevId(device.getDevId());
                                conditionsUpload.setId(device.getSceneRelationId());
                                // Orders are 1-based and follow list position: the third checked
                                // device gets order 3.
                                conditionsUpload.setOrder(WhatieApplication.getInstance().mConditionsUpload.size() + 1);
                                WhatieApplication.getInstance().mConditionsUpload.add(conditionsUpload);
                            }
                        }
                    }


                    // The full list is kept, not just the checked entries, so the trigger device
                    // screen can show every device with its checked state.
                    if (response.body().getValue().getTriggerDeviceVOList() != null) {
                        mTriggerDeviceVOList.clear();
                        mTriggerDeviceVOList.addAll(response.body().getValue().getTriggerDeviceVOList());
                    } else {
                        Log.d(TAG, "onSuccess:    getTriggerDeviceVO==null");
                    }

                    // The single execution is rebuilt from the response's delay, alert and
                    // flashing durations, execution id, ringtone order and volume, with the
                    // gateway's devId as its target.
                    WhatieApplication.getInstance().mGatewayExecutionVO = new GatewayExecutionVO(response.body().getValue().getDelayTime(), mGateway.getDevice().getDevId(),
                            0, response.body().getValue().getAlertDuration(), response.body().getValue().getFlashingDuration(),
                            response.body().getValue().getExecutionId(), response.body().getValue().getAlertRingtone().getRingtoneOrder(),
                            response.body().getValue().getVolume());


                    // The execution list always holds exactly this one execution after a
                    // successful load.
                    WhatieApplication.getInstance().mExecutionUpload.clear();
                    WhatieApplication.getInstance().mExecutionUpload.add(WhatieApplication.getInstance().mGatewayExecutionVO);
                    // The effect window keeps the server's start time, end time and timer type but
                    // uses the phone's current time zone.
                    WhatieApplication.getInstance().mEffect = new EffectVO(response.body().getValue().getSmartSceneEffect().getStartTime(),
                            response.body().getValue().getSmartSceneEffect().getEndTime(), response.body().getValue().getSmartSceneEffect().getTimerType(),
                            TimeZoneUtil.getCurrentTimeZone());

                    // Puts the conditions, execution and effect into the scene, and makes that
                    // scene the only entry of the payload's scene list.
                    WhatieApplication.getInstance().scenes.setConditions(WhatieApplication.getInstance().mConditionsUpload);
                    WhatieApplication.getInstance().scenes.setExecutions(WhatieApplication.getInstance().mExecutionUpload);
                    WhatieApplication.getInstance().scenes.setEffect(WhatieApplication.getInstance().mEffect);
                    WhatieApplication.getInstance().scenes.setSceneId(response.body().getValue().getSceneId());
                    WhatieApplication.getInstance().mSceneList.clear();
                    WhatieApplication.getInstance().mSceneList.add(WhatieApplication.getInstance().scenes);
                    WhatieApplication.getInstance().zigbeePayload.setScenes(WhatieApplication.getInstance().mSceneList);

                    Log.d(TAG, "onSuccess:    payload   "+JSON.toJSONString(WhatieApplication.getInstance().zigbeePayload));

                    // Saved so the seek bar and onDestroy can build their MQTT maps without
                    // reading the payload.
                    sceneId = response.body().getValue().getSceneId();
                    ringtone = response.body().getValue().getAlertRingtone().getRingtoneOrder();
                    volume = response.body().getValue().getVolume();


                } else {
                    // A body that reports failure shows a message for its error code; a missing
                    // body shows the network error text followed by the HTTP status code.
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            }

            @Override
            public void onError(Response<BaseModelResponse<AlertInfo>> response) {
                // The same error display as the unsuccessful-body case in onSuccess.
                super.onError(response);
                Log.d(TAG, "onError: " + response.toString());
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the delay result is handled, and it changes only the two texts, not delayTimeIndex
        // or the payload. Because onResume runs after this and reloads, the texts are replaced
        // again once the server answers.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case DELAY_TIME:
                    if (data != null) {
                        tvDelayEffectiveTime.setText(data.getStringExtra(DELAY));
                        // The returned string is placed between the after-alert and into-alert
                        // texts, matching how getAlertInfo builds the detail line.
                        String effectiveTimeDetail = getResources().getString(R.string.zigbee_after_alert) + data.getStringExtra(DELAY) + getResources().getString(R.string.zigbee_after_alert_into_alert);
                        tvDelayEffectiveTimeDetail.setText(effectiveTimeDetail);
                        Log.d(TAG, "onActivityResult: " + data.getStringExtra(DELAY));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {

        // Same fields as the seek bar message, but with status false and the last stored volume.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sceneId", sceneId);
        map.put("type", 0);
        map.put("ringtone", ringtone);
        map.put("volume", volume);
        map.put("status", false);
        // Same scene-and-execution check as the seek bar handler; without a successful load
        // nothing is sent.
        if (WhatieApplication.getInstance().zigbeePayload.getScenes() != null &&
                WhatieApplication.getInstance().zigbeePayload.getScenes().size() != 0 &&
                WhatieApplication.getInstance().zigbeePayload.getScenes().get(0).getExecutions().size() != 0) {
            WhatieApplication.getInstance().zigbeePayload.getScenes().get(0).getExecutions().get(0).setVolume(volume);
            EHomeInterface.getINSTANCE().setZigbeeMqttMsg(new ZigbeeSendEvent(header, map));
        }
        // Called after the message is queued, so the screen's fields are still readable while the
        // map is built.
        super.onDestroy();

    }

    @OnClick({R.id.ll_title_left, R.id.ll_zigbee_alert_trigger_device, R.id.ll_zigbee_alert_timed, R.id.ll_delay_effective_time, R.id.ll_alert_time, R.id.ll_blink_time, R.id.sb_alert_volume})
    public void onViewClicked(View view) {
        // Leaving through the title button finishes the screen, which runs onDestroy and sends the
        // status false message. Each picker gets the gateway's getId value rather than its devId,
        // and the current index so it can preselect the stored choice.
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_zigbee_alert_trigger_device:
                TriggerDeviceActivity.actionStart(mContext, "AlertActivity", mGateway.getDevice().getId(), mTriggerDeviceVOList);

                break;
            case R.id.ll_zigbee_alert_timed:
                SetTimerActivity.actionStart(mContext, "AlertActivity", WhatieApplication.getInstance().mEffect);
                break;
            case R.id.tv_delay_effective_time:
            case R.id.ll_delay_effective_time:
                DelayEffectiveTimeActivity.actionStart(mContext, mGateway.getDevice().getId(), delayTimeIndex);
                break;
            case R.id.ll_alert_time:
                Log.d(TAG, "onSuccess: blinkTimeIndex  " + alertTimeIndex);
                // The same picker screen serves ringing and blink time; the mode string "Duration"
                // or "Blink" selects which setting it edits.
                AlertBlinkTimeActivity.actionStart(mContext, "Duration", mGateway.getDevice().getId(), alertTimeIndex);
                break;
            case R.id.ll_blink_time:
                Log.d(TAG, "onSuccess: blinkTimeIndex  " + blinkTimeIndex);
                AlertBlinkTimeActivity.actionStart(mContext, "Blink", mGateway.getDevice().getId(), blinkTimeIndex);
                break;
            default:
                break;
        }
    }

}
