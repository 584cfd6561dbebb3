/*
 * Extends the generated DevOpenHelper so a schema upgrade keeps existing rows by running
 * MigrationHelper instead of dropping the tables.
 */
package com.drarerix.voice.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.drarerix.voice.db.greendao.BuryingPointEntityDao;
import com.drarerix.voice.db.greendao.ChatRoomImageEntityDao;
import com.drarerix.voice.db.greendao.DaoMaster;
import com.drarerix.voice.db.greendao.MusicEntityDao;
import com.drarerix.voice.db.greendao.UserEntityDao;

import org.greenrobot.greendao.database.Database;

public class GreenDaoHelper extends DaoMaster.DevOpenHelper {

    public GreenDaoHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // 这里写的方法是自己的Dao名字
        for (int i = oldVersion; i < newVersion; i++) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by migrating all tables data");
            // Only the tables of the listed DAO classes get their rows back. migrate drops every
            // schema table, so any table left out of this list comes back empty.
            MigrationHelper.getInstance().migrate(
                    db,
                    UserEntityDao.class,
                    MusicEntityDao.class,
                    BuryingPointEntityDao.class,
                    ChatRoomImageEntityDao.class );

        }
    }
}
