package com.norrivan.smart.database.db;

import android.content.Context;

/**
 * The devices that the user shares with others.
 */
public class SharingDeviceDaoOpe {

    public static void deleteAllSharingDevices(Context context) {
        DbManager.getDaoSession(context).getSharingDeviceDBDao().deleteAll();
    }
}
