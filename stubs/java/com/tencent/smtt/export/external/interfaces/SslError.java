package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for Tencent X5's SslError (not served): the certificate error of a load. The app only
 * passes it on, so it exposes nothing of android.net.http.SslError.
 */
public interface SslError {
}
