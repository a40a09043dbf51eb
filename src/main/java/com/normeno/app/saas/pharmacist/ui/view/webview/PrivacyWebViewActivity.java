package com.normeno.app.saas.pharmacist.ui.view.webview;

/**
 * The agreement and privacy pages that the login screen opens, before anyone is logged in: an H5
 * page as CommonWebViewActivity shows it.
 */
public class PrivacyWebViewActivity extends CommonWebViewActivity {
}
