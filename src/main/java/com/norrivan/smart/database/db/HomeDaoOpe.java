/*
 * Keeps the home rows in step with the cloud's list. saveHomes upserts one row per Home in a
 * single transaction, and queryAllHomes parses every row back into a Home. deleteDeviceVosInHome
 * removes device rows through the device DAO, not this one. Each call fetches its DAO from the
 * session that DbManager shares.
 */
package com.norrivan.smart.database.db;

import android.content.Context;

import com.norrivan.smart.database.entity.HomeDB;
import com.norrivan.smart.database.greenDao.DeviceDBDao;
import com.norrivan.smart.database.greenDao.HomeDBDao;
import com.zendevo.ati.whatiesdk.bean.Home;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the user's homes; the devices of a home are the device rows with its id.
 */
public class HomeDaoOpe {

    public static void saveHomes(Context context, List<Home> homes) {
        if (homes == null) {
            return;
        }
        List<HomeDB> homeDBs = new ArrayList<>();
        for (Home home : homes) {
            homeDBs.add(DataBaseUtil.homeToHomeDB(home));
        }
        // Homes missing from the list keep their rows; call deleteAllHomes first to mirror a list
        // exactly.
        dao(context).insertOrReplaceInTx(homeDBs);
    }

    public static void deleteAllHomes(Context context) {
        dao(context).deleteAll();
    }

    public static void deleteDeviceVosInHome(Context context, int homeId) {
        // Deletes in SQL without loading rows. For example, homeId 0 removes the same rows as
        // DeviceDaoOpe.deleteAllTuyaDevices.
        DbManager.getDaoSession(context).getDeviceDBDao().queryBuilder()
                .where(DeviceDBDao.Properties.HomeId.eq(homeId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static List<Home> queryAllHomes(Context context) {
        List<Home> homes = new ArrayList<>();
        for (HomeDB homeDB : dao(context).loadAll()) {
            homes.add(DataBaseUtil.homeDBToHome(homeDB));
        }
        return homes;
    }

    /**
     * Returns null when no home has this id.
     */
    public static HomeDB queryHomeDBById(Context context, int id) {
        return dao(context).load((long) id);
    }

    private static HomeDBDao dao(Context context) {
        return DbManager.getDaoSession(context).getHomeDBDao();
    }
}
