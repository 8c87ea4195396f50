/*
 * Stores and reads account and password pairs in a greenDAO table. Each static method gets its
 * session from DbManager for the given context. Saving goes through insertOrReplace, while reads
 * build either an unfiltered query or one filtered by account and map the rows to strings.
 */
package com.norrivan.smart.database.db;

import android.content.Context;

import com.norrivan.smart.database.entity.AccountDB;
import com.norrivan.smart.database.greenDao.AccountDBDao;
import com.norrivan.smart.database.greenDao.DaoSession;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class AccountDaoOpe {

    private static final String TAG = "AccountDaoOpe";

    /**
     * 保存账号和密码，已存在则替换
     * @param context
     * @param account
     * @param password
     */
    public static void saveAccount(Context context, String account,String password) {

        // DataBaseUtil builds the entity, so whether an existing row is replaced depends on the
        // key it carries.
        AccountDB deviceLocation = DataBaseUtil.saveAccount(account,password);

        DaoSession daoSession = DbManager.getDaoSession(context);
        daoSession.getAccountDBDao().insertOrReplace(deviceLocation);
    }

    public static List<String> getAllAccounts(Context context){
        DaoSession daoSession = DbManager.getDaoSession(context);
        QueryBuilder<AccountDB> qb = daoSession.getAccountDBDao().queryBuilder();
        Query<AccountDB> query = qb.build();
        // list() loads every row at once; an empty table gives an empty list, not null.
        List<AccountDB> accountDBS = query.list();
        List<String> accounts = new ArrayList<>();
        for (AccountDB db : accountDBS){
            accounts.add(db.getAccount());
        }
        return accounts;

    }

    public static List<String> getAllpwd(Context context){
        DaoSession daoSession = DbManager.getDaoSession(context);
        QueryBuilder<AccountDB> qb = daoSession.getAccountDBDao().queryBuilder();
        Query<AccountDB> query = qb.build();
        List<AccountDB> accountDBS = query.list();
        List<String> pwds = new ArrayList<>();
        for (AccountDB db : accountDBS){
            // Rows saved with an empty password are skipped, so this list can be shorter than
            // getAllAccounts and its positions need not line up with it.
            if(!db.getPassword().equals("")){
                pwds.add(db.getPassword());
            }

        }
        return pwds;
    }
    public static String queryPwd(Context context,String account){
        DaoSession daoSession = DbManager.getDaoSession(context);
        QueryBuilder<AccountDB> qb = daoSession.getAccountDBDao().queryBuilder();
        Query<AccountDB> query = qb
                .where(AccountDBDao.Properties.Account.eq(account))
                .build();
        // unique() gives null when no row matches and throws if the account matches more than one
        // row; a null result is returned as null.
        AccountDB accountDBS = query.unique();
        if(accountDBS!=null){
            return accountDBS.getPassword();
        }
        return null;
    }
}
