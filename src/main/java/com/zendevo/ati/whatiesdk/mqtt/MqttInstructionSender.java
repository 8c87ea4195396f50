/*
 * Turns device commands such as power, colour, brightness, countdowns, unbind and Zigbee frames
 * into events posted on the default EventBus, for whatever subscribers handle them. Most commands
 * check EHome's linked-TCP map first: when it contains the device id, a TCP event is posted.
 * Otherwise an MQTT send event is posted only if MQTT is on, so with neither path available the
 * command is dropped without notice. Countdown commands use MQTT only, and unbind posts without
 * checking either path. Each MQTT event carries a protocol code, the current time in milliseconds
 * and a payload object.
 */
package com.zendevo.ati.whatiesdk.mqtt;

import android.util.Log;

import com.zendevo.ati.whatiesdk.bean.BaseMQTTSendData;
import com.zendevo.ati.whatiesdk.bean.CountDownMSD;
import com.zendevo.ati.whatiesdk.bean.DeviceTcp;
import com.zendevo.ati.whatiesdk.bean.LightCommonMSD;
import com.zendevo.ati.whatiesdk.bean.LightTcp;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.zendevo.ati.whatiesdk.event.MqttSendEvent;
import com.zendevo.ati.whatiesdk.event.TcpSendInstEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendEvent;
import com.zendevo.ati.whatiesdk.event.ZigbeeSendTcpEvent;
import com.zendevo.ati.whatiesdk.util.Code;
import com.zendevo.ati.whatiesdk.util.FastjsonUtils;
import com.zendevo.ati.whatiesdk.util.LogUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MqttInstructionSender {

    private static MqttInstructionSender sInstance;

    /**
     * Public, so separate instances can be created besides the shared one.
     */
    public MqttInstructionSender() {
    }

    /**
     * Synchronized lazy singleton: the first call creates the instance and later calls return it.
     */
    public synchronized static MqttInstructionSender getInstance() {
        if (sInstance == null) {
            sInstance = new MqttInstructionSender();
        }
        return sInstance;
    }

    public void sendZigbeeEvent(ZigbeeSendEvent zse){
        // Gateway-control frames for a device with a linked TCP connection are rewrapped, keeping
        // the same header and payload, as a ZigbeeSendTcpEvent. Every other frame is reposted
        // unchanged, but only while MQTT is on.
        if(zse.getHeader().getProtocol()== Code.GATEWAY_CONTROL && EHome.getLinkedTcp().containsKey(zse.getHeader().getDevId())){
            ZigbeeSendTcpEvent zigbeeSendTcpEvent = new ZigbeeSendTcpEvent(zse.getHeader(),zse.getPayload());
            EventBus.getDefault().post(zigbeeSendTcpEvent);
            Log.d("SendInst", "sendZigbeeInfo:   TCP======="+FastjsonUtils.serialize(zigbeeSendTcpEvent));
        }
        else {
            if(EHome.getInstance().isMqttOn()){
                EventBus.getDefault().post(zse);
                Log.d("SendInst", "sendZigbeeInfo:   MQTT======="+FastjsonUtils.serialize(zse));
            }
        }
    }

    /**
     * The map holds the colour under "rgb" and the brightness as a string under "l"; for example,
     * ("ff0000", 80) gives {rgb=ff0000, l="80"}. The same map is sent by TCP with the RGBL light
     * mode, or by MQTT under the light-control protocol.
     */
    public void sendLightColor(String devId, String colorHex, int brightness){
        HashMap<String,Object> instruction = new HashMap<>();
        instruction.put("rgb",colorHex);
        instruction.put("l",String.valueOf(brightness));
        if(EHome.getLinkedTcp().containsKey(devId)){
            LightTcp tcp = new LightTcp(devId, Code.LIGHT_MODE_RGBL,instruction);
            EventBus.getDefault().post(new TcpSendInstEvent(tcp));
        }
        else {
            if(EHome.getInstance().isMqttOn()){
                LightCommonMSD data = new LightCommonMSD(devId,instruction,Code.LIGHT_MODE_RGBL);
                MqttSendEvent mqttSendEvent= new MqttSendEvent(Code.LIGHT_CONTROL,System.currentTimeMillis(),data);
                EventBus.getDefault().post(mqttSendEvent);
            }
        }
    }

    /**
     * Four colour slots plus t and l, with the two ints converted to strings. It goes by TCP as a
     * plain device instruction, or by MQTT under the flow-mode protocol.
     */
    public void sendDeviceColor(String devId, String rgb1, String rgb2, String rgb3, String rgb4, int t, int l){
        HashMap<String,Object> instruction = new HashMap<>();
        instruction.put("rgb1",rgb1);
        instruction.put("rgb2",rgb2);
        instruction.put("rgb3",rgb3);
        instruction.put("rgb4",rgb4);
        instruction.put("t",""+t);
        instruction.put("l",""+l);
        if(EHome.getLinkedTcp().containsKey(devId)){
            DeviceTcp tcp = new DeviceTcp(devId, instruction);
            EventBus.getDefault().post(new TcpSendInstEvent(tcp));
        }
        else {
            if(EHome.getInstance().isMqttOn()){
                BaseMQTTSendData data = new BaseMQTTSendData(devId,instruction);
                MqttSendEvent mqttSendEvent= new MqttSendEvent(Code.FLOW_MODE_CONTROL,System.currentTimeMillis(),data);
                EventBus.getDefault().post(mqttSendEvent);
            }
        }
    }

    /**
     * MQTT-only countdown using the caller's map, a fixed duration of 100, strip 0, the current
     * user's id and a false flag.
     */
    public void sendCountDown(String devId, HashMap instruction){
        if(EHome.getInstance().isMqttOn()){
            CountDownMSD data = new CountDownMSD(devId, instruction,100,0,EHome.getInstance().getmUser().getId(),false);
            MqttSendEvent mqttSendEvent= new MqttSendEvent(Code.COUNT_DOWN,System.currentTimeMillis(),data);
            EventBus.getDefault().post(mqttSendEvent);
        }
    }

    /**
     * The strip index is stripsMode minus one, or 0 when the key is absent; for example,
     * stripsMode 3 gives strip 2. A present value must be an Integer, otherwise the cast throws
     * ClassCastException.
     */
    public void sendCountDownWithMode(String devId, HashMap instruction,int duration){
        int strip = 0;
        if(instruction.get("stripsMode")==null){
            strip = 0;
        }
        else {
            strip = (Integer)instruction.get("stripsMode")-1;
        }
        if(EHome.getInstance().isMqttOn()){
            CountDownMSD data = new CountDownMSD(devId, instruction,duration,strip,EHome.getInstance().getmUser().getId(),true);
            MqttSendEvent mqttSendEvent= new MqttSendEvent(Code.COUNT_DOWN,System.currentTimeMillis(),data);
            EventBus.getDefault().post(mqttSendEvent);
        }
    }

    /**
     * Sets keys "1" and "2" to the same power state and schedules it with the caller's countDown
     * as the duration, strip 0 and a true flag.
     */
    public void sendCountDownPower(String devId, boolean isOn, int countDown){
        if(EHome.getInstance().isMqttOn()){
            HashMap<String,Object> instruction = new HashMap<>();
            instruction.put("1",isOn);
            instruction.put("2",isOn);
            CountDownMSD data = new CountDownMSD(devId, instruction,countDown,0,EHome.getInstance().getmUser().getId(),true);
            MqttSendEvent mqttSendEvent= new MqttSendEvent(Code.COUNT_DOWN,System.currentTimeMillis(),data);
            EventBus.getDefault().post(mqttSendEvent);
        }
    }

    /**
     * Sets keys "1" and "2" to true. The MQTT path uses protocol code 2 and logs the serialized
     * event.
     */
    public void turnOnDevice(String devId){
        HashMap<String,Object> instruction = new HashMap<>();
        instruction.put("1",true);
        instruction.put("2",true);
        if(EHome.getLinkedTcp().containsKey(devId)){
            DeviceTcp tcp = new DeviceTcp(devId, instruction);
            EventBus.getDefault().post(new TcpSendInstEvent(tcp));
        }
        else {
            if(EHome.getInstance().isMqttOn()){
                BaseMQTTSendData data = new BaseMQTTSendData(devId,instruction);
                MqttSendEvent mqttSendEvent= new MqttSendEvent(2,System.currentTimeMillis(),data);
                EventBus.getDefault().post(mqttSendEvent);
                LogUtil.log("SendInst",FastjsonUtils.serialize(mqttSendEvent));
            }
        }

    }

    /**
     * Same as turnOnDevice, but keys "1" and "2" are false.
     */
    public void turnOffDevice(String devId){
        HashMap<String,Object> instruction = new HashMap<>();
        instruction.put("1",false);
        instruction.put("2",false);
        if(EHome.getLinkedTcp().containsKey(devId)){
            DeviceTcp tcp = new DeviceTcp(devId, instruction);
            EventBus.getDefault().post(new TcpSendInstEvent(tcp));
        }
        else {
            if(EHome.getInstance().isMqttOn()){
                BaseMQTTSendData data = new BaseMQTTSendData(devId,instruction);
                MqttSendEvent mqttSendEvent= new MqttSendEvent(2,System.currentTimeMillis(),data);
                EventBus.getDefault().post(mqttSendEvent);
                LogUtil.log("SendInst",FastjsonUtils.serialize(mqttSendEvent));
            }
        }

    }

    /**
     * Posts the fixed power-on map as an MQTT countdown with the same duration, strip and flag
     * values as sendCountDown.
     */
    public void turnOnWithCountDown(String devId){
        if(EHome.getInstance().isMqttOn()){
            HashMap<String,Object> instruction = new HashMap<>();
            instruction.put("1",true);
            instruction.put("2",true);
            CountDownMSD data = new CountDownMSD(devId, instruction,100,0,EHome.getInstance().getmUser().getId(),false);
            MqttSendEvent mqttSendEvent= new MqttSendEvent(Code.COUNT_DOWN,System.currentTimeMillis(),data);
            EventBus.getDefault().post(mqttSendEvent);
        }
    }

    /**
     * Posts the unbind event whatever the TCP link or MQTT state, with a payload that carries only
     * the device id.
     */
    public void unbind(String devId){
        BaseMQTTSendData data = new BaseMQTTSendData(devId);
        MqttSendEvent mqttSendEvent= new MqttSendEvent(Code.UNBIND,System.currentTimeMillis(),data);
        EventBus.getDefault().post(mqttSendEvent);
    }

    /**
     * Generic path in which the caller supplies the protocol and the map. The TCP branch ignores
     * the protocol and sends the map as a device instruction.
     */
    public void updateDeviceStatus(String devId,int protocol, HashMap instruction){
        if(EHome.getLinkedTcp().containsKey(devId)){
            DeviceTcp tcp = new DeviceTcp(devId, instruction);
            EventBus.getDefault().post(new TcpSendInstEvent(tcp));
        }
        else {
            if(EHome.getInstance().isMqttOn()){
                BaseMQTTSendData data = new BaseMQTTSendData(devId,instruction);
                MqttSendEvent mqttSendEvent= new MqttSendEvent(protocol,System.currentTimeMillis(),data);
                EventBus.getDefault().post(mqttSendEvent);
            }
        }
    }

    /**
     * Brightness goes as a string under "l". It is sent by TCP with the brightness light mode, or
     * by MQTT under the light-control protocol.
     */
    public void updateLightBrightness(String devId, int brightness){
        HashMap<String,Object> instruction = new HashMap<>();
        instruction.put("l",""+brightness);
        if(EHome.getLinkedTcp().containsKey(devId)){
            LightTcp tcp = new LightTcp(devId, Code.LIGHT_MODE_L,instruction);
            EventBus.getDefault().post(new TcpSendInstEvent(tcp));
        }
        else {
            if(EHome.getInstance().isMqttOn()){
                LightCommonMSD data = new LightCommonMSD(devId,instruction,Code.LIGHT_MODE_L);
                MqttSendEvent mqttSendEvent= new MqttSendEvent(Code.LIGHT_CONTROL,System.currentTimeMillis(),data);
                EventBus.getDefault().post(mqttSendEvent);
            }
        }
    }

    /**
     * Power is sent as the string "true" or "false" under "status", using the power light mode on
     * either path.
     */
    public void updateLightPower(String devId, boolean isOn){
        HashMap<String,Object> instruction = new HashMap<>();
        instruction.put("status",String.valueOf(isOn));
        if(EHome.getLinkedTcp().containsKey(devId)){
            LightTcp tcp = new LightTcp(devId, Code.LIGHT_MODE_POWER,instruction);
            EventBus.getDefault().post(new TcpSendInstEvent(tcp));
        }
        else {
            if(EHome.getInstance().isMqttOn()){
                LightCommonMSD data = new LightCommonMSD(devId,instruction,Code.LIGHT_MODE_POWER);
                MqttSendEvent mqttSendEvent= new MqttSendEvent(Code.LIGHT_CONTROL,System.currentTimeMillis(),data);
                EventBus.getDefault().post(mqttSendEvent);
            }
        }
    }
}
