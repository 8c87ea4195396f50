/*
 * Creates one DAO per table for a single session and returns them through getters. For each DAO
 * class, the constructor clones the master's DaoConfig, gives the clone its own identity scope of
 * the requested type, builds the DAO on that clone with this session, and registers it under its
 * entity class. The base session's generic methods use that registration to find the right DAO.
 * Because every session works on clones, its entity caches are separate from those of other
 * sessions over the same database. clear empties all seven of these caches at once.
 */
package com.norrivan.smart.database.greenDao;

import com.norrivan.smart.database.entity.AccountDB;
import com.norrivan.smart.database.entity.DeviceDB;
import com.norrivan.smart.database.entity.HomeDB;
import com.norrivan.smart.database.entity.RoomDB;
import com.norrivan.smart.database.entity.SharedDeviceDB;
import com.norrivan.smart.database.entity.SharingDeviceDB;
import com.norrivan.smart.database.entity.WifiDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, each made with this session so that entities with relations are
 * attached to it.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * The configs are kept as fields so that clear can reach each table's identity scope later.
     */
    private final DaoConfig accountDBDaoConfig;
    private final DaoConfig deviceDBDaoConfig;
    private final DaoConfig homeDBDaoConfig;
    private final DaoConfig roomDBDaoConfig;
    private final DaoConfig sharedDeviceDBDaoConfig;
    private final DaoConfig sharingDeviceDBDaoConfig;
    private final DaoConfig wifiDBDaoConfig;

    /**
     * Each DAO is created once in the constructor, and its getter returns that same instance for
     * the life of the session.
     */
    private final AccountDBDao accountDBDao;
    private final DeviceDBDao deviceDBDao;
    private final HomeDBDao homeDBDao;
    private final RoomDBDao roomDBDao;
    private final SharedDeviceDBDao sharedDeviceDBDao;
    private final SharingDeviceDBDao sharingDeviceDBDao;
    private final WifiDBDao wifiDBDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps only the database; type and daoConfigMap are used just while
        // building the configs below.
        super(db);

        accountDBDaoConfig = config(daoConfigMap, AccountDBDao.class, type);
        deviceDBDaoConfig = config(daoConfigMap, DeviceDBDao.class, type);
        homeDBDaoConfig = config(daoConfigMap, HomeDBDao.class, type);
        roomDBDaoConfig = config(daoConfigMap, RoomDBDao.class, type);
        sharedDeviceDBDaoConfig = config(daoConfigMap, SharedDeviceDBDao.class, type);
        sharingDeviceDBDaoConfig = config(daoConfigMap, SharingDeviceDBDao.class, type);
        wifiDBDaoConfig = config(daoConfigMap, WifiDBDao.class, type);

        // Passing this ties every DAO to the session. RoomDBDao keeps the session and hands it to
        // each RoomDB it attaches.
        accountDBDao = new AccountDBDao(accountDBDaoConfig, this);
        deviceDBDao = new DeviceDBDao(deviceDBDaoConfig, this);
        homeDBDao = new HomeDBDao(homeDBDaoConfig, this);
        roomDBDao = new RoomDBDao(roomDBDaoConfig, this);
        sharedDeviceDBDao = new SharedDeviceDBDao(sharedDeviceDBDaoConfig, this);
        sharingDeviceDBDao = new SharingDeviceDBDao(sharingDeviceDBDaoConfig, this);
        wifiDBDao = new WifiDBDao(wifiDBDaoConfig, this);

        // Maps each entity class to its DAO so that generic base-session calls taking an entity or
        // its class reach the right table.
        registerDao(AccountDB.class, accountDBDao);
        registerDao(DeviceDB.class, deviceDBDao);
        registerDao(HomeDB.class, homeDBDao);
        registerDao(RoomDB.class, roomDBDao);
        registerDao(SharedDeviceDB.class, sharedDeviceDBDao);
        registerDao(SharingDeviceDB.class, sharingDeviceDBDao);
        registerDao(WifiDB.class, wifiDBDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning leaves the master's shared config untouched. If daoClass was never registered in
        // DaoMaster, get returns null and this line throws NullPointerException.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        // Gives this clone its own entity cache of the requested type, so the cache belongs to
        // this session only.
        config.initIdentityScope(type);
        return config;
    }

    /**
     * After this, the next load of a row builds a fresh entity object instead of returning a
     * cached one. Objects that callers already hold are not changed.
     */
    public void clear() {
        accountDBDaoConfig.clearIdentityScope();
        deviceDBDaoConfig.clearIdentityScope();
        homeDBDaoConfig.clearIdentityScope();
        roomDBDaoConfig.clearIdentityScope();
        sharedDeviceDBDaoConfig.clearIdentityScope();
        sharingDeviceDBDaoConfig.clearIdentityScope();
        wifiDBDaoConfig.clearIdentityScope();
    }

    public AccountDBDao getAccountDBDao() {
        return accountDBDao;
    }

    public DeviceDBDao getDeviceDBDao() {
        return deviceDBDao;
    }

    public HomeDBDao getHomeDBDao() {
        return homeDBDao;
    }

    public RoomDBDao getRoomDBDao() {
        return roomDBDao;
    }

    public SharedDeviceDBDao getSharedDeviceDBDao() {
        return sharedDeviceDBDao;
    }

    public SharingDeviceDBDao getSharingDeviceDBDao() {
        return sharingDeviceDBDao;
    }

    public WifiDBDao getWifiDBDao() {
        return wifiDBDao;
    }
}
