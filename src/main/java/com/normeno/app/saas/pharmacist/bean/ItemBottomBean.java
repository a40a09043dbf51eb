package com.normeno.app.saas.pharmacist.bean;

/**
 * One reason in the reject-reason list: its id, its text and whether it is ticked.
 */
public class ItemBottomBean {

    private int id;
    private String reason;
    private boolean checked;

    public ItemBottomBean(int id, String reason, boolean checked) {
        this.id = id;
        this.reason = reason;
        this.checked = checked;
    }

    public String getReason() {
        return reason;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
