/*
 * Stores and reads rooms through the DAO session from DbManager, converting between RoomVo and
 * RoomDB with DataBaseUtil in both directions. Writes go straight to the room DAO, and reads load
 * RoomDB rows and map them back to RoomVo. Home-scoped queries load the home record through
 * HomeDaoOpe and walk its attached rooms. No state is kept between calls: each method gets the
 * session from the context it is given.
 */
package com.norrivan.smart.database.db;

import android.content.Context;
import android.util.Log;

import com.zendevo.ati.whatiesdk.bean.RoomVo;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;
import com.norrivan.smart.database.entity.RoomDB;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomDaoOpe {

    /**
     * Uses plain insert, while saveRoomVo uses insertOrReplace, which overwrites a row that has
     * the same key.
     */
    public static void insertRoomVo(Context context, RoomVo roomVo) {
        RoomDB roomDB = DataBaseUtil.roomVoToRoomDB(roomVo);
        DbManager.getDaoSession(context).getRoomDBDao().insert(roomDB);
    }
    public static void saveRoomVo(Context context, RoomVo roomVo) {
        RoomDB roomDB = DataBaseUtil.roomVoToRoomDB(roomVo);
        DbManager.getDaoSession(context).getRoomDBDao().insertOrReplace(roomDB);
    }

    /**
     * A null or empty list does nothing. Each room is written with its own call, not in one
     * transaction.
     */
    public static void saveRoomVos(Context context, List<RoomVo> list) {
        if (list != null && list.size() > 0) {
            for (RoomVo roomVo : list) {
                RoomDB roomDB = DataBaseUtil.roomVoToRoomDB(roomVo);
                DbManager.getDaoSession(context).getRoomDBDao().insertOrReplace(roomDB);
            }
        }
    }

    /**
     * The int id is widened to long to match the DAO's key type.
     */
    public static void deleteRoom(Context context, int id) {
        DbManager.getDaoSession(context).getRoomDBDao().deleteByKey((long) id);
    }

    /**
     * Keys come from each RoomVo's nested room id and are deleted in one transaction. The list
     * must not be null.
     */
    public static void deleteRooms(Context context, List<RoomVo> list) {
        List<Long> roomDBLongs = new ArrayList<>();
        for (RoomVo roomVo : list) {
            roomDBLongs.add(Long.valueOf(roomVo.getRoom().getId()));
        }
        DbManager.getDaoSession(context).getRoomDBDao().deleteByKeyInTx(roomDBLongs);
    }

    public static void deleteAllRooms(Context context) {
        DbManager.getDaoSession(context).getRoomDBDao().deleteAll();
    }

    public static RoomVo queryRoomVoById(Context context, int id) {
        // load returns null when no row has this key.
        return DataBaseUtil.roomDBToRoomVo(DbManager.getDaoSession(context).getRoomDBDao().load((long) id));
    }

    public static RoomDB queryRoomDBById(Context context, int id) {
        RoomDB roomDB =  DbManager.getDaoSession(context).getRoomDBDao().load((long) id);
        // Logs the row only when it was found.
        if (roomDB != null) {
            Log.d(EventBus.TAG, roomDB.toString());
        }
        return roomDB;
    }

    public static List<RoomVo> queryAllRoomVos(Context context) {
        List<RoomDB> roomDBS = DbManager.getDaoSession(context).getRoomDBDao().queryBuilder().build().list();
        List<RoomVo> roomVos = new ArrayList<>();
        for (RoomDB roomDB : roomDBS) {
            RoomVo roomVo = DataBaseUtil.roomDBToRoomVo(roomDB);
            roomVos.add(roomVo);
        }
        return roomVos;
    }

    public static void deletDeviceVosInRoom(Context context, int id) {
        // The room must exist, because a missing id leaves roomDB null before getDeviceDBs is
        // called.
        RoomDB roomDB = queryRoomDBById(context, id);
        DeviceDaoOpe.deleteDeviceVos(context, DataBaseUtil.deviceDBsToDeviceVos(roomDB.getDeviceDBs()));
    }

    public static List<String> queryRoomNames(Context context) {
        List<String> nameLists = new ArrayList<>();
        // -1 is the default when no home id is stored, and in that case the method returns an
        // empty list.
        int homeId = (Integer) SharedPreferenceUtils.get(context, "homeId", -1);
        if (homeId != -1) {
            List<RoomVo> roomvos = DataBaseUtil.roomDBsToRoomVos(HomeDaoOpe.queryHomeDBById(context, homeId).getRoomDBs());
            for (RoomVo roomVo : roomvos) {
                nameLists.add(roomVo.getRoom().getName());
            }
        }

        return nameLists;
    }

    public static List<String> queryRoomNamesByHomeId(Context context, int homeId) {
        List<String> nameLists = new ArrayList<>();
        // Returns an empty list for -1. Any other id must match a stored home, because the home
        // record is dereferenced directly.
        if (homeId != -1) {
            List<RoomVo> roomvos = DataBaseUtil.roomDBsToRoomVos(HomeDaoOpe.queryHomeDBById(context, homeId).getRoomDBs());
            for (RoomVo roomVo : roomvos) {
                nameLists.add(roomVo.getRoom().getName());
            }
        }
        return nameLists;
    }

    public static List<RoomVo> queryRoomVosByHomeId(Context context, int homeId) {
        List<RoomVo> roomVos = new ArrayList<>();
        // Replaces the empty default, so the caller gets an empty list rather than null for -1.
        if (homeId != -1) {
            roomVos = DataBaseUtil.roomDBsToRoomVos(HomeDaoOpe.queryHomeDBById(context, homeId).getRoomDBs());
        }
        return roomVos;
    }

}
