/*
 * Three energy totals, for today, the week and the month.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.math.BigDecimal;

public class PowerInfoVOHistory {

    /**
     * BigDecimal keeps these values exact. Compare them with compareTo, because equals also
     * compares scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal todayPower;
    private BigDecimal weeklyPower;
    private BigDecimal monthlyPower;

    public BigDecimal getTodayPower() {
        return todayPower;
    }

    public void setTodayPower(BigDecimal todayPower) {
        this.todayPower = todayPower;
    }

    public BigDecimal getWeeklyPower() {
        return weeklyPower;
    }

    public void setWeeklyPower(BigDecimal weeklyPower) {
        this.weeklyPower = weeklyPower;
    }

    public BigDecimal getMonthlyPower() {
        return monthlyPower;
    }

    public void setMonthlyPower(BigDecimal monthlyPower) {
        this.monthlyPower = monthlyPower;
    }
}
