/*
 * Persists SharingDeviceDB objects in the SHARING_DEVICE_DB table, with the same three-column
 * shape as the shared-device table: integer key, device id text and JSON text. AbstractDao calls
 * bindValues when writing, readKey and readEntity when reading cursors, and updateKeyAfterInsert
 * after an insert to copy the new row id into the object. The session reaches only the base class;
 * entities are not given it.
 */
package com.norrivan.smart.database.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norrivan.smart.database.entity.SharingDeviceDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHARING_DEVICE_DB".
 */
public class SharingDeviceDBDao extends AbstractDao<SharingDeviceDB, Long> {

    public static final String TABLENAME = "SHARING_DEVICE_DB";

    /**
     * Properties of entity SharingDeviceDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n maps to cursor column offset + n and bind position n + 1, so DevId at ordinal
         * 1 is read from offset + 1 and bound at 2.
         */
        public final static Property SharingDeviceId = new Property(0, Long.class, "sharingDeviceId", true, "_id");
        public final static Property DevId = new Property(1, String.class, "devId", false, "DEV_ID");
        public final static Property DeviceVoJson = new Property(2, String.class, "deviceVoJson", false, "DEVICE_VO_JSON");
    }


    public SharingDeviceDBDao(DaoConfig config) {
        super(config);
    }

    public SharingDeviceDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHARING_DEVICE_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: sharingDeviceId
                "\"DEV_ID\" TEXT," + // 1: devId
                "\"DEVICE_VO_JSON\" TEXT);"); // 2: deviceVoJson
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARING_DEVICE_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SharingDeviceDB entity) {
        // The cached statement still holds the previous entity's values; clearing resets every
        // position to NULL, so skipped null fields are stored as NULL.
        stmt.clearBindings();

        Long sharingDeviceId = entity.getSharingDeviceId();
        // An unbound id lets SQLite assign the next row id, which updateKeyAfterInsert then copies
        // back.
        if (sharingDeviceId != null) {
            stmt.bindLong(1, sharingDeviceId);
        }

        String devId = entity.getDevId();
        if (devId != null) {
            stmt.bindString(2, devId);
        }

        String deviceVoJson = entity.getDeviceVoJson();
        if (deviceVoJson != null) {
            stmt.bindString(3, deviceVoJson);
        }
    }

    /**
     * Duplicate of the DatabaseStatement binding for Android's own statement type; keep the
     * positions identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SharingDeviceDB entity) {
        stmt.clearBindings();

        Long sharingDeviceId = entity.getSharingDeviceId();
        if (sharingDeviceId != null) {
            stmt.bindLong(1, sharingDeviceId);
        }

        String devId = entity.getDevId();
        if (devId != null) {
            stmt.bindString(2, devId);
        }

        String deviceVoJson = entity.getDeviceVoJson();
        if (deviceVoJson != null) {
            stmt.bindString(3, deviceVoJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, e.g. offset 0 reads column 0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SharingDeviceDB readEntity(Cursor cursor, int offset) {
        // Arguments go in column order, so each cursor index must match its Properties ordinal.
        SharingDeviceDB entity = new SharingDeviceDB(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sharingDeviceId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // devId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // deviceVoJson
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SharingDeviceDB entity, int offset) {
        // Overwrites all three fields of an existing object, including setting them to null for
        // NULL columns.
        entity.setSharingDeviceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDevId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceVoJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SharingDeviceDB entity, long rowId) {
        // Writes the generated id into the object and also returns it as the key.
        entity.setSharingDeviceId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SharingDeviceDB entity) {
        // Null-tolerant, unlike hasKey below, which reads the id directly.
        if (entity != null) {
            return entity.getSharingDeviceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SharingDeviceDB entity) {
        // An id of 0 still counts as present; only null means not yet stored.
        return entity.getSharingDeviceId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
