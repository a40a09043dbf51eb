/*
 * Maps ApiRecord objects to and from rows of the SQLite table MONITOR_API_TABLE through greenDAO's
 * AbstractDao. The static createTable and dropTable methods manage the schema. The two bindValues
 * overloads write a record's fields into statement parameters 1 to 16. The two readEntity methods
 * read cursor columns offset+0 to offset+15 back into a record. readKey, hasKey, getKey and
 * updateKeyAfterInsert all work on the _id primary key. The column order in Properties, the CREATE
 * statement, the bind indexes and the cursor offsets must stay in step, because each one addresses
 * columns only by position.
 */
package com.calvaria.monitorreport.dao.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import unnamed.ApiRecord;
import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.DaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "MONITOR_API_TABLE".
*/
public class MonitorApiTableDao extends AbstractDao {

    /**
     * The SQL built in createTable and dropTable writes the table name out again rather than using
     * this constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "MONITOR_API_TABLE";

    /**
     * Properties of entity ApiRecord, used for referencing column names.
    */
    public static class Properties {
        /**
         * The first constructor argument is the column's ordinal, which readEntity adds to the
         * cursor offset. Only _id is flagged as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Datetime = new Property(1, Long.class, "datetime", false, "DATETIME");
        /**
         * The primitive int type makes this a NOT NULL column, so it is always bound and never
         * read back as null.
         */
        public final static Property MsgCode = new Property(2, int.class, "msgCode", false, "MSG_CODE");
        public final static Property Msg = new Property(3, String.class, "msg", false, "MSG");
        public final static Property Alias = new Property(4, String.class, "alias", false, "ALIAS");
        public final static Property AppName = new Property(5, String.class, "appName", false, "APP_NAME");
        public final static Property AppVersion = new Property(6, String.class, "appVersion", false, "APP_VERSION");
        public final static Property Phone = new Property(7, String.class, "phone", false, "PHONE");
        public final static Property AppChannel = new Property(8, String.class, "appChannel", false, "APP_CHANNEL");
        public final static Property Brand = new Property(9, String.class, "brand", false, "BRAND");
        public final static Property Model = new Property(10, String.class, "model", false, "MODEL");
        public final static Property OsType = new Property(11, String.class, "osType", false, "OS_TYPE");
        public final static Property OsVersion = new Property(12, String.class, "osVersion", false, "OS_VERSION");
        public final static Property Imei = new Property(13, String.class, "imei", false, "IMEI");
        /**
         * The boolean is stored as an INTEGER column holding 1 for true and 0 for false.
         */
        public final static Property IsRoot = new Property(14, boolean.class, "isRoot", false, "IS_ROOT");
        public final static Property Ext = new Property(15, String.class, "ext", false, "EXT");
    };


