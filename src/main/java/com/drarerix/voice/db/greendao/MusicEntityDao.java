/*
 * Translates MusicEntity objects to and from rows of one SQLite table through the greenDAO
 * AbstractDao hooks. The Properties ordinals, the CREATE TABLE column order, the bind indexes and
 * the cursor offsets all follow one layout: musicId first, the id key second, then url, name,
 * author, totalTime and playing. Each bind clears old values and leaves null fields unbound, and
 * after an insert the new row id is copied into the entity. Adding a column means updating all
 * four places in step, or reads and writes will shift onto the wrong columns.
 */
package com.drarerix.voice.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarerix.voice.db.MusicEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps MusicEntity rows in MUSIC_ENTITY, keyed by the Long id in the "_id" column. MUSIC_ID is
 * unique, so insertOrReplace of an entity without id replaces the row of the same musicId.
 */
public class MusicEntityDao extends AbstractDao<MusicEntity, Long> {
    public static final String TABLENAME = "MUSIC_ENTITY";

    public static class Properties
    {
        /**
         * Ordinal 0 is musicId, not the key, so every cursor read of the key uses offset + 1.
         */
        public static final Property MusicId = new Property(0, String.class, "musicId", false, "MUSIC_ID");
        public static final Property Id = new Property(1, Long.class, "id", true, "_id");
        public static final Property Url = new Property(2, String.class, "url", false, "URL");
        public static final Property Name = new Property(3, String.class, "name", false, "NAME");
        public static final Property Author = new Property(4, String.class, "author", false, "AUTHOR");
        /**
         * Declared with primitive types, which is why their columns are NOT NULL and are always
         * bound.
         */
        public static final Property TotalTime = new Property(5, int.class, "totalTime", false, "TOTAL_TIME");
        public static final Property Playing = new Property(6, boolean.class, "playing", false, "PLAYING");
    }

    public MusicEntityDao(DaoConfig config) {
        super(config);
    }

    public MusicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_ENTITY\" (" +
                "\"MUSIC_ID\" TEXT UNIQUE ," + // 0: musicId
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: id
                "\"URL\" TEXT," + // 2: url
                "\"NAME\" TEXT," + // 3: name
                "\"AUTHOR\" TEXT," + // 4: author
                "\"TOTAL_TIME\" INTEGER NOT NULL ," + // 5: totalTime
                "\"PLAYING\" INTEGER NOT NULL );"); // 6: playing
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicEntity entity) {
        // Clears values left by the previous entity on this reused statement; without it, a null
        // field would inherit the prior row's value instead of becoming NULL.
        stmt.clearBindings();

        String musicId = entity.getMusicId();
        if (musicId != null) {
            stmt.bindString(1, musicId);
        }

        // A null id is left unbound, so the _id column gets NULL and the database assigns the next
        // row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
        // Each bind index is the ordinal plus one; the boolean is stored as 1 or 0.
        stmt.bindLong(6, entity.getTotalTime());
        stmt.bindLong(7, entity.getPlaying() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicEntity entity) {
        // Does the same binding as the DatabaseStatement overload, but for the platform statement
        // type; the two must stay identical.
        stmt.clearBindings();

        String musicId = entity.getMusicId();
        if (musicId != null) {
            stmt.bindString(1, musicId);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
        stmt.bindLong(6, entity.getTotalTime());
        stmt.bindLong(7, entity.getPlaying() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the second column; a row without an id gives null.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    @Override
    public MusicEntity readEntity(Cursor cursor, int offset) {
        // The constructor takes id before musicId, so arguments are read out of column order,
        // offset + 1 first and then offset + 0.
        MusicEntity entity = new MusicEntity(
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getInt(offset + 5),
                cursor.getShort(offset + 6) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MusicEntity entity, int offset) {
        // Refreshes an existing object in place, using the same column mapping as the constructing
        // reader.
        entity.setMusicId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTotalTime(cursor.getInt(offset + 5));
        // Any nonzero stored value reads as true, which matches the 1 or 0 written by bindValues.
        entity.setPlaying(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(MusicEntity entity, long rowId) {
        // Writes the database's new row id back, so hasKey is true afterwards and later updates
        // target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MusicEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MusicEntity entity) {
        // An entity with no id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates to write an entity's fields back to its existing row.
        return true;
    }
}
