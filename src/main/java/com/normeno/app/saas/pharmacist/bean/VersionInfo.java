/*
 * Holds the version-update details behind read-only getters. The class has no setters and no
 * constructor with arguments, so its private fields are set only by reflection; otherwise they
 * stay 0, null and false.
 */
package com.normeno.app.saas.pharmacist.bean;

/**
 * 版本更新信息
 */
public class VersionInfo {
    private int versionCode;
    private String appVersion;
    private String appVersionDescription;
    private String appDownloadUrl;
    private boolean forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppVersionDescription() {
        return appVersionDescription;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
