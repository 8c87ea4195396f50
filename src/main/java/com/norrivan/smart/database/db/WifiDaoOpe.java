package com.norrivan.smart.database.db;

import android.content.Context;

import com.norrivan.smart.database.entity.WifiDB;
import com.norrivan.smart.database.greenDao.WifiDBDao;

import java.util.List;

/**
 * Remembers the password entered for each Wi-Fi network, by SSID.
 */
public class WifiDaoOpe {

    /**
     * Replaces the password stored for this SSID, if any.
     */
    public static void saveWifi(Context context, String name, String password) {
        WifiDB wifiDB = queryWifiByName(context, name);
        if (wifiDB == null) {
            wifiDB = new WifiDB(null, name, password);
        } else {
            wifiDB.setPassword(password);
        }
        dao(context).insertOrReplace(wifiDB);
    }

    /**
     * Returns null when nothing is stored for this SSID, or when there is no SSID (no Wi-Fi).
     */
    public static WifiDB queryWifiByName(Context context, String name) {
        if (name == null) {
            return null;
        }
        List<WifiDB> list = dao(context).queryBuilder().where(WifiDBDao.Properties.Name.eq(name)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    private static WifiDBDao dao(Context context) {
        return DbManager.getDaoSession(context).getWifiDBDao();
    }
}
