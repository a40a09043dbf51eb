package unnamed;

/**
 * One event of the monitor report (ReportWriter writes it, ReportManager uploads it): a row of
 * MONITOR_API_TABLE, kept there through DbManager's business table. The values below have no
 * column, so they live only as long as the object: a row read back has initId 0 and no property
 * or network state.
 */
public class LogEntry extends ApiRecord {
    public long initId;
    public String property;
    public String networkState;
}
