package cn.org.bjca.sdk.core.bean;

/** Stands in for the BJCA SDK's action-bar style, which the host app may hand in; empty fields keep the layout's look. */
public class ActionbarBean {
    private String actionBarColor;
    private String title;
    private String titleColor;
    private int backIcon;
    private String statusBarColor;

    public String getActionBarColor() {
        return actionBarColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public int getBackIcon() {
        return backIcon;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }
}
