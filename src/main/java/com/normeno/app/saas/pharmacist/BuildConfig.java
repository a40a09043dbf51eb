package com.normeno.app.saas.pharmacist;

/**
 * What the Android build would generate for the app: a release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
