package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.List;

import cn.jpush.android.service.JPushMessageService;

/**
 * Stand-in for the JPush client's JPushInterface (cn.jpush.android.api, not served): a plain
 * stand-in of the push service. It keeps the alias and reports each alias operation to the app's
 * JPushMessageService, the service the manifest declares with the action
 * {@value #ACTION_SERVICE_MESSAGE}; deliverNotification plays the push server's part. A tap on a
 * shown notification starts that service with the message in {@value #EXTRA_OPENED_MESSAGE}.
 */
public class JPushInterface {
    public static final String ACTION_SERVICE_MESSAGE = "cn.jpush.android.intent.SERVICE_MESSAGE";
    public static final String EXTRA_OPENED_MESSAGE = "cn.jpush.android.extra.OPENED_MESSAGE";
    private static final String CHANNEL = "jpush";
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static String sAlias;
    private static BasicPushNotificationBuilder sBuilder;
    private static int sNotificationId;

    /** Connects the app to the push service: its service is told it is connected. */
    public static void init(Context context) {
        post(context, service -> service.onConnected(context, true));
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        getAlias(context, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
        getAlias(context, sequence);
    }

    /** Reports the alias kept to the app's service. */
    public static void getAlias(Context context, int sequence) {
        JPushMessage message = new JPushMessage(sAlias, sequence, 0);
        post(context, service -> service.onAliasOperatorResult(context, message));
    }

    /** 1 when the app may show notifications, else 0. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void clearAllNotifications(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        sBuilder = builder;
    }

    /**
     * Stand-in only, the push server's part: shows a notification as the default builder says and
     * tells the app's service it arrived; its tap tells the service it was opened.
     */
    public static NotificationMessage deliverNotification(Context context, String title, String content, String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationId = ++sNotificationId;
        message.notificationTitle = title;
        message.notificationContent = content;
        message.notificationExtras = extras;
        show(context, message);
        JPushMessageService service = service(context);
        if (service != null) {
            service.onNotifyMessageArrived(context, message);
        }
        return message;
    }

    private static void show(Context context, NotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "JPush", NotificationManager.IMPORTANCE_DEFAULT));
        }
        BasicPushNotificationBuilder builder = sBuilder != null ? sBuilder : new BasicPushNotificationBuilder(context);
        int icon = builder.statusBarDrawable != 0 ? builder.statusBarDrawable : context.getApplicationInfo().icon;
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setDefaults(builder.notificationDefaults);
        ComponentName component = component(context);
        if (component != null) {
            Intent opened = new Intent(ACTION_SERVICE_MESSAGE).setComponent(component).putExtra(EXTRA_OPENED_MESSAGE, message);
            notification.setContentIntent(PendingIntent.getService(context, message.notificationId, opened,
                    PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0)));
        }
        Notification shown = notification.build();
        shown.flags |= builder.notificationFlags;
        manager.notify(message.notificationId, shown);
    }

    private static void post(Context context, ServiceCall call) {
        sMainHandler.post(() -> {
            JPushMessageService service = service(context);
            if (service != null) {
                call.on(service);
            }
        });
    }

    /** The app's JPushMessageService as the manifest declares it, or null when it declares none. */
    private static ComponentName component(Context context) {
        Intent intent = new Intent(ACTION_SERVICE_MESSAGE).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        return services.isEmpty() ? null : new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name);
    }

    /** A new instance of the app's JPushMessageService, or null when the manifest declares none. */
    private static JPushMessageService service(Context context) {
        ComponentName component = component(context);
        if (component == null) {
            return null;
        }
        try {
            return (JPushMessageService) Class.forName(component.getClassName()).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private interface ServiceCall {
        void on(JPushMessageService service);
    }
}
