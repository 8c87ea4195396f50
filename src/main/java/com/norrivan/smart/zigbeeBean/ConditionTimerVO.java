/*
 * Holds one timed condition: a condition type, a finish time, an int id and order, a timer type
 * string and a timezone. Unlike ConditionDeviceVO it does not implement Serializable and carries
 * no command payload; it is a plain bean with accessors and toString.
 */
package com.norrivan.smart.zigbeeBean;

public class ConditionTimerVO {
    /**
     * 类型
     */
    private Integer condType;
    /**
     * 执行时间
     */
    private Integer finishTime;
    /**
     * id
     */
    private int id;
    /**
     * order
     */
    private int order;
    /**
     * 定时类型
     */
    private String timerType;
    /**
     * 时区
     */
    private Integer timezone;

    /**
     * Leaves every Integer and String field null, and id and order at 0.
     */
    public ConditionTimerVO() {
    }

    /**
     * Same as the six-argument form without finishTime, which stays null until setFinishTime is
     * called.
     */
    public ConditionTimerVO(Integer condType, int id, int order, String timerType, Integer timezone) {
        this.condType = condType;
        this.id = id;
        this.order = order;
        this.timerType = timerType;
        this.timezone = timezone;
    }

    /**
     * finishTime (Integer) sits between condType and id (int), so swapping two numeric arguments
     * still compiles; keep this order.
     */
    public ConditionTimerVO(Integer condType, Integer finishTime, int id, int order, String timerType, Integer timezone) {
        this.condType = condType;
        this.finishTime = finishTime;
        this.id = id;
        this.order = order;
        this.timerType = timerType;
        this.timezone = timezone;
    }

    public Integer getCondType() {
        return condType;
    }

    public void setCondType(Integer condType) {
        this.condType = condType;
    }

    public Integer getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Integer finishTime) {
        this.finishTime = finishTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getTimerType() {
        return timerType;
    }

    public void setTimerType(String timerType) {
        this.timerType = timerType;
    }

    public Integer getTimezone() {
        return timezone;
    }

    public void setTimezone(Integer timezone) {
        this.timezone = timezone;
    }

    @Override
    public String toString() {
        // Quotes only timerType; null Integer fields print as null.
        return "ConditionTimerVO{" +
                "condType=" + condType +
                ", finishTime=" + finishTime +
                ", id=" + id +
                ", order=" + order +
                ", timerType='" + timerType + '\'' +
                ", timezone=" + timezone +
                '}';
    }
}
