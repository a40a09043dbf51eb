package com.normeno.app.saas.pharmacist.bean;

/**
 * Status is the text "1" or "0", so compare strings, not numbers.
 */
public class AuthSignStatusBean {
    /**
     * //是否签署药师免登录授权协议  1:已签  0：未签
     * signWithoutAuth": "0"
     */
    public String signWithoutAuth;
}
