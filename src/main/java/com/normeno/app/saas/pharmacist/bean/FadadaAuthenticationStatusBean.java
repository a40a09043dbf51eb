/*
 * Carries the status snapshot for the alternative e-signing flow: certification, signature, CA
 * authentication completion, free-sign authorization and two agreement statuses. It also holds the
 * same signature-image download flags used by the certificate-based status bean. Everything is a
 * plain field with a getter and setter, and no value is checked or derived.
 */
package com.normeno.app.saas.pharmacist.bean;

public class FadadaAuthenticationStatusBean {
    /**
     * //1 已经授权签署免登录授权 0 未进行授权签署免登录授权
     *         "fddAuthorizeFreeSignStatus": 1,
     *         "fddAgreementStatus": 0,
     *         "fddPartTimeAgreementStatus":0,
     * 法大大签署完成 签名图片 是否加入
     */
    private boolean downFlag;
    private String downSignUrl;
    private boolean downCompleted;
    /**
     * Int statuses default to 0 until set, so an unset field reads the same as a 0 code.
     */
    private int fddCertifyStatus;
    private int fddSignatureStatus;
    private boolean fddCaAuthCompleted;
    /**
     * Stored as given; codes other than 1 and 0 are not rejected.
     */
    private int fddAuthorizeFreeSignStatus;

    public int getFddAuthorizeFreeSignStatus() {
        return fddAuthorizeFreeSignStatus;
    }

    public void setFddAuthorizeFreeSignStatus(int fddAuthorizeFreeSignStatus) {
        this.fddAuthorizeFreeSignStatus = fddAuthorizeFreeSignStatus;
    }

    public int getFddAgreementStatus() {
        return fddAgreementStatus;
    }

    public void setFddAgreementStatus(int fddAgreementStatus) {
        this.fddAgreementStatus = fddAgreementStatus;
    }

    public int getFddPartTimeAgreementStatus() {
        return fddPartTimeAgreementStatus;
    }

    public void setFddPartTimeAgreementStatus(int fddPartTimeAgreementStatus) {
        this.fddPartTimeAgreementStatus = fddPartTimeAgreementStatus;
    }

    /**
     * These are declared after their accessors, but field order has no effect in Java, so they
     * behave like the fields above.
     */
    private int fddAgreementStatus;
    private int fddPartTimeAgreementStatus;

    public boolean isFddCaAuthCompleted() {
        return fddCaAuthCompleted;
    }

    public void setFddCaAuthCompleted(boolean fddCaAuthCompleted) {
        this.fddCaAuthCompleted = fddCaAuthCompleted;
    }

    /**
     * Neither flag depends on the other here, so any pairing, such as download requested but not
     * completed, is left to the caller.
     */
    public boolean isDownFlag() {
        return downFlag;
    }

    public void setDownFlag(boolean downFlag) {
        this.downFlag = downFlag;
    }

    public String getDownSignUrl() {
        return downSignUrl;
    }

    public void setDownSignUrl(String downSignUrl) {
        this.downSignUrl = downSignUrl;
    }

    public boolean isDownCompleted() {
        return downCompleted;
    }

    public void setDownCompleted(boolean downCompleted) {
        this.downCompleted = downCompleted;
    }

    public int getFddCertifyStatus() {
        return fddCertifyStatus;
    }

    public void setFddCertifyStatus(int fddCertifyStatus) {
        this.fddCertifyStatus = fddCertifyStatus;
    }

    public int getFddSignatureStatus() {
        return fddSignatureStatus;
    }

    public void setFddSignatureStatus(int fddSignatureStatus) {
        this.fddSignatureStatus = fddSignatureStatus;
    }
}
