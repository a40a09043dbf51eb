package unnamed;

import android.database.Cursor;

import com.calvaria.monitorreport.dao.generated.MonitorApiTableDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session of the monitor report's database. Both of its DAOs work on MONITOR_API_TABLE:
 * the API table's hands out ApiRecord, the business table's (which ReportWriter writes and
 * ReportManager reads) hands out LogEntry. apiTableDaoConfig and businessTableDaoConfig are their
 * configurations, whose identity scopes DatabaseHolder.release clears.
 */
public class DaoSession extends AbstractDaoSession {
    public final DaoConfig apiTableDaoConfig;
    public final DaoConfig businessTableDaoConfig;
    private final MonitorApiTableDao monitorApiTableDao;
    private final MonitorApiTableDao monitorBusinessTableDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        apiTableDaoConfig = daoConfigMap.get(MonitorApiTableDao.class).clone();
        apiTableDaoConfig.initIdentityScope(type);
        businessTableDaoConfig = daoConfigMap.get(MonitorApiTableDao.class).clone();
        businessTableDaoConfig.initIdentityScope(type);
        monitorApiTableDao = new MonitorApiTableDao(apiTableDaoConfig, this);
        monitorBusinessTableDao = new MonitorApiTableDao(businessTableDaoConfig, this) {
            @Override
            public Object readEntity(Cursor cursor, int offset) {
                LogEntry entry = new LogEntry();
                readEntity(cursor, entry, offset);
                return entry;
            }
        };
        registerDao(LogEntry.class, monitorBusinessTableDao);
    }

    public MonitorApiTableDao getMonitorApiTableDao() {
        return monitorApiTableDao;
    }

    public MonitorApiTableDao getMonitorBusinessTableDao() {
        return monitorBusinessTableDao;
    }
}
