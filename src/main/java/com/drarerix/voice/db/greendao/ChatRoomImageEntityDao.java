/*
 * Maps ChatRoomImageEntity objects to the CHAT_ROOM_IMAGE_ENTITY table through greenDAO, with a
 * Long key column and four nullable text columns. AbstractDao calls bindValues to fill insert and
 * update statements, readKey and readEntity to rebuild objects from cursor rows, and
 * updateKeyAfterInsert to store a new row id. Every method relies on the fixed column order of
 * Properties: 0-based for cursor offsets and 1-based for bind indices.
 */
package com.drarerix.voice.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarerix.voice.db.chatroom.ChatRoomImageEntity;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * A null Long id marks an entity that has not been inserted yet.
 */
public class ChatRoomImageEntityDao extends AbstractDao<ChatRoomImageEntity, Long> {
    public static final String TABLENAME = "CHAT_ROOM_IMAGE_ENTITY";

    public static class Properties
    {
        /**
         * The first Property argument is the column position. For example, FileName is 2, so it is
         * read at offset + 2 and bound at index 3.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property FilePath = new Property(1, String.class, "filePath", false, "FILE_PATH");
        public static final Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public static final Property MediaId = new Property(3, String.class, "mediaId", false, "MEDIA_ID");
        public static final Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
    }

    public ChatRoomImageEntityDao(DaoConfig config) {
        super(config);
    }

    public ChatRoomImageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Columns follow Properties order. Only _id is constrained, as an AUTOINCREMENT primary key,
     * so SQLite never reuses the id of a deleted row.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_ROOM_IMAGE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_PATH\" TEXT," + // 1: filePath
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"MEDIA_ID\" TEXT," + // 3: mediaId
                "\"USER_ID\" TEXT);"); // 4: userId
    }

    /**
     * With ifExists false, dropping a table that is not there makes execSQL throw.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_ROOM_IMAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement databaseStatement, ChatRoomImageEntity entity) {
        // Clearing first matters because statements are reused. Any null field then stays unbound
        // and is stored as NULL.
        databaseStatement.clearBindings();

        // A null id leaves index 1 unbound, so on insert SQLite picks the row id itself.
        Long id = entity.getId();
        if (id != null) {
            databaseStatement.bindLong(1, id);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            databaseStatement.bindString(2, filePath);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            databaseStatement.bindString(3, fileName);
        }

        String mediaId = entity.getMediaId();
        if (mediaId != null) {
            databaseStatement.bindString(4, mediaId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            databaseStatement.bindString(5, userId);
        }
    }

    /**
     * Must bind exactly as the DatabaseStatement overload above does; a column added to one but
     * not the other would store different data depending on the statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRoomImageEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }

        String mediaId = entity.getMediaId();
        if (mediaId != null) {
            stmt.bindString(4, mediaId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
    }

    /**
     * Reads the key at the entity's starting offset. This offset can be above zero when the cursor
     * row also holds other columns first.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatRoomImageEntity readEntity(Cursor cursor, int offset) {
        // All five columns are nullable, so each one is checked with isNull before it is read.
        ChatRoomImageEntity entity = new ChatRoomImageEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatRoomImageEntity entity, int offset) {
        // Refreshes an existing object in place with the same offsets as the constructor form. For
        // example, with offset 3, MediaId is read from cursor column 6.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMediaId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * Copies the row id SQLite assigned into the entity, after which hasKey returns true.
     */
    @Override
    protected final Long updateKeyAfterInsert(ChatRoomImageEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatRoomImageEntity entity) {
        // A null entity and an entity that has not been inserted both give null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatRoomImageEntity entity) {
        // True once id is set, whether by the caller or after an insert. A null entity throws
        // NullPointerException here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
