/*
 * Stores the devices that others share in their own table, apart from the home devices of
 * DeviceDaoOpe. saveSharedDevices upserts, in one transaction, one row per DeviceVo with its
 * numeric id, devId and full JSON. queryAllSharedDevices parses every row back. The deletes clear
 * the whole table or the rows with one devId.
 */
package com.norrivan.smart.database.db;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.norrivan.smart.database.entity.SharedDeviceDB;
import com.norrivan.smart.database.greenDao.SharedDeviceDBDao;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the devices that others share with the user; a device is keyed by its numeric id.
 */
public class SharedDeviceDaoOpe {

    public static void saveSharedDevices(Context context, List<DeviceVo> list) {
        if (list == null) {
            return;
        }
        List<SharedDeviceDB> rows = new ArrayList<>();
        for (DeviceVo deviceVo : list) {
            // The row has no home or room column, so the per-home device deletes never touch these
            // rows.
            rows.add(new SharedDeviceDB((long) deviceVo.getDevice().getId(), deviceVo.getDevice().getDevId(),
                    JSON.toJSONString(deviceVo)));
        }
        dao(context).insertOrReplaceInTx(rows);
    }

    public static void deleteAllSharedDevices(Context context) {
        dao(context).deleteAll();
    }

    public static void deleteDeviceByDevId(Context context, String devId) {
        // devId is not the key, so this removes every row whose devId matches, whatever its
        // numeric id.
        dao(context).queryBuilder().where(SharedDeviceDBDao.Properties.DevId.eq(devId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static List<DeviceVo> queryAllSharedDevices(Context context) {
        List<DeviceVo> deviceVos = new ArrayList<>();
        for (SharedDeviceDB row : dao(context).loadAll()) {
            deviceVos.add(JSON.parseObject(row.getDeviceVoJson(), DeviceVo.class));
        }
        return deviceVos;
    }

    private static SharedDeviceDBDao dao(Context context) {
        return DbManager.getDaoSession(context).getSharedDeviceDBDao();
    }
}
