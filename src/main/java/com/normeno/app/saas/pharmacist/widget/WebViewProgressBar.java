package com.normeno.app.saas.pharmacist.widget;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The thin loading bar across the top of X5WebView.
 */
public class WebViewProgressBar extends ProgressBar {

    public WebViewProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }
}
