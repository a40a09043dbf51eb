package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2, not served): the answer
 * for one runtime permission.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    /** Denied, and the system would still ask again (not "never ask again"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
