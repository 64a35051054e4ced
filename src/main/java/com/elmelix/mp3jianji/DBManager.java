/*
 * Gives the app one shared manager for the Text table in the aba_db database, built on greenDAO.
 * getInstance builds it lazily with double-checked locking. Each insert, query, update or delete
 * gets a database handle from the shared helper and wraps it in a new DaoMaster and DaoSession
 * used for that single call.
 */
package com.elmelix.mp3jianji;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elmelix.greendao.DaoMaster;
import com.elmelix.greendao.DaoSession;

import java.util.List;

/**
 * DBManager：数据库管理器，以单例模式创建，负责 Text 表的增删改查
 */
public class DBManager {
    private final static String DB_NAME = "aba_db";
    private DaoMaster.DevOpenHelper devOpenHelper;
    private Context context;
    private static DBManager mInstance;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    /**
     * Creating the helper does not open the database; the first getReadableDatabase or
     * getWritableDatabase call opens it.
     */
    public DBManager(Context context) {
        this.context = context;
        devOpenHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
    }

    //获取单例
    public static DBManager getInstance(Context context) {
        // Only the first caller's context is kept; later calls return this same instance and
        // ignore their own context.
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取可读数据库
     */
    private SQLiteDatabase getReadableDatabase() {
        if (devOpenHelper == null) {
            devOpenHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        }
        SQLiteDatabase db = devOpenHelper.getReadableDatabase();
        return db;
    }

    /**
     * 获取可写数据库
     */
    private SQLiteDatabase getWritableDatabase() {
        if (devOpenHelper == null) {
            devOpenHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        }
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        return db;
    }

    //增
    public void insertText(Text text) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        daoSession.getTextDao().insert(text);
    }

    //查全部
    public List<Text> queryTextList() {
        // An empty table gives an empty list, not null.
        DaoMaster daoMaster = new DaoMaster(getReadableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        return daoSession.getTextDao().queryBuilder().list();
    }

    //改
    public void updateText(Text text) {
        // greenDAO matches the row by the entity's key, and deleteText does the same.
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        daoSession.getTextDao().update(text);
    }

    //删
    public void deleteText(Text text) {
        DaoMaster daoMaster = new DaoMaster(getWritableDatabase());
        DaoSession daoSession = daoMaster.newSession();
        daoSession.getTextDao().delete(text);
    }

}
