package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

/**
 * Stand-in for Tencent X5's PermissionRequest (not served): a page's request for resources such as
 * the camera, handed on from android.webkit.PermissionRequest.
 */
public interface PermissionRequest {

    Uri getOrigin();

    String[] getResources();

    void grant(String[] resources);

    void deny();
}
