package com.norrivan.smart.database.entity;

import com.norrivan.smart.database.greenDao.DaoSession;

import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * A room of a home, stored as its RoomVo JSON; its devices are the DeviceDB rows with its roomId.
 */
public class RoomDB {

    private Long roomId;
    private Long homeId;
    private String roomJson;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private List<DeviceDB> deviceDBs;

    public RoomDB(Long roomId, Long homeId, String roomJson) {
        this.roomId = roomId;
        this.homeId = homeId;
        this.roomJson = roomJson;
    }

    public RoomDB() {
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public Long getHomeId() {
        return homeId;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    public String getRoomJson() {
        return roomJson;
    }

    public void setRoomJson(String roomJson) {
        this.roomJson = roomJson;
    }

    /**
     * To-many relationship, resolved on first access (and after reset) from the rows whose roomId
     * is this roomId.
     */
    public List<DeviceDB> getDeviceDBs() {
        if (deviceDBs == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<DeviceDB> deviceDBsNew = daoSession.getDeviceDBDao()._queryRoomDB_DeviceDBs(roomId);
            synchronized (this) {
                if (deviceDBs == null) {
                    deviceDBs = deviceDBsNew;
                }
            }
        }
        return deviceDBs;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDeviceDBs() {
        deviceDBs = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    @Override
    public String toString() {
        return "RoomDB{roomId=" + roomId + ", homeId=" + homeId + ", roomJson='" + roomJson + "'}";
    }

}
