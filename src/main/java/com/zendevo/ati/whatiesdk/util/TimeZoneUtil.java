package com.zendevo.ati.whatiesdk.util;

import java.util.TimeZone;

public class TimeZoneUtil {

    /**
     * The device's current offset from UTC in whole hours.
     */
    public static int getCurrentTimeZone() {
        TimeZone tz = TimeZone.getDefault();
        return tz.getOffset(System.currentTimeMillis()) / 3600000;
    }
}
