/*
 * Maps DeviceDB entities to rows of DEVICE_DB, keyed by a Long stored in SQLite's row-id column
 * _id. bindValues and the readEntity methods use the column order _id, DEV_ID, HOME_ID, ROOM_ID,
 * DEVICE_VO_JSON, which must match createTable and Properties. Two methods list the devices whose
 * HOME_ID or ROOM_ID equals a given id. Each builds its query once on first use and then reuses
 * it, giving every calling thread its own copy. The table declares no foreign-key constraints, so
 * nothing in the database checks HOME_ID or ROOM_ID values.
 */
package com.norrivan.smart.database.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import com.norrivan.smart.database.entity.DeviceDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "DEVICE_DB".
 */
public class DeviceDBDao extends AbstractDao<DeviceDB, Long> {

    public static final String TABLENAME = "DEVICE_DB";

    /**
     * Properties of entity DeviceDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The _id column name plus the key flag make deviceId SQLite's rowid alias, so an insert
         * with a null deviceId gets a new id from SQLite.
         */
        public final static Property DeviceId = new Property(0, Long.class, "deviceId", true, "_id");
        /**
         * devId is a text column separate from the numeric key deviceId; this class never relates
         * the two.
         */
        public final static Property DevId = new Property(1, String.class, "devId", false, "DEV_ID");
        public final static Property HomeId = new Property(2, Long.class, "homeId", false, "HOME_ID");
        public final static Property RoomId = new Property(3, Long.class, "roomId", false, "ROOM_ID");
        public final static Property DeviceVoJson = new Property(4, String.class, "deviceVoJson", false, "DEVICE_VO_JSON");
    }

    /**
     * Each query field starts null, is built on first use by its query method below, and is then
     * reused. It is guarded by synchronized(this).
     */
    private Query<DeviceDB> homeDB_DeviceDBsQuery;
    private Query<DeviceDB> roomDB_DeviceDBsQuery;

    public DeviceDBDao(DaoConfig config) {
        super(config);
    }

    public DeviceDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so SQLite treats it as the rowid and
        // replaces a NULL on insert with the next free id.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: deviceId
                "\"DEV_ID\" TEXT," + // 1: devId
                "\"HOME_ID\" INTEGER," + // 2: homeId
                "\"ROOM_ID\" INTEGER," + // 3: roomId
                "\"DEVICE_VO_JSON\" TEXT);"); // 4: deviceVoJson
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceDB entity) {
        stmt.clearBindings();

        // A null deviceId is left unbound so that SQLite assigns the key; updateKeyAfterInsert
        // then copies it back to the entity.
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(1, deviceId);
        }

        String devId = entity.getDevId();
        if (devId != null) {
            stmt.bindString(2, devId);
        }

        // A null homeId or roomId is stored as NULL in its column.
        Long homeId = entity.getHomeId();
        if (homeId != null) {
            stmt.bindLong(3, homeId);
        }

        Long roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(4, roomId);
        }

        String deviceVoJson = entity.getDeviceVoJson();
        if (deviceVoJson != null) {
            stmt.bindString(5, deviceVoJson);
        }
    }

    /**
     * This binds exactly as the DatabaseStatement overload does, but for the raw Android
     * statement; both must use the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceDB entity) {
        stmt.clearBindings();

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(1, deviceId);
        }

        String devId = entity.getDevId();
        if (devId != null) {
            stmt.bindString(2, devId);
        }

        Long homeId = entity.getHomeId();
        if (homeId != null) {
            stmt.bindLong(3, homeId);
        }

        Long roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(4, roomId);
        }

        String deviceVoJson = entity.getDeviceVoJson();
        if (deviceVoJson != null) {
            stmt.bindString(5, deviceVoJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the _id column within this entity's part of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeviceDB readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order: deviceId, devId, homeId, roomId,
        // deviceVoJson.
        DeviceDB entity = new DeviceDB(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // deviceId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // devId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // homeId
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // roomId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // deviceVoJson
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceDB entity, int offset) {
        entity.setDeviceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDevId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHomeId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRoomId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDeviceVoJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(DeviceDB entity, long rowId) {
        // Stores SQLite's new row id on the entity, so after an insert the caller can read
        // getDeviceId(). For example, the first insert into an empty table gets rowId 1, and
        // deviceId becomes 1.
        entity.setDeviceId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeviceDB entity) {
        if (entity != null) {
            return entity.getDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceDB entity) {
        // Unlike getKey, this has no null check, so a null entity throws NullPointerException.
        return entity.getDeviceId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "deviceDBs" to-many relationship of HomeDB. */
    public List<DeviceDB> _queryHomeDB_DeviceDBs(Long homeId) {
        // The lock covers only the lazy build, so two threads cannot both build and assign the
        // query. Running the query happens outside the lock.
        synchronized (this) {
            if (homeDB_DeviceDBsQuery == null) {
                QueryBuilder<DeviceDB> queryBuilder = queryBuilder();
                // eq(null) creates placeholder parameter 0, giving HOME_ID = ?; each call sets the
                // real value below.
                queryBuilder.where(Properties.HomeId.eq(null));
                homeDB_DeviceDBsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to the calling thread, so setting its parameter
        // does not clash with other threads using the same query.
        Query<DeviceDB> query = homeDB_DeviceDBsQuery.forCurrentThread();
        query.setParameter(0, homeId);
        // Each call runs the SQL again and returns a new list. With an identity scope, devices
        // already loaded in this session come back as the same objects.
        return query.list();
    }

    /** Internal query to resolve the "deviceDBs" to-many relationship of RoomDB. */
    public List<DeviceDB> _queryRoomDB_DeviceDBs(Long roomId) {
        // Uses the same lock and lazy build as the home query, but caches its own query in
        // roomDB_DeviceDBsQuery.
        synchronized (this) {
            if (roomDB_DeviceDBsQuery == null) {
                QueryBuilder<DeviceDB> queryBuilder = queryBuilder();
                // The placeholder gives ROOM_ID = ?, and the value is set per call through
                // parameter index 0.
                queryBuilder.where(Properties.RoomId.eq(null));
                roomDB_DeviceDBsQuery = queryBuilder.build();
            }
        }
        Query<DeviceDB> query = roomDB_DeviceDBsQuery.forCurrentThread();
        query.setParameter(0, roomId);
        return query.list();
    }

}
