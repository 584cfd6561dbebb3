/*
 * Maps BuryingPointEntity objects to rows of the BURYING_POINT_ENTITY SQLite table through
 * greenDAO, using a Long key column, two int columns and ten text columns. greenDAO's AbstractDao
 * calls the methods below. bindValues fills a prepared insert or update statement, readKey and
 * readEntity turn a cursor row back into a key or an entity, and updateKeyAfterInsert writes the
 * new row id into the object. Each method addresses columns by fixed position, not by name. The
 * order in Properties, createTable, both bindValues methods and both readEntity methods must
 * therefore stay identical.
 */
package com.drarerix.voice.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarerix.voice.db.buryingpoint.BuryingPointEntity;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * The key type is Long so that a null id can mark an entity that has not been inserted yet; see
 * hasKey and updateKeyAfterInsert.
 */
public class BuryingPointEntityDao extends AbstractDao<BuryingPointEntity, Long> {
    /**
     * Must equal the quoted table name in createTable and dropTable, which repeat it as a literal
     * instead of using this constant.
     */
    public static final String TABLENAME = "BURYING_POINT_ENTITY";

    /**
     * The first argument of each Property is the column position. It must match the column order in
     * createTable and the cursor offsets in readEntity, and plus one it gives the bind index in
     * bindValues. For example, EventCode is 2, so it is read at offset + 2 and bound at index 3.
     */
    public static class Properties
    {
        /**
         * This is the only key property, marked by its true flag. It maps to the _id column, which
         * is INTEGER PRIMARY KEY, so SQLite's row id becomes eventId.
         */
        public static final Property EventId = new Property(0, Long.class, "eventId", true, "_id");
        /**
         * EventTime and EventNum are primitive ints and can never be null. They are bound
         * unconditionally and their columns are NOT NULL, unlike every String column here.
         */
        public static final Property EventTime = new Property(1, int.class, "eventTime", false, "EVENT_TIME");
        public static final Property EventCode = new Property(2, String.class, "eventCode", false, "EVENT_CODE");
        public static final Property EventNum = new Property(3, int.class, "eventNum", false, "EVENT_NUM");
        public static final Property Imei = new Property(4, String.class, "imei", false, "IMEI");
        public static final Property FromParentPage = new Property(5, String.class, "fromParentPage", false, "FROM_PARENT_PAGE");
        public static final Property FromCurrentPage = new Property(6, String.class, "fromCurrentPage", false, "FROM_CURRENT_PAGE");
        public static final Property TargetId = new Property(7, String.class, "targetId", false, "TARGET_ID");
        public static final Property Extend = new Property(8, String.class, "extend", false, "EXTEND");
        public static final Property Oaid = new Property(9, String.class, "oaid", false, "OAID");
        public static final Property AndroidId = new Property(10, String.class, "androidId", false, "ANDROID_ID");
        public static final Property RandomId = new Property(11, String.class, "randomId", false, "RANDOM_ID");
        public static final Property DeviceId = new Property(12, String.class, "deviceId", false, "DEVICE_ID");
    }

    public BuryingPointEntityDao(DaoConfig config) {
        super(config);
    }

