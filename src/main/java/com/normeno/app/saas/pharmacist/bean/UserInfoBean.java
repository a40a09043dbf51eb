/*
 * Holds the same profile fields as the other user info class, minus the organization name and the
 * toString. It implements Serializable so an instance can be put into a Bundle or Intent extra as
 * a whole object. Every field is a String, so serialization needs no extra handling per field. No
 * serialVersionUID is declared, so adding, removing or retyping a field changes the computed one,
 * and previously serialized copies will no longer read back.
 */
package com.normeno.app.saas.pharmacist.bean;

import java.io.Serializable;

/**
 * 用于接收获取个人信息的实体类
 *
 */
public class UserInfoBean implements Serializable {

    /**
     * authenticationStatus : 1
     * cooperationStatus : 1
     * createTime : 2018-10-16 14:28:26
     * doctorGuid :
     * faceAuthenticationStatus : 0
     * guid : 8
     * headPortrait : headImage0.png
     * inquiryStatus : 0
     * name : 22222
     * sex : 1
     * sign : string
     * telephone :
     * token :
     * username :
     * yn : 1
     */

    //    审核待通过\n认证中\n已认证\n认证失败
    private String authenticationStatus;
    //    私人药师状态（0平台药师  1 私人药师）
    private String cooperationStatus;
    /**
     * Plain date-time text as in the sample; it is never parsed here.
     */
    private String createTime;
    private String doctorGuid;
    private String faceAuthenticationStatus;
    /**
     * A String even though the sample value is numeric, so compare it with equals on the text.
     */
    private String guid;
    private String headPortrait;
    //    问诊状态（0：未出过方 1：有过出方记录）
    private String inquiryStatus;
    private String name;
    private String sex;
    private String sign;
    private String telephone;
    private String token;
    private String username;
    /**
     * The sample shows "1"; it is kept as text like the other codes.
     */
    private String yn;

    /**
     * Returns the stored text unchanged. The field comment lists worded states while the sample
     * shows "1", and nothing here maps one to the other.
     */
    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    /**
     * Returns "0" or "1" per the field comment; anything else the server sends is returned as is.
     */
    public String getCooperationStatus() {
        return cooperationStatus;
    }

    public void setCooperationStatus(String cooperationStatus) {
        this.cooperationStatus = cooperationStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDoctorGuid() {
        return doctorGuid;
    }

    public void setDoctorGuid(String doctorGuid) {
        this.doctorGuid = doctorGuid;
    }

    public String getFaceAuthenticationStatus() {
        return faceAuthenticationStatus;
    }

    public void setFaceAuthenticationStatus(String faceAuthenticationStatus) {
        this.faceAuthenticationStatus = faceAuthenticationStatus;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    /**
     * No conversion to a boolean happens; compare against "0" or "1" as text.
     */
    public String getInquiryStatus() {
        return inquiryStatus;
    }

    public void setInquiryStatus(String inquiryStatus) {
        this.inquiryStatus = inquiryStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getYn() {
        return yn;
    }

    public void setYn(String yn) {
        this.yn = yn;
    }
}
