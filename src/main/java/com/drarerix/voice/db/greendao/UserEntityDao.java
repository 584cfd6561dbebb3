/*
 * Translates UserEntity objects to and from one SQLite table through the greenDAO AbstractDao
 * hooks. The layout is the id key first, then emId and userExt, and the ordinals, columns, bind
 * indexes and cursor offsets all follow it. No column is NOT NULL, so any null field is left
 * unbound and stored as NULL. After an insert, the new row id is copied into the entity.
 */
package com.drarerix.voice.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarerix.voice.db.im.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps UserEntity rows in USER_ENTITY, keyed by the Long id in the "_id" column. EM_ID is unique,
 * so insertOrReplace of an entity without id replaces the row of the same emId.
 */
public class UserEntityDao extends AbstractDao<UserEntity, Long> {
    public static final String TABLENAME = "USER_ENTITY";

    public static class Properties
    {
        /**
         * Ordinal 0 is the key, so readKey uses offset + 0, unlike a table whose key is not the
         * first column.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property EmId = new Property(1, String.class, "emId", false, "EM_ID");
        public static final Property UserExt = new Property(2, String.class, "userExt", false, "USER_EXT");
    }

    public UserEntityDao(DaoConfig config) {
        super(config);
    }

    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EM_ID\" TEXT UNIQUE ," + // 1: emId
                "\"USER_EXT\" TEXT);"); // 2: userExt
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Clears the previous entity's values; without it, a null emId or userExt would inherit
        // them instead of becoming NULL.
        stmt.clearBindings();

        // A null id leaves _id unbound, so the database picks the next row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String emId = entity.getEmId();
        if (emId != null) {
            stmt.bindString(2, emId);
        }

        String userExt = entity.getUserExt();
        if (userExt != null) {
            stmt.bindString(3, userExt);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // Does the same binding for the platform statement type; keep it identical to the overload
        // above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String emId = entity.getEmId();
        if (emId != null) {
            stmt.bindString(2, emId);
        }

        String userExt = entity.getUserExt();
        if (userExt != null) {
            stmt.bindString(3, userExt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: id, emId, userExt.
        UserEntity entity = new UserEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Refreshes an existing object in place, using the same mapping.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserExt(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Stores the new row id in the entity, so hasKey then returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserEntity entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
