package cn.org.bjca.signet.component.core.utils;

import android.os.Handler;

import cn.org.bjca.signet.component.core.exceptions.SignetApiException;
import cn.org.bjca.signet.component.core.interfaces.CoreConstsInterface;

/** Stands in for the signet core's messaging: results and failures go to the caller's handler. */
public final class AndroidUtil {
    public static void sendMessage(int what, Object obj, Handler handler) {
        handler.obtainMessage(what, obj).sendToTarget();
    }

    public static void handleException(SignetApiException e, Handler handler) {
        sendMessage(CoreConstsInterface.MsgWhatConsts.MSG_ERROR, e, handler);
    }

    /** A lock time in seconds, as the user reads it. */
    public static String showLockTime(long seconds) {
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }
}
