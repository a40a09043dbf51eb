/*
 * Pairs a pharmacist guid with a push status int whose comment lists 0 and 1.
 */
package com.normeno.app.saas.pharmacist.bean;

public class StrongPushStatusBean {


    /**
     * pharmacistGuid : 7AC7FF8CC8D44ABEA6E4058ECE2E65F5
     * strongpushStatus : 0
     */

    public String pharmacistGuid;
    //0,1
    public int strongpushStatus;

}
