/*
 * Builds greenDAO sessions over the monitor report's database. The constructor registers the one
 * DAO class so its configuration lands in daoConfigMap, and each newSession hands that map to a
 * new DaoSession. OpenHelper opens the file at the same schema version and makes the table when
 * the database is new.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calvaria.monitorreport.dao.generated.MonitorApiTableDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the monitor report's database: schema version 1, one table
 * (MONITOR_API_TABLE, made by MonitorApiTableDao.createTable when the database is created).
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering fills daoConfigMap; DaoSession looks up this class there, so skipping it
        // would leave that lookup null.
        registerDaoClass((Class) MonitorApiTableDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes one session reuse loaded entities by key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // False omits IF NOT EXISTS, which is fine because onCreate runs only for a new
            // database.
            MonitorApiTableDao.createTable(db, false);
        }
    }
}
