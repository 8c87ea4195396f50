package com.norrivan.smart.database.db;

import android.content.Context;

import com.norrivan.smart.database.entity.DeviceDB;
import com.norrivan.smart.database.greenDao.DeviceDBDao;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the devices of the user's homes; a device is keyed by its numeric id.
 */
public class DeviceDaoOpe {

    public static void saveDevice(Context context, DeviceVo deviceVo) {
        dao(context).insertOrReplace(DataBaseUtil.deviceVoToDeviceDB(deviceVo));
    }

    public static void saveDevices(Context context, List<DeviceVo> list) {
        if (list == null) {
            return;
        }
        List<DeviceDB> deviceDBs = new ArrayList<>();
        for (DeviceVo deviceVo : list) {
            deviceDBs.add(DataBaseUtil.deviceVoToDeviceDB(deviceVo));
        }
        dao(context).insertOrReplaceInTx(deviceDBs);
    }

    public static void deleteDeviceVos(Context context, List<DeviceVo> list) {
        List<Long> keys = new ArrayList<>();
        for (DeviceVo deviceVo : list) {
            keys.add((long) deviceVo.getDevice().getId());
        }
        dao(context).deleteByKeyInTx(keys);
    }

    public static void deleteDeviceByDevId(Context context, String devId) {
        dao(context).queryBuilder().where(DeviceDBDao.Properties.DevId.eq(devId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void deleteAllDevices(Context context) {
        dao(context).deleteAll();
    }

    /**
     * Tuya devices belong to no home of this cloud, so they are the rows with home id 0.
     */
    public static void deleteAllTuyaDevices(Context context) {
        dao(context).queryBuilder().where(DeviceDBDao.Properties.HomeId.eq(0))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Returns null when no device has this id.
     */
    public static DeviceVo queryDeviceVoById(Context context, int id) {
        return DataBaseUtil.deviceDBToDeviceVo(dao(context).load((long) id));
    }

    /** Null when no device has the devId, or when none is given (the scene editor's optional extra). */
    public static DeviceVo queryDeviceVoByDevId(Context context, String devId) {
        if (devId == null) return null;
        List<DeviceDB> list = dao(context).queryBuilder().where(DeviceDBDao.Properties.DevId.eq(devId)).list();
        return list.isEmpty() ? null : DataBaseUtil.deviceDBToDeviceVo(list.get(0));
    }

    private static DeviceDBDao dao(Context context) {
        return DbManager.getDaoSession(context).getDeviceDBDao();
    }
}
