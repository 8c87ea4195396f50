/*
 * Groups PowerInfoVOHistory entries into the lists day, week and month; each list is null until
 * set.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.util.List;

public class PowerInfoVOHistoryList {

    /**
     * Each setter stores the caller's list by reference, so later changes to that list show up
     * here.
     */
    private List<PowerInfoVOHistory> day;
    private List<PowerInfoVOHistory> week;
    private List<PowerInfoVOHistory> month;

    public List<PowerInfoVOHistory> getDay() {
        return day;
    }

    public void setDay(List<PowerInfoVOHistory> day) {
        this.day = day;
    }

    public List<PowerInfoVOHistory> getWeek() {
        return week;
    }

    public void setWeek(List<PowerInfoVOHistory> week) {
        this.week = week;
    }

    public List<PowerInfoVOHistory> getMonth() {
        return month;
    }

    public void setMonth(List<PowerInfoVOHistory> month) {
        this.month = month;
    }
}
