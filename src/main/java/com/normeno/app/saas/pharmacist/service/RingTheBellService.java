/*
 * Plays a looping alert sound with repeating vibration until told to stop. It is a bound,
 * in-process service: onBind fetches the vibrator and returns a LocalBinder, which hands the
 * caller this instance. Callers then call playWeiChatSound and later stopWeiChatSound. A
 * screen-waking wake lock is held from play until stop or destroy. The player is static, so it is
 * shared by every instance of the service.
 */
package com.normeno.app.saas.pharmacist.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;

import com.normeno.app.saas.pharmacist.R;

/**
 * Title :
 *           播放铃声服务
 */
public class RingTheBellService extends Service {
    /**
     * Static, so a later play or stop acts on whatever player any instance left behind.
     */
    public static MediaPlayer mediaPlayer;
    public Vibrator vibrator;
    public PowerManager.WakeLock wakeLock;

    /**
     * 震动和响铃
     */
    public void playWeiChatSound(Context context) {
        // Taken before playback so the screen wakes with the ring; it is released in
        // stopWeiChatSound or onDestroy.
        acquireWakeLock();
        try {
            //播放提示音
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            //正在播放音乐stop
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // Any earlier player is released and replaced by a fresh one built from the raw
            // resource. MediaPlayer.create returns it already prepared, so start can follow
            // directly.
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(context, R.raw.alertring);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();

            //震动
            long[] pattern = new long[]{1000, 500, 1000, 500};
            // The vibrator is null until onBind has run, so an unbound instance only plays sound.
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(pattern, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止铃声
     */
    public void stopWeiChatSound() {
        if (vibrator != null) {
            vibrator.cancel();
        }
        releaseWakeLock();
        // The player is stopped and released only while it is playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            try {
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
     * Acquires at most once until releaseWakeLock, since wakeLock stays non-null in between.
     * ACQUIRE_CAUSES_WAKEUP turns the screen on.
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, getClass().getCanonicalName());
            wakeLock.acquire();
        }
    }

    /**
     * Nulls the field so the next acquireWakeLock creates and acquires a new lock.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        // This is the only place vibrator is set.
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Keeps the lock from outliving the service if stop was never called.
        releaseWakeLock();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Returns the outer instance directly, so it works only for callers in the same process.
     */
    public class LocalBinder extends Binder {
        public RingTheBellService getService() {
            return RingTheBellService.this;
        }
    }
}
