/*
 * Rebuilds the greenDAO schema while keeping row data. migrate first copies each given DAO's
 * existing table into a T_TEMP table that holds only the columns both the old table and the
 * current DAO know. It then drops and recreates every schema table, copies the rows back and drops
 * each temp table. Column lists come from getColumns, table checks from isTableExists and SQL
 * types from getTypeByClass. Errors in the copy steps are printed per DAO class rather than
 * thrown, so a class whose copy fails ends with an empty recreated table.
 */
package com.drarerix.voice.db;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.drarerix.voice.db.greendao.DaoMaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class MigrationHelper {
    /**
     * Created lazily by the first getInstance call and then reused; the object holds no state of
     * its own.
     */
    private static MigrationHelper instance;
    private static final String CONVERSION_CLASS_NOT_FOUND_EXCEPTION = "MIGRATION HELPER - CLASS DOESN'T MATCH WITH THE CURRENT PARAMETERS";

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }

        return instance;
    }

    public void migrate(Database database, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        generateTempTables(database, daoClasses);
        DaoMaster.dropAllTables(database, true);
        // false omits IF NOT EXISTS, so this relies on the drop above having removed every table.
        // The order of copy, drop, create and restore must stay as is.
        DaoMaster.createAllTables(database, false);
        restoreData(database, daoClasses);
    }

    /**
     * 生成备份表
     */
    private void generateTempTables(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // An exception ends the work for that DAO class only. It is printed, and the later
        // classes still get their temp copies before migrate drops the tables.
        for (int i = 0; i < daoClasses.length; i++) {
            try{
                DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);
                String delimiter = "";
                String tableName = daoConfig.tablename;
                // A table named T is backed up as T_TEMP. restoreData derives the same name, so
                // both suffixes must match.
                String tempTablename = daoConfig.tablename.concat("_TEMP");

                boolean tableExists = isTableExists(db, tableName);
                // A table absent from the old database gets no temp copy, and restoreData then
                // skips it.
                if(!tableExists){
                    Log.e("table", " isTableExists no : " + tableName);
                    continue;
                }

                ArrayList<String> properties = new ArrayList<>();
                StringBuilder createTableStringBuilder = new StringBuilder();

                createTableStringBuilder.append("CREATE TABLE ").append(tempTablename).append(" (");

                for (int j = 0; j < daoConfig.properties.length; j++) {
                    String columnName = daoConfig.properties[j].columnName;
                    boolean columnExists = isTableExists(db, tableName);
                    if(!columnExists){
                        Log.e("table", " isTableExists no : " + tableName);
                        continue;
                    }
                    // Only columns already present in the old table are copied; a column new in
                    // this schema is left to restoreData.
                    if(getColumns(db,tableName).contains(columnName)){
                        properties.add(columnName);

                        String type = null;

                        // Any type other than String, Integer, Long, int, long, Boolean or boolean
                        // throws here. Through the catch, that class gets no temp copy; the
                        // remaining classes go on.
                        type = getTypeByClass(daoConfig.properties[j].type);
                        createTableStringBuilder.append(delimiter).append(columnName).append(" ").append(type);

                        // The primary key is carried over so the temp table keeps the same key
                        // column.
                        if(daoConfig.properties[j].primaryKey) {
                            createTableStringBuilder.append(" PRIMARY KEY");
                        }

                        // Set after the first kept column, so commas go only between columns.
                        delimiter = ",";
                    }
                }
                // When no property column exists in the old table, the statement ends with an
                // empty column list, which SQLite rejects. The catch below then skips this class.
                createTableStringBuilder.append(");");
                db.execSQL(createTableStringBuilder.toString());

                StringBuilder insertTableStringBuilder = new StringBuilder();

                insertTableStringBuilder.append("INSERT INTO ").append(tempTablename).append(" (");
                insertTableStringBuilder.append(TextUtils.join(",", properties));
                insertTableStringBuilder.append(") SELECT ");
                // The same list on both sides copies each column into its namesake, e.g. INSERT
                // INTO T_TEMP (A,B) SELECT A,B FROM T;
                insertTableStringBuilder.append(TextUtils.join(",", properties));
                insertTableStringBuilder.append(" FROM ").append(tableName).append(";");

                db.execSQL(insertTableStringBuilder.toString());
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * 恢复数据
     */
    private void restoreData(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {

        // A failure while restoring one class is printed, and the later classes are still
        // restored.
        for (int i = 0; i < daoClasses.length; i++) {
            try{
                DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);
                String tableName = daoConfig.tablename;

                String tempTableName = daoConfig.tablename.concat("_TEMP");
                // Restoring runs only for classes that got a temp copy, so a missing one leaves
                // the new table empty.
                boolean tableExists = isTableExists(db, tempTableName);
                if(!tableExists){
                    Log.e("table", " isTableExists no : " + tableName);
                    continue;
                }


                ArrayList<String> properties = new ArrayList<>();
                ArrayList<String> newProperties = new ArrayList<>();
                for (int j = 0; j < daoConfig.properties.length; j++) {
                    String columnName = daoConfig.properties[j].columnName;
                    boolean columnExists = isTableExists(db, tableName);
                    if(!columnExists){
                        Log.e("table", " isTableExists no : " + tableName);
                        continue;
                    }
                    // A column the temp table holds is copied under the same name into the new
                    // table.
                    if(getColumns(db,tempTableName).contains(columnName)){
                        properties.add(columnName);
                        newProperties.add(columnName);
                    }  else {
                        // 新增的整数列以 0 填充
                        try {
                            // Example: temp columns A,B plus a new int column C give INSERT INTO T
                            // (A,B,C) SELECT A,B,0 as C FROM T_TEMP; a new boolean column also gets
                            // 0, and a new column of any other type is left out of the insert.
                            String newType = getTypeByClass(daoConfig.properties[j].type);
                            if (newType.equals("INTEGER") || newType.equals("BOOLEAN")) {
                                newProperties.add("0 as " + columnName);
                                properties.add(columnName);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }


                    }
                }
                // properties names the target columns and newProperties the matching source
                // expressions, in the same order, so the two lists must stay equal in length.
                StringBuilder insertTableStringBuilder = null;
                insertTableStringBuilder = new StringBuilder();
                insertTableStringBuilder.append("INSERT INTO ").append(tableName).append(" (");
                insertTableStringBuilder.append(TextUtils.join(",", properties));
                insertTableStringBuilder.append(") SELECT ");
                insertTableStringBuilder.append(TextUtils.join(",", newProperties));
                insertTableStringBuilder.append(" FROM ").append(tempTableName).append(";");

                StringBuilder dropTableStringBuilder = new StringBuilder();
                dropTableStringBuilder.append("DROP TABLE ").append(tempTableName);
                // The insert runs before the drop. If it throws, the catch skips the drop and the
                // temp table stays in the database.
                db.execSQL(insertTableStringBuilder.toString());
                db.execSQL(dropTableStringBuilder.toString());
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    }

    /**
     * 获取数据表中的字段的数据类型
     *
     * @param classTypeValue 字段类型
     * @return 对应数据库数据类型
     */
    private String getTypeByClass(Class<?> classTypeValue) throws Exception {
        // Maps a Java property type to a declared column type. SQLite accepts BOOLEAN as a type
        // name and stores such values as integers.
        if(classTypeValue.equals(String.class)) {
            return "TEXT";
        }
        if(classTypeValue.equals(Long.class) || classTypeValue.equals(Integer.class) || classTypeValue.equals(long.class) || classTypeValue.equals(int.class)) {
            return "INTEGER";
        }
        if(classTypeValue.equals(Boolean.class) || classTypeValue.equals(boolean.class)) {
            return "BOOLEAN";
        }

        // Printed here and then thrown. generateTempTables then skips the whole class, while
        // restoreData leaves out only that one column.
        Exception exception = new Exception(CONVERSION_CLASS_NOT_FOUND_EXCEPTION.concat(" - Class: ").concat(classTypeValue.toString()));
        exception.printStackTrace();
        throw exception;
    }

    /**
     * 获取数据表中的所有字段
     *
     * @param db 数据库
     * @param tableName 表名
     * @return 该表所有字段数组
     */
    private static List<String> getColumns(Database db, String tableName) {
        // Starts empty, so a failed query returns an empty list rather than null, and contains
        // checks on it give false.
        List<String> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            // limit 1 reads at most one row. Column names come from the result itself, so they are
            // returned even for an empty table.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1",
                    null);
            if (cursor != null){
                columns = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
            }
        } catch (Exception e) {
            Log.v(tableName, e.getMessage(), e);
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return columns;
    }

    /**
     * 判断该表是否存在
     *
     * @param db 数据库
     * @param tableName 表名
     */
    private static boolean isTableExists(Database db, String tableName) {
        // Looks the table up in sqlite_master, so an empty table counts as existing; restoreData
        // relies on that, because a temp table may hold no rows. A query error returns
        // false.
        if(db == null || TextUtils.isEmpty(tableName)) return false;
        // The name is bound as a parameter, unlike the table name concatenated into getColumns's
        // query.
        String sql = "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?";
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{tableName});
            // COUNT(*) yields one row. A missing row is treated as a missing table, and the
            // finally block still closes the cursor.
            if(cursor == null || !cursor.moveToFirst()){
                return false;
            }
            count = cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }

        return count >0;
    }
}
