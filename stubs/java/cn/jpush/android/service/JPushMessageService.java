package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for JPush's JPushMessageService (cn.jpush.android.service, not served): the app's
 * service that the push client (JPushInterface) tells of the connection, alias results and
 * notifications. The app declares its subclass in the manifest with the action
 * cn.jpush.android.intent.SERVICE_MESSAGE. A tapped notification starts it with the message.
 */
public class JPushMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Started by a tapped notification's contentIntent: tells the app that message was opened. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationMessage message = (NotificationMessage) intent.getSerializableExtra(JPushInterface.EXTRA_OPENED_MESSAGE);
        if (message != null) {
            onNotifyMessageOpened(this, message);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
