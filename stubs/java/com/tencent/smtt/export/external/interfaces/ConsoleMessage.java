package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for Tencent X5's ConsoleMessage (not served): a page's console message, handed on from
 * android.webkit.ConsoleMessage.
 */
public interface ConsoleMessage {

    MessageLevel messageLevel();

    enum MessageLevel {
        TIP, LOG, WARNING, ERROR, DEBUG
    }
}
