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

    /**
     * A timer fires at the "HHmm" that ends finishTime, on the days of the 7-character timerType
     * mask, while status is on, and sends dps, the device's data points as JSON.
     */
    public static class DeviceClock {

        private int clockId;

        private String timerType;

        private String finishTime;

        private boolean status;

        private String dps;

        public String getTimerType() {
            return timerType;
        }

        public void setTimerType(String timerType) {
            this.timerType = timerType;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getDps() {
            return dps;
        }

        public void setDps(String dps) {
            this.dps = dps;
        }

        public int getClockId() {
            return clockId;
        }

        public void setClockId(int clockId) {
            this.clockId = clockId;
        }
    }
}
