package com.norrivan.smart.database.entity;

import com.norrivan.smart.database.greenDao.DaoSession;
import org.greenrobot.greendao.DaoException;

import java.util.List;

/**
 * A home of the user, stored as its Home JSON; its rooms and devices are the rows with its homeId.
 */
public class HomeDB {

    private Long homeId;
    private String homeJson;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private List<RoomDB> roomDBs;
    private List<DeviceDB> deviceDBs;

    public HomeDB(Long homeId, String homeJson) {
        this.homeId = homeId;
        this.homeJson = homeJson;
    }

    public HomeDB() {
    }

    public Long getHomeId() {
        return homeId;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    public String getHomeJson() {
        return homeJson;
    }

    public void setHomeJson(String homeJson) {
        this.homeJson = homeJson;
    }

    /**
     * To-many relationship, resolved on first access (and after reset) from the rows whose homeId
     * is this homeId.
     */
    public List<RoomDB> getRoomDBs() {
        if (roomDBs == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<RoomDB> roomDBsNew = daoSession.getRoomDBDao()._queryHomeDB_RoomDBs(homeId);
            synchronized (this) {
                if (roomDBs == null) {
                    roomDBs = roomDBsNew;
                }
            }
        }
        return roomDBs;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetRoomDBs() {
        roomDBs = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset) from the rows whose homeId
     * is this homeId.
     */
    public List<DeviceDB> getDeviceDBs() {
        if (deviceDBs == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<DeviceDB> deviceDBsNew = daoSession.getDeviceDBDao()._queryHomeDB_DeviceDBs(homeId);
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

}
