/*
 * Callback for download progress, reporting bytes, percent, completion and saved path.
 */
package com.normeno.app.saas.pharmacist.net.manager;

public interface ProgressListener {
    void onResponseProgress(long bytesRead, long contentLength, int percent,boolean done,String filePath);
}
