/*
 * Holds prescription counts as six ints with getters and setters: audited, waiting and total, each
 * for the whole set and for an "other" subset.
 */
package com.normeno.app.saas.pharmacist.bean;

public class PrescriptionNumBean {
    /**
     * otherAuditCount : 8
     * otherStayAuditCount : 2
     * otherTotalCount : 10
     * totalAuditCount : 16
     * totalCount : 20
     * totalStayAuditCount : 4
     */

    private int otherAuditCount;
    /**
     * Waiting count for the subset; like every int here, it is 0 until set.
     */
    private int otherStayAuditCount;
    private int otherTotalCount;
    private int totalAuditCount;
    /**
     * In the sample, 16 audited plus 4 waiting give this total of 20, and 8 plus 2 give the other
     * total of 10. The class does not enforce either sum, so recompute it rather than assume it.
     */
    private int totalCount;
    private int totalStayAuditCount;

    public int getOtherAuditCount() {
        return otherAuditCount;
    }

    public void setOtherAuditCount(int otherAuditCount) {
        this.otherAuditCount = otherAuditCount;
    }

    public int getOtherStayAuditCount() {
        return otherStayAuditCount;
    }

    public void setOtherStayAuditCount(int otherStayAuditCount) {
        this.otherStayAuditCount = otherStayAuditCount;
    }

    public int getOtherTotalCount() {
        return otherTotalCount;
    }

    public void setOtherTotalCount(int otherTotalCount) {
        this.otherTotalCount = otherTotalCount;
    }

    public int getTotalAuditCount() {
        return totalAuditCount;
    }

    public void setTotalAuditCount(int totalAuditCount) {
        this.totalAuditCount = totalAuditCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalStayAuditCount() {
        return totalStayAuditCount;
    }

    public void setTotalStayAuditCount(int totalStayAuditCount) {
        this.totalStayAuditCount = totalStayAuditCount;
    }
}
