/*
 * Maps HomeDB objects to rows of a two-column SQLite table, an integer key plus one JSON text
 * column, for greenDAO's AbstractDao. The static createTable and dropTable methods manage the
 * schema. The bindValues overloads copy entity fields into insert or update statements, and
 * readKey and readEntity turn cursor rows back into objects. After an insert, the row id that
 * SQLite assigned is written back into the entity, and each attached entity is handed this DAO's
 * session.
 */
package com.norrivan.smart.database.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norrivan.smart.database.entity.HomeDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOME_DB".
 */
public class HomeDBDao extends AbstractDao<HomeDB, Long> {

    /**
     * Handed to each entity in attachEntity; it stays null when the one-argument constructor is
     * used.
     */
    private DaoSession daoSession;

    public static final String TABLENAME = "HOME_DB";

    /**
     * Properties of entity HomeDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 fixes both the cursor column (offset + 0) and the bind position (0 + 1 = 1),
         * so reordering properties means changing createTable, bindValues and readEntity together.
         */
        public final static Property HomeId = new Property(0, Long.class, "homeId", true, "_id");
        public final static Property HomeJson = new Property(1, String.class, "homeJson", false, "HOME_JSON");
    }


    public HomeDBDao(DaoConfig config) {
        super(config);
    }

    public HomeDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating over an existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: HomeId
                "\"HOME_JSON\" TEXT);"); // 1: HomeJson
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeDB entity) {
        // Statements are reused for many entities, so clearing first makes a null field write NULL
        // instead of the previous entity's value.
        stmt.clearBindings();

        Long HomeId = entity.getHomeId();
        // A null id leaves position 1 as NULL, so SQLite picks the next row id for the INTEGER
        // PRIMARY KEY column.
        if (HomeId != null) {
            stmt.bindLong(1, HomeId);
        }

        String HomeJson = entity.getHomeJson();
        if (HomeJson != null) {
            stmt.bindString(2, HomeJson);
        }
    }

    /**
     * Same binding for a plain Android statement; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeDB entity) {
        stmt.clearBindings();

        Long HomeId = entity.getHomeId();
        if (HomeId != null) {
            stmt.bindLong(1, HomeId);
        }

        String HomeJson = entity.getHomeJson();
        if (HomeJson != null) {
            stmt.bindString(2, HomeJson);
        }
    }

    @Override
    protected final void attachEntity(HomeDB entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, e.g. offset 3 reads the id
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HomeDB readEntity(Cursor cursor, int offset) {
        HomeDB entity = new HomeDB(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // HomeId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // HomeJson
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HomeDB entity, int offset) {
        entity.setHomeId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHomeJson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(HomeDB entity, long rowId) {
        // Copying the assigned id makes a later update or delete of the same object find its row.
        entity.setHomeId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HomeDB entity) {
        if (entity != null) {
            return entity.getHomeId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HomeDB entity) {
        // Only null counts as missing; an id of 0 is still a key.
        return entity.getHomeId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
