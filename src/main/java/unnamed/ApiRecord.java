/*
 * A plain holder of one monitor record. Its fields are public and set directly, or all at once by
 * the full constructor, with no checks.
 */
package unnamed;

/**
 * A row of the monitor report's table MONITOR_API_TABLE, the entity that MonitorApiTableDao binds
 * and reads (the column of each field is in MonitorApiTableDao.Properties).
 */
public class ApiRecord {
    /**
     * Boxed, like datetime, so it can be null. The int and boolean fields instead default to 0 and
     * false.
     */
    public Long id;
    public Long datetime;
    public int msgCode;
    public String msg;
    public String alias;
    public String appName;
    public String appVersion;
    public String phone;
    public String appChannel;
    public String brand;
    public String model;
    public String osType;
    public String osVersion;
    public String imei;
    public boolean isRoot;
    public String ext;

    /**
     * Leaves every reference field null, msgCode 0 and isRoot false.
     */
    public ApiRecord() {
    }

    /**
     * The arguments follow the field order exactly, so callers must pass them in that order.
     */
    public ApiRecord(Long id, Long datetime, int msgCode, String msg, String alias, String appName,
                     String appVersion, String phone, String appChannel, String brand, String model,
                     String osType, String osVersion, String imei, boolean isRoot, String ext) {
        this.id = id;
        this.datetime = datetime;
        this.msgCode = msgCode;
        this.msg = msg;
        this.alias = alias;
        this.appName = appName;
        this.appVersion = appVersion;
        this.phone = phone;
        this.appChannel = appChannel;
        this.brand = brand;
        this.model = model;
        this.osType = osType;
        this.osVersion = osVersion;
        this.imei = imei;
        this.isRoot = isRoot;
        this.ext = ext;
    }
}
