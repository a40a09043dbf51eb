package unnamed;

import java.util.List;

/**
 * What follows the upload of one batch: once the server has taken it, its events leave the table,
 * so the next poll reads the ones after them. A batch that was not taken stays for the next poll.
 */
public class ReportCallback {
    private final ReportScheduler scheduler;
    private final List<LogEntry> entries;

    public ReportCallback(ReportScheduler scheduler, List<LogEntry> entries) {
        this.scheduler = scheduler;
        this.entries = entries;
    }

    public void onSuccess() {
        scheduler.remove(entries);
    }
}
