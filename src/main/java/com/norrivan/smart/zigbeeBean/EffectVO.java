/*
 * Holds a time window (a start and end time with a timer type and timezone) and renders the window
 * as text in toString.
 */
package com.norrivan.smart.zigbeeBean;

import java.io.Serializable;

public class EffectVO implements Serializable {
    /**
     * startTime
     */
    private Integer startTime;
    /**
     * endTime
     */
    private Integer endTime;
    /**
     * 类型
     */
    private String timerType;
    /**
     * timezone
     */
    private Integer timezone;

    /**
     * Takes int times that autobox, so this form always sets both times; the no-arg form leaves
     * them null.
     */
    public EffectVO(int startTime, int endTime, String timerType, Integer timezone) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.timerType = timerType;
        this.timezone = timezone;
    }

    public EffectVO() {
    }

    public Integer getStartTime() {
        return startTime;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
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

    /**
     * Formats the HHmm-encoded start and end times as "HH:mm--HH:mm".
     */
    @Override
    public String toString() {
        // Unboxes both times, so both must be set or a NullPointerException is thrown. Each is
        // read as an HHmm value assumed to be 0 to 9999: 1330 gives 13:30, 930 takes the
        // three-digit branch and gives 09:30, 45 gives 00:45 and 5 gives 00:05. The same steps
        // repeat for endTime.
        return (startTime>999?String.valueOf(startTime).substring(0, 2)+":"+String.valueOf(startTime).substring(2):(startTime>99?"0"+String.valueOf(startTime).substring(0, 1)+":"+String.valueOf(startTime).substring(1):(startTime>9?"00:"+startTime:"00:0"+startTime)))
                +"--"
                +(endTime>999?String.valueOf(endTime).substring(0, 2)+":"+String.valueOf(endTime).substring(2):(endTime>99?"0"+String.valueOf(endTime).substring(0, 1)+":"+String.valueOf(endTime).substring(1):(endTime>9?"00:"+endTime:"00:0"+endTime)));
    }
}
