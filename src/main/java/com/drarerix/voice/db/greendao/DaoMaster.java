/*
 * Holds the database schema for four entity DAOs under schema version 10. It can create or drop
 * all their tables, opens databases through helpers, and builds DaoSession objects. The
 * constructor registers each DAO class, and every session receives those configs.
 */
package com.drarerix.voice.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers pass this version to the database. When a stored database has a different
     * version, onUpgrade runs.
     */
    public static final int SCHEMA_VERSION = 10;

    /**
     * Lists the same four DAOs that the constructor registers. A DAO added in one place must be
     * added in the others.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MusicEntityDao.createTable(db, ifNotExists);
        BuryingPointEntityDao.createTable(db, ifNotExists);
        ChatRoomImageEntityDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
    }
    
    public static void dropAllTables(Database db, boolean ifExists) {
        MusicEntityDao.dropTable(db, ifExists);
        BuryingPointEntityDao.dropTable(db, ifExists);
        ChatRoomImageEntityDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false means creation fails if any table already exists.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Every upgrade drops all four tables and recreates them empty, so all stored rows are
         * lost whatever the old version was.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Opens or creates a writable database named name with DevOpenHelper. It returns a session
     * with Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        OpenHelper helper = new DevOpenHelper(context, name);
        Database db = helper.getWritableDb();
        return new DaoMaster(db).newSession();
    }

    public DaoMaster(SQLiteDatabase database) {
        this(new StandardDatabase(database));
    }

    /**
     * Each registerDaoClass call adds a DaoConfig for that DAO to daoConfigMap, which DaoSession
     * looks up.
     */
    public DaoMaster(Database database) {
        super(database, SCHEMA_VERSION);
        registerDaoClass(MusicEntityDao.class);
        registerDaoClass(BuryingPointEntityDao.class);
        registerDaoClass(ChatRoomImageEntityDao.class);
        registerDaoClass(UserEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses Session identity scope, so entities are cached by key for the life of the returned
        // session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
