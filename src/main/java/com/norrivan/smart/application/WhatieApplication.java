package com.norrivan.smart.application;

import android.app.Application;

import com.norrivan.smart.BuildConfig;
import com.norrivan.smart.zigbeeBean.ConditionDeviceVO;
import com.norrivan.smart.zigbeeBean.ConditionTimerVO;
import com.norrivan.smart.zigbeeBean.EffectVO;
import com.norrivan.smart.zigbeeBean.ExecutionDelayVO;
import com.norrivan.smart.zigbeeBean.ExecutionDeviceVO;
import com.norrivan.smart.zigbeeBean.GatewayExecutionVO;
import com.norrivan.smart.zigbeeBean.Scenes;
import com.norrivan.smart.zigbeeBean.ZigbeePayload;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.GatewayInfo;
import com.zendevo.ati.whatiesdk.bean.Home;
import com.zendevo.ati.whatiesdk.bean.SceneDeviceVo;
import com.zendevo.ati.whatiesdk.bean.SmartDeviceVo;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.Code;

import net.time4j.android.ApplicationStarter;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: starts the SDK, and holds what the screens share, above all the gateway and
 * the gateway scene being edited across the scene screens.
 */
public class WhatieApplication extends Application {

    private static WhatieApplication sInstance;

    private final List<SceneDeviceVo> mSceneDeviceVoAll = new ArrayList<>();
    private final List<Home> mMyHomes = new ArrayList<>();
    private boolean mHost;

    public DeviceVo mGateway = new DeviceVo();
    public GatewayInfo mGatewayInfo = new GatewayInfo();
    public List<String> mGatewaySceneNames = new ArrayList<>();
    public Scenes scenes = new Scenes();
    public List<Scenes> mSceneList = new ArrayList<>();
    public ZigbeePayload zigbeePayload = new ZigbeePayload();
    public List<Object> mConditionsUpload = new ArrayList<>();
    /** Device, delay and gateway executions, in the order they run. */
    public List mExecutionUpload = new ArrayList<>();
    public List<SmartDeviceVo> mConditions = new ArrayList<>();
    public List<SmartDeviceVo> mExecutions = new ArrayList<>();
    public EffectVO mEffect = new EffectVO();
    public GatewayExecutionVO mGatewayExecutionVO = new GatewayExecutionVO();
    public ExecutionDelayVO mExecutionDelayVO = new ExecutionDelayVO();
    public ExecutionDeviceVO mExecutionDeviceVO = new ExecutionDeviceVO();
    public ConditionDeviceVO mCondtionDeviceVo = new ConditionDeviceVO();
    public ConditionTimerVO mConditionTimerVO = new ConditionTimerVO();
    public SmartDeviceVo mSmartDeviceVo = new SmartDeviceVo();

    public static WhatieApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // The hosts come from the app's settings.
        Code.CLOUD_URL = BuildConfig.CLOUD_URL;
        Code.MQTT_URL = BuildConfig.MQTT_HOST;
        Code.MQTT_PORT = BuildConfig.MQTT_PORT;
        Code.MQTT_SSL = BuildConfig.MQTT_SSL;
        // Also registers the lifecycle callbacks that start the SDK's local services while an
        // activity is in the foreground.
        EHomeInterface.getINSTANCE().init(this);
        ApplicationStarter.initialize(this, false);
    }

    public List<SceneDeviceVo> getmSceneDeviceVoAll() {
        return mSceneDeviceVoAll;
    }

    public void clearSceneDevices() {
        mSceneDeviceVoAll.clear();
    }

    public List<Home> getmMyHomes() {
        return mMyHomes;
    }

    /** Whether the user hosts the home that is shown. */
    public boolean isHost() {
        return mHost;
    }

    public void setHost(boolean host) {
        mHost = host;
    }
}
