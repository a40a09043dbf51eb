/*
 * Holds one prescription as returned by the server: its header record, its list of prescribed
 * products, and the signature and department strings. The public field names mirror the keys in
 * the sample response.
 */
package com.normeno.app.saas.pharmacist.bean;

import java.util.List;

public class PrescriptionDetailBean {
    /**
     * inquiryPrescription : {"auditStatus":"未审方","departmentName":null,"diagnosis":"失眠","guid":"DA73B8FD3941499789CEA7D26CF30D3B","inquiryTime":"2019-02-26 15:21:50","invalidInfo":"需联系医生重新更改处方信息","organSign":"sass_product_me","patientAge":"1980-02-06","patientGuid":"C8213B1F215A4CE391EB1DC8D4CD4CC3","patientSex":"1","pharmacistGuid":"f73e65480959309f83b4cc30c9fafce3","physicianGuid":"4BFA05ED4DAF44F4B57837A64E643F0F","pref":"AC3B272BF122E618FA908F2DCBC9E22B","prescriptionImage":"jsk23461-33342141.png"}
     * inquiryPrescriptionDetails : [{"guid":"9BB05488300E4E66B35C90B82A9D53B3","organSign":"sass_product_me","prescriptionGuid":"DA73B8FD3941499789CEA7D26CF30D3B","productName":"氯雷他定口腔崩解片","productPref":"DBA37F2C7961B9ECBCF5FD8468E6E630","productUnitId":"7D0F7470EC3C4164BFC73CA17BCF6147","quantity":"3.0","singleDose":"7D0F7470EC3C4164BFC73CA17BCF6147","singleDoseValue":"10.0","singleUnit":"盒","useFrequency":"-"}]
     * pharmacistSign : (base64 签名图片)
     * physicianDeptName : null
     * physicianSign : null
     */

    public InquiryPrescriptionBean inquiryPrescription;
    public String pharmacistSign;
    public String physicianDeptName;
    /**
     * Null in the sample, so readers of either signature or the department name need to handle
     * null.
     */
    public String physicianSign;
    /**
     * One entry per prescribed product. In the sample, each entry links back through a
     * prescriptionGuid equal to the header's guid.
     */
    public List<PrescriptionMedicineBean> inquiryPrescriptionDetails;

}
