/*
 * Carries the status snapshot for the certificate-based signing flow: the agreement application,
 * certification, agreement signature review, and whether the signature image should be downloaded
 * and has been. Status codes are plain ints whose meanings are listed on each field. Nothing here
 * checks that a value falls in the listed range, so an unexpected code passes straight through to
 * callers.
 */
package com.normeno.app.saas.pharmacist.bean;

public class CaAuthenticationStatusBean {

    /**
     * agreementStatus : 0
     * certifyStatus : 1
     * downFlag : false
     * downSignUrl : null
     * downCompleted : false
     * signatureStatus : 1
     */
    /**
     * 南网申请协议状态(0:未申请认证,1:申请认证成功,2:提交申请认证成功待审核,-1:申请认证失败))
     */
    private int agreementStatus;
    /**
     * 南网认证状态(0:未认证,1:已认证,2:认证中)
     */
    private int certifyStatus;
    /**
     * 是否下载签名
     */
    private boolean downFlag;
    /**
     * 下载签名url
     */
    private String downSignUrl;
    /**
     * 是否下载完成
     */
    private boolean downCompleted;
    /**
     * 药事服务电子协议签署状态（0：未签名 1：已签名待客服审核 2：客服审核通过可进驻，3：无法进驻联系客服 ）
     */
    private int signatureStatus;

    /**
     * Can be -1 for a failed application, so a test like > 0 and a test like != 0 give different
     * answers for that case.
     */
    public int getAgreementStatus() {
        return agreementStatus;
    }

    public void setAgreementStatus(int agreementStatus) {
        this.agreementStatus = agreementStatus;
    }

    public int getCertifyStatus() {
        return certifyStatus;
    }

    public void setCertifyStatus(int certifyStatus) {
        this.certifyStatus = certifyStatus;
    }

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
        // Stored as given, including null as shown in the sample response.
        this.downSignUrl = downSignUrl;
    }

    public boolean isDownCompleted() {
        return downCompleted;
    }

    public void setDownCompleted(boolean downCompleted) {
        this.downCompleted = downCompleted;
    }

    public int getSignatureStatus() {
        return signatureStatus;
    }

    public void setSignatureStatus(int signatureStatus) {
        this.signatureStatus = signatureStatus;
    }
}
