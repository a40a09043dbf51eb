package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for Tencent X5's SslErrorHandler (not served): decides a load with a certificate error,
 * handed on to android.webkit.SslErrorHandler.
 */
public interface SslErrorHandler {

    void cancel();
}
