package com.normeno.app.saas.pharmacist.bean;

/**
 * Plain holder. Fields stay null until filled from the response.
 */
public class SignParamBean {
    /**
     *     "openId": "<OPEN_ID>",
     *     "clientId": "<CLIENT_ID>",
     *     "accessToken": "<ACCESS_TOKEN>",
     *     "uniqueId": "<UNIQUE_ID>"
     */
    public String accessToken;
    public String clientId;
    public String openId;
    public String uniqueId;
}
