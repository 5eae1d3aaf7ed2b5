/*
 * Manages the greenDAO schema for the popular-search table: it creates and drops tables, wraps an
 * open database and hands out DaoSession objects. OpenHelper creates the tables the first time the
 * database is opened, and DevOpenHelper drops and rebuilds them on any version change. Every DAO
 * used by a session has to be registered in the constructor, because newSession passes on that
 * configuration map.
 */
package com.elrirel.luxury.market.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO 入口：建表/删表，打开数据库，创建 DaoSession。
 * 结构版本 SCHEMA_VERSION 变化时 DevOpenHelper 会删表重建。
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * OpenHelper uses this as the database version; raising it starts onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * 创建全部表
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Creates only the popular-search table, so a new DAO needs a line here and in
        // dropAllTables.
        PopularSearchBeanDao.createTable(db, ifNotExists);
    }

    /**
     * 删除全部表
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        PopularSearchBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a plain SQLiteDatabase in greenDAO's Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration puts the DAO's settings into daoConfigMap, which each new session reads.
        registerDaoClass(PopularSearchBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With the Session identity scope, loading the same key twice in one session gives back
        // the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 首次打开时建表
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION means Android compares it with the stored version and calls
            // onCreate or onUpgrade as needed.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only for a brand-new database.
            createAllTables(db, false);
        }
    }

    /**
     * 开发用：升级时删除全部表再重建，旧数据不保留
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so the drop also works when a table is already missing; every
            // stored popular search is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
