/*
 * Drives the alerts for incoming messages: it wakes the screen, plays a sound, vibrates, and sets
 * how push notifications sound or vibrate. The wake lock, media player and vibrator are static and
 * shared across calls. Each is created on first use and then reused; resetAll and stopWeiChatSound
 * clear them to null, so the next call builds a fresh one. startRingAndVibrate is the combined
 * path. It wakes a dark screen, and only when the app is in the background it plays the sound and
 * vibrates.
 */
package unnamed;

import com.normeno.app.saas.pharmacist.R;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.Observable;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class NotificationAlerts {

    /**
     * Kept across calls so that resetAll can release the same lock later.
     */
    public static PowerManager.WakeLock wakeLock;

    public static MediaPlayer mediaPlayer;

    public static Vibrator vibrator;

    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * 唤醒屏幕
     */
    public static void acquireWakeLock(Context mContext) {
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (wakeLock == null) {
            // Created only once; later calls reuse it whatever Context they pass, and the tag
            // comes from the first caller's class.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
                    PowerManager.ACQUIRE_CAUSES_WAKEUP, mContext.getClass().getCanonicalName());
        }
        // The lock is not reference-counted, so a single release ends it however many acquires
        // came before. The timeout of 5 * 1000 = 5000 ms releases it on its own.
        wakeLock.setReferenceCounted(false);
        // 点亮屏幕
        wakeLock.acquire(5 * 1000);
    }


    /**
     * 倒计时结束后停止提示音
     */
    private static void countDown(int delay) {
        // Emits delay down to 0, one value a second starting at once, then stops the sound on
        // completion. Example: with delay 3, take keeps 4 ticks, 0 to 3, which map to 3, 2, 1, 0,
        // so completion comes about 3 seconds after subscribing.
        Observable.interval(0, 1, TimeUnit.SECONDS)//设置0延迟，每隔一秒发送一条数据
                .take(delay + 1)//设置循环次数
                .map(aLong -> delay - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(Long value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // The player is only stopped here, not released, so the field still holds
                        // it.
                        if (getMediaPlayer() != null && getMediaPlayer().isPlaying()) {
                            getMediaPlayer().stop();
                        }
                    }
                });
    }

    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Only this app's own process counts. It is in the background when its importance is
        // anything but foreground, and if it is not in the list the result is false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean screenOn = false;
        // 如果为true，则表示屏幕“亮”了，否则屏幕“暗”了。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {//确保是20以上的版本调用
            // isInteractive is also true when the device is awake for interaction, not only when
            // the display is on.
            screenOn = powerManager.isInteractive();
        } else {
            screenOn = powerManager.isScreenOn();
        }
        return screenOn;
    }

    /**
     * 播放即时通信提醒声音
     */
    public static void playWeiChatSound(Context mContext) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // The previous player is always released and a new one is created from the raw
            // resource. A new alert therefore restarts the sound instead of overlapping the old
            // one.
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(mContext, R.raw.weichat);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.start();
        } catch (Exception e) {
            // Failures are only printed, so a missing sound never stops the caller.
            e.printStackTrace();
        }
    }

    public static void resetAll() {
        stopWeiChatSound();
        // Each object is nulled after cleanup, so the next alert builds a fresh one instead of
        // reusing a released one.
        try {
            if (vibrator != null) {
                vibrator.cancel();
                vibrator = null;
            }
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置声音和震动
     *
     * @param isPlayVoice 是否需要播放音频
     * @param isShock     是否需要开启震动
     */
    public static void setSoundAndVibrate(Context mContext, boolean isPlayVoice, boolean isShock) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(mContext);
        builder.statusBarDrawable = R.drawable.icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为自动消失
        // Each of the four flag combinations picks one default. With neither sound nor vibration,
        // the notification still uses the default lights.
        if (isShock && !isPlayVoice) {
            builder.notificationDefaults = Notification.DEFAULT_VIBRATE;//仅设置震动
        } else if (isPlayVoice && !isShock) {
            builder.notificationDefaults = Notification.DEFAULT_SOUND;//仅设置播放音频
        } else if (isPlayVoice && isShock) {
            //设置声音震动都开启
            builder.notificationDefaults = Notification.DEFAULT_ALL;
        } else {
            builder.notificationDefaults = Notification.DEFAULT_LIGHTS;
        }
        // Registers the builder as the push library's default for notifications it builds from now
        // on.
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    /**
     * 启动提示音和震动
     */
    public static void startRingAndVibrate(Context context) {
        // Waking the screen happens whether or not the app is in the background.
        if (!isScreenOn(context)) {
            //屏幕不是亮的  唤醒屏幕
            acquireWakeLock(context);
        }
        // Sound and vibration are skipped while the app is in the foreground.
        if (isBackground(context)) {
            playWeiChatSound(context);

            vibrateLong(context);
        }
    }

    /**
     * Stops and releases the player, playing or finished, and sets it to null.
     */
    public static void stopWeiChatSound() {
        if (mediaPlayer != null) {
            try {
                // The player is stopped and reset before release. On any failure the trace is
                // printed and the field keeps its old reference.
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 即时通信短震动
     */
    public static void vibrateShort(Context context) {
        // Fetched once and cached. getSystemService may return null, hence the null check below.
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // The pattern alternates off and on times in milliseconds: wait 1000, vibrate 500, wait
        // 1000, vibrate 500. A repeat index of -1 plays it once.
        long[] pattern = {1000, 500, 1000, 500};

        if (vibrator != null) {
            boolean hasVibrator = vibrator.hasVibrator();
            if (hasVibrator) {
                vibrator.vibrate(pattern, -1);
            }
        }
    }

    /**
     * 即时通信长震动
     */
    public static void vibrateLong(Context context) {
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Waits 500 ms, then vibrates 200 ms, once, since the repeat index is -1.
        long[] pattern = {500, 200};

        if (vibrator != null) {
            boolean hasVibrator = vibrator.hasVibrator();
            if (hasVibrator) {
                vibrator.vibrate(pattern, -1);
            }
        }
    }

}
