package unnamed;

public class DbManager {
    /**
     * Built eagerly when the class loads, calling DatabaseHolder.getInstance at that moment.
     */
    public static volatile DbManager instance = new DbManager();


    public InsertDao<LogEntry> businessTable;

    public DbManager() {
        DatabaseHolder holder = DatabaseHolder.getInstance();
        // the API table DAO wrapper is created but not kept
        new InsertDao<>(ApiRecord.class, holder.getDaoSession().getMonitorApiTableDao());
        // Only the business table DAO is kept.
        businessTable = new InsertDao<>(LogEntry.class, holder.getDaoSession().getMonitorBusinessTableDao());
    }
}
