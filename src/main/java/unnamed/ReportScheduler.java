package unnamed;

import java.util.List;

/**
 * Takes uploaded events out of the business table, one batch at a time (each upload runs on a
 * thread of its own).
 */
public class ReportScheduler {
    private static final ReportScheduler instance = new ReportScheduler();

    public static ReportScheduler getInstance() {
        return instance;
    }

    public synchronized void remove(List<LogEntry> entries) {
        DbManager.instance.businessTable.dao.deleteInTx(entries);
    }
}
