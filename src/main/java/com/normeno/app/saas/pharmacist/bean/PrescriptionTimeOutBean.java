package com.normeno.app.saas.pharmacist.bean;

/**
 *
 * 处方是否超时bean
 */
public class PrescriptionTimeOutBean {

    /**
     * copywrite : 该处方已被退回，等待6小时无响应，系统将自动重新提交审方，请耐心等待处方审核结果。
     */

    public String copywrite;
}
