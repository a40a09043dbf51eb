/*
 * Holds one flag choosing between the two e-signing routes; it defaults to false.
 */
package com.normeno.app.saas.pharmacist.bean;

public class FddSwitchBean {
    /**
     * true 法大大
     */
    public boolean fddSwitch;
}
