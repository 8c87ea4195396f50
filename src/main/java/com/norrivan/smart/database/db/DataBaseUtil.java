/*
 * Maps SDK beans to the greenDAO row classes and back using fastjson. The to-row methods copy the
 * ids used as key and for lookups out of the bean and store the whole bean as JSON. The to-bean
 * methods parse only that JSON column and ignore the id columns.
 */
package com.norrivan.smart.database.db;

import com.alibaba.fastjson.JSON;
import com.norrivan.smart.database.entity.AccountDB;
import com.norrivan.smart.database.entity.DeviceDB;
import com.norrivan.smart.database.entity.HomeDB;
import com.norrivan.smart.database.entity.RoomDB;
import com.zendevo.ati.whatiesdk.bean.DeviceVo;
import com.zendevo.ati.whatiesdk.bean.Home;
import com.zendevo.ati.whatiesdk.bean.RoomVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the SDK beans to database rows and back; each row keeps its bean as JSON beside the
 * columns that are queried.
 */
public class DataBaseUtil {

    public static AccountDB saveAccount(String account, String password) {
        // Only builds the row; nothing is written to the database here.
        return new AccountDB(account, password);
    }

    public static HomeDB homeToHomeDB(Home home) {
        // The int id widens to the long row key, which cannot overflow.
        return new HomeDB((long) home.getId(), JSON.toJSONString(home));
    }

    public static Home homeDBToHome(HomeDB homeDB) {
        // A missing row, as from a load that found nothing, maps to null instead of throwing.
        return homeDB == null ? null : JSON.parseObject(homeDB.getHomeJson(), Home.class);
    }

    public static RoomDB roomVoToRoomDB(RoomVo roomVo) {
        // The room id comes from the nested room bean, so getRoom() must not be null here.
        return new RoomDB((long) roomVo.getRoom().getId(), (long) roomVo.getHomeId(), JSON.toJSONString(roomVo));
    }

    public static RoomVo roomDBToRoomVo(RoomDB roomDB) {
        return roomDB == null ? null : JSON.parseObject(roomDB.getRoomJson(), RoomVo.class);
    }

    public static List<RoomVo> roomDBsToRoomVos(List<RoomDB> roomDBs) {
        List<RoomVo> roomVos = new ArrayList<>();
        for (RoomDB roomDB : roomDBs) {
            // A null row in the input gives a null entry in the result; a null input list throws.
            roomVos.add(roomDBToRoomVo(roomDB));
        }
        return roomVos;
    }

    public static DeviceDB deviceVoToDeviceDB(DeviceVo deviceVo) {
        // devId is a column for the devId queries and deletes; homeId and roomId serve the
        // per-home deletes and the HomeDB and RoomDB relations.
        return new DeviceDB((long) deviceVo.getDevice().getId(), deviceVo.getDevice().getDevId(),
                (long) deviceVo.getHomeId(), (long) deviceVo.getRoomId(), JSON.toJSONString(deviceVo));
    }

    public static DeviceVo deviceDBToDeviceVo(DeviceDB deviceDB) {
        return deviceDB == null ? null : JSON.parseObject(deviceDB.getDeviceVoJson(), DeviceVo.class);
    }

    public static List<DeviceVo> deviceDBsToDeviceVos(List<DeviceDB> deviceDBs) {
        List<DeviceVo> deviceVos = new ArrayList<>();
        for (DeviceDB deviceDB : deviceDBs) {
            deviceVos.add(deviceDBToDeviceVo(deviceDB));
        }
        return deviceVos;
    }
}
