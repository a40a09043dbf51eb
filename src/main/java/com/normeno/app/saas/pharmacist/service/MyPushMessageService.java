/*
 * Handles JPush SDK callbacks. Connection, registration, alias-result and custom-message callbacks
 * run the base handler and then only log. When a notification arrives while the app is in the
 * background, it wakes the screen if the screen is off and sets the launcher badge to 1. It then
 * records a "push_receive" event. When a notification is opened, its extras JSON becomes a
 * NotificationBean, which goes to MainActivity if a user is saved; otherwise the login screen
 * opens. A "push_click" event is then recorded.
 */
package com.normeno.app.saas.pharmacist.service;

import me.leolin.shortcutbadger.ShortcutBadger;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.google.gson.Gson;
import com.normeno.app.saas.pharmacist.bean.NotificationBean;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.ui.view.login.LoginActivity;
import com.normeno.app.saas.pharmacist.ui.view.main.MainActivity;

import java.util.Date;

import org.json.JSONObject;

import unnamed.EventReporter;
import unnamed.LogHelper;
import unnamed.NotificationAlerts;
import unnamed.UserPrefs;

/**
 * Title :
 *     极光推送
 */
public class MyPushMessageService extends JPushMessageService {


    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
        Log.e("JIGUANG", "onConnected");
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        Log.e("JIGUANG", "onRegister"+registrationId);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.e("JIGUANG", jPushMessage.toString());
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.e("JIGUANG", "onMessage------"+customMessage);

    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.e("JIGUANG", notificationMessage.toString());
        // The badge and wake lock are touched only while the app is in the background, and the
        // lock only when the screen is off, so a foreground arrival just logs and reports.
        if (NotificationAlerts.isBackground(context)) {
            if (!NotificationAlerts.isScreenOn(context)) {
                NotificationAlerts.acquireWakeLock(context);
            }
            //应用在后台，设置桌面角标
            ShortcutBadger.applyCount(context,1);
        }
        // The payload holds a fixed label, the current epoch milliseconds and the extras, or an
        // empty string when they are null. Any exception from building or saving it is printed and
        // swallowed, so the callback never throws.
        try {
            JSONObject object = new JSONObject();
            object.put("alias", "收到push");
            object.put("time", new Date().getTime());
            object.put("ext", notificationMessage.notificationExtras == null ? "" : notificationMessage.notificationExtras);
            EventReporter.saveXyyIo("push_receive", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message){
        super.onNotifyMessageOpened(context, message);
        String data = message.notificationExtras;
        LogHelper.e("JIGUANG", data);
        // Gson returns null for null extras, so MainActivity can receive a null notificationBean.
        NotificationBean notificationBean = new Gson().fromJson(data, NotificationBean.class);
        // A saved "user" entry is the logged-in test; LoginActivity clears it, so opens after
        // logout go to login.
        UserInfoBean userInfoBean = UserPrefs.getUser("user", UserInfoBean.class);
        if (userInfoBean != null) {
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is required because the activity is started from a service context, not an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notificationBean",notificationBean);
            intent.putExtra("from", "push");
            context.startActivity(intent);
        } else { //跳转到登录
            Intent intent = new Intent(context, LoginActivity.class);
            // CLEAR_TOP drops any activities above an existing LoginActivity in its task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        Log.e("JIGUANG", message.toString());
        // Same reporting pattern as on arrival, under the "push_click" event name.
        try {
            JSONObject object = new JSONObject();
            object.put("alias", "点击push");
            object.put("time", new Date().getTime());
            object.put("ext", message.notificationExtras == null ? "" : message.notificationExtras);
            EventReporter.saveXyyIo("push_click", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
