/*
 * Holds the single agreement URL string read from a server response; nothing here checks it.
 */
package com.normeno.app.saas.pharmacist.bean;

/**
 * 用于接收获取注册免签协议
 *
 */
public class AgreementUrlBean {

    private String agreementUrl;

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }
}
