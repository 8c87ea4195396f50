/*
 * Maps AccountDB entities to rows of the ACCOUNT_DB table, keyed by the account text itself rather
 * than a numeric row id. The static createTable and dropTable run the table's DDL. bindValues
 * writes an entity's fields into an insert or update statement, and readKey and the two readEntity
 * methods turn a cursor row back into a key or an entity. The column order in Properties, the
 * CREATE TABLE text, the bind indexes and the cursor offsets must stay in step: ACCOUNT is
 * position 0 and PASSWORD is position 1 everywhere.
 */
package com.norrivan.smart.database.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norrivan.smart.database.entity.AccountDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNT_DB".
 */
public class AccountDBDao extends AbstractDao<AccountDB, String> {

    public static final String TABLENAME = "ACCOUNT_DB";

    /**
     * Properties of entity AccountDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set to true makes account the key that getKey,
         * hasKey and updateKeyAfterInsert all read.
         */
        public final static Property Account = new Property(0, String.class, "account", true, "ACCOUNT");
        public final static Property Password = new Property(1, String.class, "password", false, "PASSWORD");
    }

    public AccountDBDao(DaoConfig config) {
        super(config);
    }

    public AccountDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of throwing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ACCOUNT is TEXT PRIMARY KEY NOT NULL, so inserting a row with a null account or an
        // account already present fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_DB\" (" +
                "\"ACCOUNT\" TEXT PRIMARY KEY NOT NULL ," + // 0: account
                "\"PASSWORD\" TEXT);"); // 1: password
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountDB entity) {
        // Prepared statements are reused across entities, and null fields below are skipped rather
        // than bound. Without this clear, a value left from the previous entity would stay on that
        // slot and be written again.
        stmt.clearBindings();

        String account = entity.getAccount();
        if (account != null) {
            // Bind indexes are 1-based, so slot 1 is column 0 (ACCOUNT). A null account leaves the
            // slot NULL, which the NOT NULL constraint then rejects.
            stmt.bindString(1, account);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }
    }

    /**
     * This binds exactly as the DatabaseStatement overload does, but for the raw Android
     * statement; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountDB entity) {
        stmt.clearBindings();

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(1, account);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so offset + 0 is ACCOUNT; a
        // NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AccountDB readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order, account then password, each null when its
        // column is NULL.
        AccountDB entity = new AccountDB(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // account
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // password
        );
        return entity;
    }

    /**
     * Refills an existing instance in place, using the same offsets as the constructor path above.
     */
    @Override
    public void readEntity(Cursor cursor, AccountDB entity, int offset) {
        entity.setAccount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPassword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(AccountDB entity, long rowId) {
        // The key is the account string, so the rowId SQLite assigned is not used and the entity
        // is left unchanged.
        return entity.getAccount();
    }

    @Override
    public String getKey(AccountDB entity) {
        if (entity != null) {
            return entity.getAccount();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountDB entity) {
        // Unlike getKey, this has no null check, so a null entity throws NullPointerException.
        return entity.getAccount() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to refresh existing instances through
        // readEntity(cursor, entity, offset).
        return true;
    }

}
