package com.normeno.app.saas.pharmacist.bean;

/**
 * All values are text. quantity appears as "7" and "3.0" in samples, so parse it as a decimal.
 */
public class PrescriptionMedicineBean {

    /**
     * guid : 94EFBB7EB19B41018EA29FD17119E3FF
     * organSign : sass_product_me
     * prescriptionGuid : 60BCAB591DE040FD856CC6A200EA300E
     * productName : 维Another C维生素C泡腾片
     * productPref : E7897F4B542AE2A90C360D76C93E7FD3
     * productUnitId : A58BB37A55C3470CA9B08511FABB1AED
     * quantity : 7
     * singleDose : yp
     * singleUnit : 片
     * useFrequency : tid
     */

    public String attributeSpecification;
    public String createTime;
    public String directions;
    public String guid;
    public String manufacturer;
    public String organSign;
    public String prescriptionGuid;
    public String productName;
    public String productPref;
    public String productUnitId;
    public String quantity;
    public String singleDose;
    public String singleUnit;
    public String useFrequency;
    public String singleDoseValue;

}
