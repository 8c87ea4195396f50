/*
 * Maps WifiDB entities to rows of WIFI_DB, holding a name and a password, keyed by a Long in
 * SQLite's row-id column. The static createTable and dropTable run the DDL. bindValues fills
 * insert and update statements, and readKey and readEntity rebuild keys and entities from cursor
 * rows. The position order id, name, password must match across Properties, the CREATE TABLE text,
 * the bind slots and the cursor offsets. A new row's id comes from SQLite and is written back to
 * the entity after insert.
 */
package com.norrivan.smart.database.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norrivan.smart.database.entity.WifiDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WIFI_DB".
 */
public class WifiDBDao extends AbstractDao<WifiDB, Long> {

    public static final String TABLENAME = "WIFI_DB";

    /**
     * Properties of entity WifiDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key flag and the _id column make id the rowid alias, so an insert with a null id has
         * its id assigned by SQLite.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
    }

    public WifiDBDao(DaoConfig config) {
        super(config);
    }

    public WifiDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NAME and PASSWORD carry no constraints, so neither duplicate names nor NULL values are
        // rejected by the table.
        db.execSQL("CREATE TABLE " + constraint + "\"WIFI_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PASSWORD\" TEXT);"); // 2: password
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WIFI_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WifiDB entity) {
        // Prepared statements are reused and null fields are skipped below. Clearing first stops a
        // value from the previous entity from being written again.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, so SQLite picks the next row id, which
        // updateKeyAfterInsert stores back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
    }

    /**
     * This binds exactly as the DatabaseStatement overload does, but for the raw Android
     * statement; both must use the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WifiDB entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the _id column within this entity's columns in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WifiDB readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order: id, name, password, each null when its
        // column is NULL.
        WifiDB entity = new WifiDB(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // password
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WifiDB entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(WifiDB entity, long rowId) {
        // Copies the row id SQLite assigned to the entity. For example, an insert into an empty
        // table gets rowId 1, so getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WifiDB entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WifiDB entity) {
        // Unlike getKey, this has no null check, so a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refresh an existing WifiDB instance through
        // readEntity(cursor, entity, offset).
        return true;
    }

}