    public BuryingPointEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * The table is created with columns in Properties order. Because _id is AUTOINCREMENT, SQLite
     * gives each new row an id larger than any used before, even after rows are deleted.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails if the table already exists.
        // DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BURYING_POINT_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: eventId
                "\"EVENT_TIME\" INTEGER NOT NULL ," + // 1: eventTime
                "\"EVENT_CODE\" TEXT," + // 2: eventCode
                "\"EVENT_NUM\" INTEGER NOT NULL ," + // 3: eventNum
                "\"IMEI\" TEXT," + // 4: imei
                "\"FROM_PARENT_PAGE\" TEXT," + // 5: fromParentPage
                "\"FROM_CURRENT_PAGE\" TEXT," + // 6: fromCurrentPage
                "\"TARGET_ID\" TEXT," + // 7: targetId
                "\"EXTEND\" TEXT," + // 8: extend
                "\"OAID\" TEXT," + // 9: oaid
                "\"ANDROID_ID\" TEXT," + // 10: androidId
                "\"RANDOM_ID\" TEXT," + // 11: randomId
                "\"DEVICE_ID\" TEXT);"); // 12: deviceId
    }

    /**
     * Removes the table along with all its rows. With ifExists false, dropping a missing table
     * makes execSQL throw.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BURYING_POINT_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Bind indices are 1-based, so each index is the Properties position plus one. The
     * SQLiteStatement overload below must bind the same values at the same indices.
     */
    @Override
    protected final void bindValues(DatabaseStatement databaseStatement, BuryingPointEntity entity) {
        // greenDAO reuses compiled statements, so earlier bindings are cleared first. A null field
        // is then left unbound, and SQLite stores NULL for it rather than the previous entity's
        // value.
        databaseStatement.clearBindings();

        // A null eventId leaves index 1 unbound, so an insert writes NULL into _id and SQLite
        // assigns the next row id.
        Long eventId = entity.getEventId();
        if (eventId != null) {
            databaseStatement.bindLong(1, eventId);
        }
        // The int is widened to long for bindLong and needs no null check.
        databaseStatement.bindLong(2, entity.getEventTime());

        String eventCode = entity.getEventCode();
        if (eventCode != null) {
            databaseStatement.bindString(3, eventCode);
        }
        databaseStatement.bindLong(4, entity.getEventNum());

        String imei = entity.getImei();
        if (imei != null) {
            databaseStatement.bindString(5, imei);
        }

        String fromParentPage = entity.getFromParentPage();
        if (fromParentPage != null) {
            databaseStatement.bindString(6, fromParentPage);
        }

        String fromCurrentPage = entity.getFromCurrentPage();
        if (fromCurrentPage != null) {
            databaseStatement.bindString(7, fromCurrentPage);
        }

        String targetId = entity.getTargetId();
        if (targetId != null) {
            databaseStatement.bindString(8, targetId);
        }

        String extend = entity.getExtend();
        if (extend != null) {
            databaseStatement.bindString(9, extend);
        }

        String oaid = entity.getOaid();
        if (oaid != null) {
            databaseStatement.bindString(10, oaid);
        }

        String androidId = entity.getAndroidId();
        if (androidId != null) {
            databaseStatement.bindString(11, androidId);
        }

        String randomId = entity.getRandomId();
        if (randomId != null) {
            databaseStatement.bindString(12, randomId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            databaseStatement.bindString(13, deviceId);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload for a raw Android SQLiteStatement,
     * so any column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BuryingPointEntity entity) {
        stmt.clearBindings();

        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(1, eventId);
        }
        stmt.bindLong(2, entity.getEventTime());

        String eventCode = entity.getEventCode();
        if (eventCode != null) {
            stmt.bindString(3, eventCode);
        }
        stmt.bindLong(4, entity.getEventNum());

        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(5, imei);
        }

        String fromParentPage = entity.getFromParentPage();
        if (fromParentPage != null) {
            stmt.bindString(6, fromParentPage);
        }

        String fromCurrentPage = entity.getFromCurrentPage();
        if (fromCurrentPage != null) {
            stmt.bindString(7, fromCurrentPage);
        }

        String targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindString(8, targetId);
        }

        String extend = entity.getExtend();
        if (extend != null) {
            stmt.bindString(9, extend);
        }

        String oaid = entity.getOaid();
        if (oaid != null) {
            stmt.bindString(10, oaid);
        }

        String androidId = entity.getAndroidId();
        if (androidId != null) {
            stmt.bindString(11, androidId);
        }

        String randomId = entity.getRandomId();
        if (randomId != null) {
            stmt.bindString(12, randomId);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(13, deviceId);
        }
    }

    /**
     * The offset is where this entity's columns begin in the cursor, and _id comes first. A NULL
     * _id yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Passes all thirteen columns to the constructor in Properties order. Long and String columns
     * turn NULL into null, while the int columns are read directly, relying on their NOT NULL
     * constraint.
     */
    @Override
    public BuryingPointEntity readEntity(Cursor cursor, int offset) {
        BuryingPointEntity entity = new BuryingPointEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12)
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity using the same offsets. For example, with
     * offset 4, EventCode is read from cursor column 6.
     */
    @Override
    public void readEntity(Cursor cursor, BuryingPointEntity entity, int offset) {
        entity.setEventId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventTime(cursor.getInt(offset + 1));
        entity.setEventCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEventNum(cursor.getInt(offset + 3));
        entity.setImei(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFromParentPage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFromCurrentPage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTargetId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtend(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOaid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAndroidId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRandomId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDeviceId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    /**
     * Receives the row id SQLite assigned on insert. Storing it makes hasKey true, so later saves
     * of the same object update that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(BuryingPointEntity entity, long rowId) {
        entity.setEventId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BuryingPointEntity entity) {
        if (entity != null) {
            return entity.getEventId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences its argument, so a null entity throws NullPointerException.
     */
    @Override
    public boolean hasKey(BuryingPointEntity entity) {
        return entity.getEventId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
