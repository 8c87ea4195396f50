package com.norrivan.smart.zigbeeBean;

/**
 * Holds one gateway execution step: a delay, a target device id, a ZigBeeDpsVO command, a type, an
 * id, ringtone and volume, alert and flash durations, and an order. Every numeric field is a boxed
 * Integer, so any field that no constructor or setter sets stays null. It does not implement
 * Serializable, unlike ExecutionDeviceVO, and toString prints all ten fields.
 */
public class GatewayExecutionVO {
    /**
     * 延时
     */
    private Integer delay;
    /**
     * 设备ID
     */
    private String  devId;
    /**
     * 执行指令
     */
    private ZigBeeDpsVO  dps;
    /**
     * 类型
     */
    private Integer type;
    /**
     * id
     */
    private Integer id;
    /**
     * 铃声
     */
    private Integer ringtone;
    /**
     * 音量
     */
    private Integer volume;
    /**
     * alertDuration and flashDuration are only stored and printed here; nothing in this class
     * checks their range.
     */
    private Integer alertDuration;
    private Integer flashDuration;
    /**
     * Integer here, unlike the int order of the other beans, so it can be null, as it is after the
     * eight-argument constructor.
     */
    private Integer order;

    /**
     * Leaves all ten fields null.
     */
    public GatewayExecutionVO() {
    }

    /**
     * Parameters run delay, devId, dps, type, alertDuration, flashDuration, id, ringtone, volume,
     * order, which differs from the field order; eight of them are Integer, so a swapped pair
     * compiles silently.
     */
    public GatewayExecutionVO(Integer delay, String devId, ZigBeeDpsVO dps, Integer type, Integer alertDuration, Integer flashDuration, Integer id, Integer ringtone, Integer volume, Integer order) {
        this.delay = delay;
        this.devId = devId;
        this.dps = dps;
        this.type = type;
        this.alertDuration = alertDuration;
        this.flashDuration = flashDuration;
        this.id = id;
        this.ringtone = ringtone;
        this.volume = volume;
        this.order = order;
    }

    /**
     * Same order without dps and order, both of which stay null.
     */
    public GatewayExecutionVO(Integer delay, String devId, Integer type, Integer alertDuration, Integer flashDuration, Integer id, Integer ringtone, Integer volume) {
        this.delay = delay;
        this.devId = devId;
        this.type = type;
        this.alertDuration = alertDuration;
        this.flashDuration = flashDuration;
        this.id = id;
        this.ringtone = ringtone;
        this.volume = volume;
    }

    public Integer getDelay() {
        return delay;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public ZigBeeDpsVO getDps() {
        return dps;
    }

    public void setDps(ZigBeeDpsVO dps) {
        this.dps = dps;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getAlertDuration() {
        return alertDuration;
    }

    public void setAlertDuration(Integer alertDuration) {
        this.alertDuration = alertDuration;
    }

    public Integer getFlashDuration() {
        return flashDuration;
    }

    public void setFlashDuration(Integer flashDuration) {
        this.flashDuration = flashDuration;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getRingtone() {
        return ringtone;
    }

    public void setRingtone(Integer ringtone) {
        this.ringtone = ringtone;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    @Override
    public String toString() {
        // Prints each field with its name; devId is quoted, dps nests ZigBeeDpsVO.toString, and
        // unset fields print as null.
        return "GatewayExecutionVO{" +
                "delay=" + delay +
                ", devId='" + devId + '\'' +
                ", dps=" + dps +
                ", type=" + type +
                ", id=" + id +
                ", ringtone=" + ringtone +
                ", volume=" + volume +
                ", alertDuration=" + alertDuration +
                ", flashDuration=" + flashDuration +
                ", order=" + order +
                '}';
    }
}
