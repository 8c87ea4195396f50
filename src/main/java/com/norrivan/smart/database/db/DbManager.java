package com.norrivan.smart.database.db;

import android.content.Context;

import com.norrivan.smart.database.greenDao.DaoMaster;
import com.norrivan.smart.database.greenDao.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the app's database once and hands out its session. The session keeps no identity scope,
 * so every query reads fresh rows and a home's or room's device list is never stale after a write.
 */
public class DbManager {

    private static final String DB_NAME = "smart.db";

    private static DaoSession sDaoSession;
    private static Context sAppContext;

    /**
     * Opens the database again only when the application itself is a new one.
     */
    public static synchronized DaoSession getDaoSession(Context context) {
        Context appContext = context.getApplicationContext();
        if (sDaoSession == null || sAppContext != appContext) {
            sAppContext = appContext;
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, DB_NAME);
            sDaoSession = new DaoMaster(helper.getWritableDb()).newSession(IdentityScopeType.None);
        }
        return sDaoSession;
    }
}
