/*
 * Holds one count field, 20 in the sample; it defaults to 0.
 */
package com.normeno.app.saas.pharmacist.bean;

public class PrescriptionWaitNumBean {

    /**
     * count : 20
     */

    public int count;
}
