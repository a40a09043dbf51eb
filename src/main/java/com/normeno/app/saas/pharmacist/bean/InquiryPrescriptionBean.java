package com.normeno.app.saas.pharmacist.bean;

/**
 * Every field but signType is text, including times, sex and age. In the sample patientAge holds a
 * birth date, not a number of years, so parse it as a date.
 */
public class InquiryPrescriptionBean {
    /**
     * approvalTime : null
     * auditStatus : 未审方
     * channelCode : mobile.YBZL
     * diagnosis : 失眠
     * drugstoreName : 1KKDSADS15
     * guid : DA73B8FD3941499789CEA7D26CF30D3B
     * inquiryGuid : BE9E9AA7CE4F4FBABB39E7D6FEC6685A
     * inquiryTime : 2019-02-26 15:21:50
     * invalidInfo : 需联系医生重新更改处方信息
     * organSign : sass_product_me
     * outPrescriptionTime : null
     * patientAge : 1980-02-06
     * patientGuid : C8213B1F215A4CE391EB1DC8D4CD4CC3
     * patientName :
     * patientSex : 1
     * pharmacistGuid : f73e65480959309f83b4cc30c9fafce3
     * pharmacistName :
     * physicianGuid : 4BFA05ED4DAF44F4B57837A64E643F0F
     * physicianName :
     * pref : AC3B272BF122E618FA908F2DCBC9E22B
     * prescriptionImage : jsk23461-33342141.png
     * usageAndDosageUpdateReminder : 1
     */

    public String approvalTime;
    public String auditStatus;
    public String channelCode;
    public String diagnosis;
    public String drugstoreName;
    public String guid;
    public String inquiryGuid;
    public String inquiryTime;
    public String invalidInfo;
    public String organSign;
    public String outPrescriptionTime;
    public String patientAge;
    public String patientGuid;
    public String patientName;
    public String patientSex;
    public String pharmacistGuid;
    public String pharmacistName;
    public String physicianGuid;
    public String physicianName;
    public String pref;
    public String prescriptionImage;
    //1:电子签，2：图片签
    public int signType;
    public String usageAndDosageUpdateReminder;

}
