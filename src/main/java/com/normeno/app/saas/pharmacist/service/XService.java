/*
 * Extends JPush's JCommonService without adding any behaviour.
 */
package com.normeno.app.saas.pharmacist.service;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {
}
