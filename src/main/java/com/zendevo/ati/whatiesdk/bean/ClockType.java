package com.zendevo.ati.whatiesdk.bean;

/**
 * Kind of a device clock; its ordinal is sent as clockType.
 */
public enum ClockType {
    Timer,
    Countdown
}