    public MonitorApiTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS", so running it
        // on a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only MSG_CODE and IS_ROOT are NOT NULL, matching the two primitive fields. Every other
        // column accepts NULL, and _id auto-increments when it is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MONITOR_API_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATETIME\" INTEGER," + // 1: datetime
                "\"MSG_CODE\" INTEGER NOT NULL ," + // 2: msgCode
                "\"MSG\" TEXT," + // 3: msg
                "\"ALIAS\" TEXT," + // 4: alias
                "\"APP_NAME\" TEXT," + // 5: appName
                "\"APP_VERSION\" TEXT," + // 6: appVersion
                "\"PHONE\" TEXT," + // 7: phone
                "\"APP_CHANNEL\" TEXT," + // 8: appChannel
                "\"BRAND\" TEXT," + // 9: brand
                "\"MODEL\" TEXT," + // 10: model
                "\"OS_TYPE\" TEXT," + // 11: osType
                "\"OS_VERSION\" TEXT," + // 12: osVersion
                "\"IMEI\" TEXT," + // 13: imei
                "\"IS_ROOT\" INTEGER NOT NULL ," + // 14: isRoot
                "\"EXT\" TEXT);"); // 15: ext
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement is a plain DROP TABLE, which SQLite rejects when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MONITOR_API_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object object) {
        // Any object that is not an ApiRecord causes a ClassCastException here.
        ApiRecord entity = (ApiRecord) object;
        // A statement can be reused across records, and a null field is simply left unbound.
        // Without this clear, the previous record's value would stay bound in that slot instead of
        // NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so the row gets a NULL _id and SQLite assigns the next key.
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long datetime = entity.datetime;
        if (datetime != null) {
            stmt.bindLong(2, datetime);
        }
        // Parameter indexes are 1-based, one more than the column ordinal, so msgCode at ordinal 2
        // binds to index 3.
        stmt.bindLong(3, entity.msgCode);
 
        String msg = entity.msg;
        if (msg != null) {
            stmt.bindString(4, msg);
        }
 
        String alias = entity.alias;
        if (alias != null) {
            stmt.bindString(5, alias);
        }
 
        String appName = entity.appName;
        if (appName != null) {
            stmt.bindString(6, appName);
        }
 
        String appVersion = entity.appVersion;
        if (appVersion != null) {
            stmt.bindString(7, appVersion);
        }
 
        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(8, phone);
        }
 
        String appChannel = entity.appChannel;
        if (appChannel != null) {
            stmt.bindString(9, appChannel);
        }
 
        String brand = entity.brand;
        if (brand != null) {
            stmt.bindString(10, brand);
        }
 
        String model = entity.model;
        if (model != null) {
            stmt.bindString(11, model);
        }
 
        String osType = entity.osType;
        if (osType != null) {
            stmt.bindString(12, osType);
        }
 
        String osVersion = entity.osVersion;
        if (osVersion != null) {
            stmt.bindString(13, osVersion);
        }
 
        String imei = entity.imei;
        if (imei != null) {
            stmt.bindString(14, imei);
        }
        // isRoot true binds 1 and false binds 0, which is the encoding readEntity decodes with a
        // non-zero test.
        stmt.bindLong(15, entity.isRoot ? 1L: 0L);
 
        String ext = entity.ext;
        if (ext != null) {
            stmt.bindString(16, ext);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object object) {
        // Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement.
        // The two must be kept identical.
        ApiRecord entity = (ApiRecord) object;
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long datetime = entity.datetime;
        if (datetime != null) {
            stmt.bindLong(2, datetime);
        }
        stmt.bindLong(3, entity.msgCode);
 
        String msg = entity.msg;
        if (msg != null) {
            stmt.bindString(4, msg);
        }
 
        String alias = entity.alias;
        if (alias != null) {
            stmt.bindString(5, alias);
        }
 
        String appName = entity.appName;
        if (appName != null) {
            stmt.bindString(6, appName);
        }
 
        String appVersion = entity.appVersion;
        if (appVersion != null) {
            stmt.bindString(7, appVersion);
        }
 
        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(8, phone);
        }
 
        String appChannel = entity.appChannel;
        if (appChannel != null) {
            stmt.bindString(9, appChannel);
        }
 
        String brand = entity.brand;
        if (brand != null) {
            stmt.bindString(10, brand);
        }
 
        String model = entity.model;
        if (model != null) {
            stmt.bindString(11, model);
        }
 
        String osType = entity.osType;
        if (osType != null) {
            stmt.bindString(12, osType);
        }
 
        String osVersion = entity.osVersion;
        if (osVersion != null) {
            stmt.bindString(13, osVersion);
        }
 
        String imei = entity.imei;
        if (imei != null) {
            stmt.bindString(14, imei);
        }
        stmt.bindLong(15, entity.isRoot ? 1L: 0L);
 
        String ext = entity.ext;
        if (ext != null) {
            stmt.bindString(16, ext);
        }
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // The key is the first column at the given offset and comes back as null when that column
        // is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public boolean hasKey(Object entity) {
        // Returns false for a record that has not been inserted yet or had its id cleared.
        return ((ApiRecord) entity).id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        ((ApiRecord) entity).id = rowId;
        return rowId;
    }
    
    @Override
    public Object getKey(Object object) {
        ApiRecord entity = (ApiRecord) object;
        // A null record yields a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @SuppressWarnings("Duplicates")
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Builds a new record from 16 consecutive columns starting at offset. With offset 0, id
        // comes from column 0 and ext from column 15. A non-zero offset lets other columns come
        // first in the row. msgCode and isRoot skip the null check because their columns are NOT
        // NULL, and isRoot is true for any non-zero value.
        ApiRecord entity = new ApiRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // datetime
            cursor.getInt(offset + 2), // msgCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // alias
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // appName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // appVersion
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // phone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // appChannel
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // brand
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // model
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // osType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // osVersion
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // imei
            cursor.getShort(offset + 14) != 0, // isRoot
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // ext
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Object object, int offset) {
        // Overwrites every field of an existing record in place, using the same column mapping as
        // the constructor call above.
        ApiRecord entity = (ApiRecord) object;
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.datetime = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.msgCode = cursor.getInt(offset + 2);
        entity.msg = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.alias = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.appName = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.appVersion = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.phone = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.appChannel = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.brand = cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9);
        entity.model = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.osType = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.osVersion = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.imei = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        // Any non-zero stored value reads back as true, not just 1.
        entity.isRoot = cursor.getShort(offset + 14) != 0;
        entity.ext = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
     }
    
}
