/*
 * Checks what happens when a push notification arrives through JPushInterface.deliverNotification
 * and is then tapped, how the push alias is deleted and set, and how RingTheBellService rings.
 * Before each test the backend is reset, the package manager gets a receiver for the badge-count
 * action, and the static wake lock in NotificationAlerts is cleared. The notification tests read
 * their effects from what Robolectric records: badge broadcasts, analytics events, started
 * activities and services, and the wake lock. tap replays a notification tap the way the system
 * performs it. The ring test drives the service's player, vibrator and wake lock through their
 * shadows.
 */
package com.normeno.app.saas.pharmacist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.os.Process;
import android.os.Vibrator;

import com.normeno.app.saas.pharmacist.bean.NotificationBean;
import com.normeno.app.saas.pharmacist.service.RingTheBellService;
import com.normeno.app.saas.pharmacist.ui.view.login.LoginActivity;
import com.normeno.app.saas.pharmacist.ui.view.main.MainActivity;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import unnamed.AnalyticsManager;
import unnamed.NotificationAlerts;

/** Push notifications delivered by the JPush stand-in, the alias, and the ringing service. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    /**
     * Broadcast action whose intents carry the badge number in the "badge_count" extra.
     */
    private static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";
    private Application app;

    @Before
    public void launcherThatShowsBadges() throws Exception {
        TestBackend.server().reset();
        app = RuntimeEnvironment.getApplication();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "BadgeReceiver";
        // Any lookup of receivers for the badge action now resolves to this launcher entry.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(BADGE), launcher);
        // a new process has no wake lock yet (tests share one JVM)
        NotificationAlerts.wakeLock = null;
    }

    private List<Integer> badges() {
        // Reads the count from every broadcast with the badge action sent so far, in order; a
        // broadcast without the extra counts as -1.
        return shadowOf(app).getBroadcastIntents().stream().filter(intent -> BADGE.equals(intent.getAction()))
                .map(intent -> intent.getIntExtra("badge_count", -1)).collect(Collectors.toList());
    }

    private static List<String> reported() {
        // Lists the "event" name of every analytics event recorded so far, in order. Tests compare
        // only the part after a count they took earlier.
        return AnalyticsManager.getInstance().events.stream().map(event -> event.optString("event")).collect(Collectors.toList());
    }

    /** Taps the notification as the system does: fires its contentIntent and runs the service that starts. */
    private void tap(NotificationMessage message) throws Exception {
        // Finds the posted notification by its id and sends its content PendingIntent, which
        // starts a service rather than an activity.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(message.notificationId).contentIntent.send();
        Intent started = shadowOf(app).getNextStartedService();
        // The started service's class is loaded by name and built with the started intent. It is
        // then created and given one start command with start id 1, which runs its handling of the
        // tap.
        Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started).create().startCommand(0, 1);
    }

    @Test
    public void aNotificationInTheBackgroundWakesTheScreenSetsTheBadgeIsReportedAndItsTapOpensMainWithItsExtras() throws Exception {
        // Logs in first so a user is stored; the second notification test shows that the tap takes
        // a different path without one.
        ScreensTest.logIn(Start.open(Start.launcher()));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // Marks the app's only process as cached, so the notification arrives while the app is in
        // the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // Turns the screen off, so waking it can be observed below.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        // Baseline count, so only events from this delivery and tap are compared.
        int events = AnalyticsManager.getInstance().events.size();

        NotificationMessage message = JPushInterface.deliverNotification(app, "新处方", "您有新的处方待审核", "{\"type\":\"1\"}");

        // Delivery acquired the wake lock exactly once.
        assertEquals(1, shadowOf(NotificationAlerts.wakeLock).getTimesHeld());
        // The most recent badge broadcast carries a count of 1.
        assertEquals(Integer.valueOf(1), badges().get(badges().size() - 1));
        assertEquals(List.of("push_receive"), reported().subList(events, reported().size()));
        // Delivery alone opens no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(message);
        // The tap adds exactly one "push_click" event after the receipt event.
        assertEquals(List.of("push_receive", "push_click"), reported().subList(events, reported().size()));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("push", opened.getStringExtra("from"));
        // The notification's data reaches MainActivity as a serialized NotificationBean, together
        // with "from" set to "push".
        assertTrue(opened.getSerializableExtra("notificationBean") instanceof NotificationBean);
        // Opening the intent shows that the started MainActivity keeps the extra.
        assertEquals("push", Start.open(opened).getIntent().getStringExtra("from"));
    }

    @Test
    public void withNoUserStoredATappedNotificationInTheForegroundOnlyOpensTheLoginScreen() throws Exception {
        Start.open(Start.launcher());
        // Drops activities started during the launch, so the checks below only see what delivery
        // and tap start.
        shadowOf(app).clearNextStartedActivities();
        // Number of badge broadcasts so far; delivery must add none.
        int badges = badges().size();

        NotificationMessage message = JPushInterface.deliverNotification(app, "新处方", "您有新的处方待审核", "{\"type\":\"1\"}");

        // In the foreground with no user stored, delivery creates no wake lock at all.
        assertNull(NotificationAlerts.wakeLock);
        assertEquals(badges, badges().size());
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(message);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        // The login screen is opened with FLAG_ACTIVITY_CLEAR_TOP set in its flags.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void theAliasDeletedWhenTheLoginScreenOpensAndSetAtLoginReachTheAliasCallback() throws Exception {
        // Clears earlier log entries, so the first two alias messages under the "JIGUANG" tag come
        // from this launch and login.
        ShadowLog.clear();
        ScreensTest.logIn(Start.open(Start.launcher()));
        List<String> aliases = ShadowLog.getLogsForTag("JIGUANG").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("JPushMessage")).collect(Collectors.toList());
        // Opening the login screen deletes the alias, which is logged as a null alias.
        assertEquals("JPushMessage{alias='null', sequence=888, errorCode=0}", aliases.get(0));
        // Logging in sets the pharmacist's alias, logged with the same sequence number.
        assertEquals("JPushMessage{alias='ph-0001', sequence=888, errorCode=0}", aliases.get(1));
    }

    @Test
    public void theBoundRingServicePlaysItsSoundLoopingAndVibratesUntilItIsStopped() {
        // Registers a 3000 ms clip with no preparation delay for the raw ring resource's URI, so
        // the shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.alertring),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent(app, RingTheBellService.class);
        ServiceController<RingTheBellService> controller = Robolectric.buildService(RingTheBellService.class, intent).create();
        // Binding returns a LocalBinder, through which the test reaches the service instance.
        RingTheBellService service = ((RingTheBellService.LocalBinder) controller.get().onBind(intent)).getService();

        service.playWeiChatSound(service);
        // mediaPlayer is static on the service, so the first call's player is saved before the
        // second call replaces it.
        MediaPlayer earlier = RingTheBellService.mediaPlayer;
        service.playWeiChatSound(service);
        // A second play releases the earlier player rather than leaving two players alive.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(earlier).getState());
        // The latest wake lock is the one playing acquired, and it stays held while ringing.
        PowerManager.WakeLock screen = ShadowPowerManager.getLatestWakeLock();
        assertTrue(screen.isHeld());
        MediaPlayer player = RingTheBellService.mediaPlayer;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // Vibrates 1000 ms, pauses 500 ms, vibrates 1000 ms, pauses 500 ms; repeat index 0
        // restarts the pattern from its first entry until cancelled.
        assertArrayEquals(new long[] {1000, 500, 1000, 500}, shadowOf(vibrator).getPattern());
        assertEquals(0, shadowOf(vibrator).getRepeat());

        // Stopping clears the static player, releases it, cancels vibration and releases the wake
        // lock.
        service.stopWeiChatSound();
        assertNull(RingTheBellService.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(screen.isHeld());

        service.playWeiChatSound(service);
        // Destroying the service while it rings also releases the wake lock.
        controller.destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Clears the static player left by the last play, since the field outlives this test in
        // the shared JVM.
        service.stopWeiChatSound();
    }
}
