/*
 * Holds a user's profile as sixteen String fields with getters and setters, including the session
 * token and an organization name. Even number-like values such as sex, guid and the status codes
 * are kept as Strings, so comparisons must use string equality, for example "1".equals(getSex()).
 */
package com.normeno.app.saas.pharmacist.bean;

/**
 * 用于接收获取个人信息的实体类
 *
 */
public class UserInfo {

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

    private String authenticationStatus;//认证状态（正在认证、已认证、认证失败）
    /**
     * The sample response shows "1"; no set of allowed values is kept here.
     */
    private String cooperationStatus;
    /**
     * Date and time text like the sample's, stored without parsing, so any format the server sends
     * passes through.
     */
    private String createTime;
    private String doctorGuid;
    /**
     * The sample shows "0". It is kept apart from authenticationStatus, and nothing here ties the
     * two together.
     */
    private String faceAuthenticationStatus;
    /**
     * A String even though the sample value is a bare number, so "8" and "08" would compare
     * unequal.
     */
    private String guid;
    private String headPortrait;
    private String inquiryStatus;
    private String name;
    /**
     * The sample shows "1" as a String; the meaning of each code is not defined here.
     */
    private String sex;
    private String sign;
    private String telephone;
    /**
     * Empty in the sample; it holds whatever token string the server sends.
     */
    private String token;
    private String username;
    private String yn;
    /**
     * Absent from the sample response above, so it stays null until setOrgName is called.
     */
    private String orgName;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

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

    /**
     * Builds the text by plain concatenation, so a null field shows as name='null' and an empty
     * one as name=''. All fifteen fields from authenticationStatus to yn appear in declaration
     * order; orgName is not included.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "authenticationStatus='" + authenticationStatus + '\'' +
                ", cooperationStatus='" + cooperationStatus + '\'' +
                ", createTime='" + createTime + '\'' +
                ", doctorGuid='" + doctorGuid + '\'' +
                ", faceAuthenticationStatus='" + faceAuthenticationStatus + '\'' +
                ", guid='" + guid + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", inquiryStatus='" + inquiryStatus + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", sign='" + sign + '\'' +
                ", telephone='" + telephone + '\'' +
                ", token='" + token + '\'' +
                ", username='" + username + '\'' +
                ", yn='" + yn + '\'' +
                '}';
    }
}
