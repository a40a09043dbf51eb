package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

/**
 * Stand-in for Tencent X5's WebResourceRequest (not served): a request of the page, handed on from
 * android.webkit.WebResourceRequest.
 */
public interface WebResourceRequest {

    Uri getUrl();
}
