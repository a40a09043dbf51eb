package com.normeno.app.saas.pharmacist;

import me.goldze.mvvmhabit.base.BaseApplication;

/**
 * The app's Application.
 */
public class PharmacistApp extends BaseApplication {
}
