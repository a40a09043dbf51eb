/*
 * Holds one eagerly created instance plus static greenDAO DaoMaster and DaoSession objects,
 * opening the database named "ybm" lazily on the first getDaoSession call. The context field must
 * be set before that call because the open helper needs it. release closes the helper and clears
 * cached entities from two DAO configs, so the next getDaoSession builds a new session from the
 * existing DaoMaster.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.StandardDatabase;

public class DatabaseHolder {

    public static DaoMaster.OpenHelper openHelper;
    public static DaoMaster daoMaster;
    public static DaoSession daoSession;
    public Context context;
    public static volatile DatabaseHolder instance = new DatabaseHolder();

    public static DatabaseHolder getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        if (null == daoSession) {
            if (null == daoMaster) {
                if (null == daoMaster) {
                    SQLiteDatabase database = new DaoMaster.OpenHelper(context, "ybm", null).getWritableDatabase();
                    StandardDatabase databaseWrapper = new StandardDatabase(database);
                    daoMaster = new DaoMaster(databaseWrapper);
                }
                daoMaster = getInstance().daoMaster;
            }

            // The session is cached in a static field, so every caller shares it until release.
            daoSession = daoMaster.newSession();

        }
        return daoSession;
    }


    public void release() {
        if (null != openHelper) {
            openHelper.close();
            openHelper = null;
        }
        if (null != daoSession) {
            // Clearing the identity scopes drops the cached entity instances for these two tables.
            daoSession.apiTableDaoConfig.clearIdentityScope();
            daoSession.businessTableDaoConfig.clearIdentityScope();
            daoSession = null;
        }
    }
}
