/*
 * Opens the greenDAO database file and hands out its DaoSession through static methods. init must
 * be called before getDaoSession or deleteAllDataBase, since both read the static instance without
 * a null check.
 */
package com.drarerix.voice.db;

import android.content.Context;

import com.drarerix.voice.db.greendao.DaoMaster;
import com.drarerix.voice.db.greendao.DaoSession;
import com.drarerix.voice.util.LogUtil;

import org.greenrobot.greendao.database.Database;

public class DaoManager {

    private static final String DB_NAME = "GreenDao.db";
    private         DaoMaster  mDaoMaster;
    private DaoSession          mDaoSession;
    private static volatile DaoManager  sInstance;
    private DaoMaster.DevOpenHelper       mDaoHelper;

    private DaoManager(Context context) {
        mDaoHelper = new GreenDaoHelper(context, DB_NAME,
                null);
        // getWritableDb opens the file and, through GreenDaoHelper, runs table creation or
        // onUpgrade migration before the session is made.
        mDaoMaster = new DaoMaster(mDaoHelper.getWritableDb());
        mDaoSession = mDaoMaster.newSession();
    }

    public static DaoManager getInstance() {
        return sInstance;
    }

    public static void init(Context context) {
        LogUtil.d("DAO"," DaoManager init ");
        sInstance = new DaoManager(context);
    }

    public static DaoSession getDaoSession() {
        return sInstance.mDaoSession;
    }

    /**
     * 删除所有数据库表的数据
     */
    public static void deleteAllDataBase() {
        Database userDB = getDaoSession().getUserEntityDao().getDatabase();
        Database musicDB = getDaoSession().getMusicEntityDao().getDatabase();
        Database chatDB = getDaoSession().getChatRoomImageEntityDao().getDatabase();
        // dropAllTables and createAllTables cover every table in the generated schema, not only
        // the DAO's own table. The true flags add IF EXISTS and IF NOT EXISTS, so the repeated
        // calls do no further work.
        DaoMaster.dropAllTables(userDB, true);
        DaoMaster.dropAllTables(musicDB, true);
        DaoMaster.dropAllTables(chatDB, true);
        DaoMaster.createAllTables(musicDB, true);
        DaoMaster.createAllTables(userDB, true);
        DaoMaster.createAllTables(chatDB, true);
    }
}
