/*
 * Maps RoomDB entities to rows of ROOM_DB (_id, HOME_ID, ROOM_JSON), keyed by a Long in SQLite's
 * row-id column. Unlike the account, device and wifi DAOs, it keeps the DaoSession it was built
 * with and passes it to each RoomDB it attaches through __setDaoSession. It also lists the rooms
 * whose HOME_ID equals a given id, through a query built once under a lock and copied for each
 * calling thread.
 */
package com.norrivan.smart.database.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import com.norrivan.smart.database.entity.RoomDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "ROOM_DB".
 */
public class RoomDBDao extends AbstractDao<RoomDB, Long> {

    public static final String TABLENAME = "ROOM_DB";

    /**
     * Properties of entity RoomDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key flag and the _id column make roomId the rowid alias, so a null roomId on insert
         * gets its value from SQLite.
         */
        public final static Property RoomId = new Property(0, Long.class, "roomId", true, "_id");
        public final static Property HomeId = new Property(1, Long.class, "homeId", false, "HOME_ID");
        public final static Property RoomJson = new Property(2, String.class, "roomJson", false, "ROOM_JSON");
    }

    /**
     * Only the two-argument constructor sets this. With the single-argument constructor it stays
     * null, and attachEntity then passes null to every entity.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by _queryHomeDB_RoomDBs and then reused; guarded by synchronized(this).
     */
    private Query<RoomDB> homeDB_RoomDBsQuery;

    public RoomDBDao(DaoConfig config) {
        super(config);
    }

    public RoomDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: roomId
                "\"HOME_ID\" INTEGER," + // 1: homeId
                "\"ROOM_JSON\" TEXT);"); // 2: roomJson
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomDB entity) {
        stmt.clearBindings();

        // Slots 1 to 3 match the columns _id, HOME_ID and ROOM_JSON. A null field leaves its slot
        // NULL because the bindings were cleared first.
        Long roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(1, roomId);
        }

        Long homeId = entity.getHomeId();
        if (homeId != null) {
            stmt.bindLong(2, homeId);
        }

        String roomJson = entity.getRoomJson();
        if (roomJson != null) {
            stmt.bindString(3, roomJson);
        }
    }

    /**
     * This binds exactly as the DatabaseStatement overload does, but for the raw Android
     * statement; both must use the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomDB entity) {
        stmt.clearBindings();

        Long roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindLong(1, roomId);
        }

        Long homeId = entity.getHomeId();
        if (homeId != null) {
            stmt.bindLong(2, homeId);
        }

        String roomJson = entity.getRoomJson();
        if (roomJson != null) {
            stmt.bindString(3, roomJson);
        }
    }

    @Override
    protected final void attachEntity(RoomDB entity) {
        // The base class does its own attach handling for the entity first; the next line adds
        // this DAO's session to the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RoomDB readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order: roomId, homeId, roomJson.
        RoomDB entity = new RoomDB(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // roomId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // homeId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // roomJson
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RoomDB entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructor path
        // above.
        entity.setRoomId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHomeId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRoomJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(RoomDB entity, long rowId) {
        // Copies SQLite's new row id to the entity. For example, an insert that gets rowId 7
        // leaves getRoomId() returning 7.
        entity.setRoomId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RoomDB entity) {
        if (entity != null) {
            return entity.getRoomId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RoomDB entity) {
        // Unlike getKey, this has no null check, so a null entity throws NullPointerException.
        return entity.getRoomId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "roomDBs" to-many relationship of HomeDB. */
    public List<RoomDB> _queryHomeDB_RoomDBs(Long homeId) {
        // The lock covers only the lazy build, so the query is built and assigned once even when
        // several threads call at the same time.
        synchronized (this) {
            if (homeDB_RoomDBsQuery == null) {
                QueryBuilder<RoomDB> queryBuilder = queryBuilder();
                // eq(null) creates placeholder parameter 0, giving HOME_ID = ?; each call fills it
                // in below.
                queryBuilder.where(Properties.HomeId.eq(null));
                homeDB_RoomDBsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread copy, so setting the parameter does not clash with
        // other threads.
        Query<RoomDB> query = homeDB_RoomDBsQuery.forCurrentThread();
        query.setParameter(0, homeId);
        // Runs the SQL on every call and returns a new list of the matching rooms.
        return query.list();
    }

}
