package com.zendevo.ati.whatiesdk.bean;

/**
 * A timer or countdown clock of a device; durationTime is in seconds.
 */
public class ClockVo {

    private DeviceClock deviceClock;
    private int durationTime;

    public DeviceClock getDeviceClock() {
        return deviceClock;
    }

    public void setDeviceClock(DeviceClock deviceClock) {
        this.deviceClock = deviceClock;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public static class DeviceClock {

        private int clockId;

        public int getClockId() {
            return clockId;
        }

        public void setClockId(int clockId) {
            this.clockId = clockId;
        }
    }
}
