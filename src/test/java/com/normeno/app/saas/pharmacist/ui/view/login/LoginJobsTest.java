/*
 * Tests the login and register screens opened from the launcher, against the reset test backend,
 * with RxJava's computation scheduler replaced by a TestScheduler so the SMS countdown is stepped
 * by hand. The helpers fill the form, tap and settle, read the push alias back from the log, and
 * check the signs of a finished login: the stored guid, the alias, MainActivity started and the
 * login activity finishing. The tests cover the captcha throttle, SMS and password login, the
 * server's refusals, the agreement check, the update and maintenance dialogs, the double-back
 * exit, the state cleared when the screen opens and the register screen.
 */
package com.normeno.app.saas.pharmacist.ui.view.login;

import static com.normeno.app.saas.pharmacist.StartTest.binding;
import static com.normeno.app.saas.pharmacist.StartTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.permission.PermissionChecker;

import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.Start;
import com.normeno.app.saas.pharmacist.TestBackend;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.ui.view.main.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import unnamed.RegisterBindingImpl;
import unnamed.ViewPharmacistLoginBindingImpl;
import unnamed.UserPrefs;

/**
 * The jobs of the login screen and the register screen, from the launcher, on the backend stand-in
 * (the agreement and privacy links: ScreensTest). The SMS countdown runs on a test clock.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * The phone of the server's first pharmacist, whose guid is ph-0001 and whose password is
     * Abc12345.
     */
    private static final String PHONE = "13800000000";
    /**
     * Replaces the computation scheduler in openLogin, so the 60-second countdown advances only
     * through this clock.
     */
    private final TestScheduler clock = new TestScheduler();
    private BackendServer server;
    private Activity login;
    private ViewPharmacistLoginBindingImpl screen;

    @Before
    public void openLogin() throws Exception {
        server = TestBackend.server();
        server.reset();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        login = Start.open(Start.launcher());
        screen = binding(login);
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** The alias that the push service keeps, as it reports it to the app's service. */
    private static String alias() throws Exception {
        // The push SDK answers getAlias by logging under the JIGUANG tag. The last entry with that
        // tag is taken as the answer; the request number 1 only tags the call. With no such entry,
        // logs.get fails with an index error.
        JPushInterface.getAlias(RuntimeEnvironment.getApplication(), 1);
        Start.settle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JIGUANG");
        return logs.get(logs.size() - 1).msg;
    }

    /** Types the phone and the picture code and agrees, taking a second as a user would. */
    private void fill(String pictureCode) throws Exception {
        type(screen.phoneEditText, PHONE);
        type(screen.pictureCodeEditText, pictureCode);
        screen.serviceCheckBox.setChecked(true);
        // The one-second pause puts the next captcha tap or send outside the one-second window in
        // which the screen refuses a new picture-code request.
        Thread.sleep(1000);
    }

    /**
     * Settling after each click lets the posted work and the server's answer run before the test
     * asserts.
     */
    private void tap(View view) throws Exception {
        view.performClick();
        Start.settle();
    }

    /**
     * ph-0001 is the guid of the pharmacist the server holds for PHONE. The alias is checked in
     * the SDK's reported form, alias='…'.
     */
    private void assertLoggedIn() throws Exception {
        assertEquals("ph-0001", UserPrefs.getGuid());
        assertTrue(alias().contains("alias='ph-0001'"));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /**
     * Only a key-down event is sent; the screen's exit handling responds to it alone.
     */
    private void back() {
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void theCaptchaLoadsOnTapButNotTwiceWithinASecond() throws Exception {
        // userToken keys the captcha on the server; a new picture means a new token, and the
        // server holds a code for it.
        String first = screen.mViewModel.userToken;
        Drawable picture = screen.pictureCodeImageView.getDrawable();
        // The captcha loaded when the screen opened, so the test waits a second before tapping, or
        // the tap would be throttled.
        Thread.sleep(1000);
        tap(screen.pictureCodeImageView);
        String second = screen.mViewModel.userToken;
        assertNotEquals(first, second);
        assertNotNull(server.pictureCode(second));
        assertNotSame(picture, screen.pictureCodeImageView.getDrawable());

        // A second tap straight after the first falls within one second, so it only toasts and
        // keeps the token.
        tap(screen.pictureCodeImageView);
        assertEquals("图形验证码不可频繁点击", ShadowToast.getTextOfLatestToast());
        assertEquals(second, screen.mViewModel.userToken);
    }

    @Test
    public void theSmsCodeCountsDownAndLogsIn() throws Exception {
        fill(server.pictureCode(screen.mViewModel.userToken));
        tap(screen.sendCodeButton);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The countdown starts at 60 and shows the seconds left, so after 59 seconds it reads 1s
        // and the button is still disabled.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        Start.settle();
        assertEquals("1s后重发", screen.sendCodeButton.getText().toString());
        assertFalse(screen.sendCodeButton.isEnabled());
        // The last second ends the countdown, and the button returns to its original send-code
        // text.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        Start.settle();
        assertTrue(screen.sendCodeButton.isEnabled());
        assertEquals(login.getString(R.string.text_send_code), screen.sendCodeButton.getText().toString());

        type(screen.codeEditText, server.smsCode(PHONE));
        tap(screen.loginButton);
        assertLoggedIn();
    }

    @Test
    public void thePasswordLogsInWithTheTypeSwitchedAndShowsWithTheEye() throws Exception {
        // Switching the login type shows the password group and hides the SMS-code group.
        tap(screen.switchLoginTypeTextView);
        assertEquals(View.VISIBLE, screen.passwordLoginGroup.getVisibility());
        assertEquals(View.GONE, screen.codeLoginGroup.getVisibility());
        type(screen.passwordEditText, "Abc12345");
        // Each tap on the eye toggles the input type: plain text once, then back to text with the
        // password variation.
        tap(screen.showPwImageView);
        assertEquals(InputType.TYPE_CLASS_TEXT, screen.passwordEditText.getInputType());
        tap(screen.showPwImageView);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, screen.passwordEditText.getInputType());

        fill(server.pictureCode(screen.mViewModel.userToken));
        tap(screen.loginButton);
        assertLoggedIn();
    }

    @Test
    public void aWrongPictureCodeSmsCodeOrPasswordShowsTheServersMessageAndANewCaptcha() throws Exception {
        // The server refuses the picture code abcd when sending the SMS. The field is cleared and
        // a new captcha is fetched under a new token.
        fill("abcd");
        tap(screen.sendCodeButton);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.pictureCodeEditText.getText().toString());
        assertNotNull(server.pictureCode(screen.mViewModel.userToken));

        fill("abcd");
        type(screen.codeEditText, "abcdef");
        tap(screen.loginButton);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        // Refusing the SMS-code login also leaves the server with a fresh picture code for the
        // phone.
        assertNotNull(server.pictureCode(PHONE));

        Thread.sleep(1000);
        tap(screen.switchLoginTypeTextView);
        type(screen.passwordEditText, "Wrong123");
        fill(server.pictureCode(PHONE));
        tap(screen.loginButton);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.pictureCode(PHONE));
        // After all three refusals no activity has been started, so nothing logged in.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void withoutTheAgreementLoginOnlyToasts() throws Exception {
        fill("abcd");
        // The agreement box is unchecked after fill has checked it, so the login is stopped on the
        // screen before any request.
        screen.serviceCheckBox.setChecked(false);
        type(screen.codeEditText, "abcdef");
        tap(screen.loginButton);
        // an answer of the server would toast its message
        assertEquals("请先同意示例平台用户服务协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionAndAPausedSystemShowTheirDialogs() throws Exception {
        // At open the screen has already shown the update dialog, and its version name is the
        // server's newer V1.1.0.
        TextView version = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_version_name_tev);
        assertEquals("V1.1.0", version.getText().toString());
        // With the default system status, no shown dialog has the close image that the maintenance
        // dialog carries.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.findViewById(R.id.image_close) != null));

        // A system status of 1 marks the service paused; opening the launcher again must show the
        // maintenance dialog.
        server.state().systemStatus = "1";
        Start.open(Start.launcher());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing() && dialog.findViewById(R.id.image_close) != null));
    }

    @Test
    public void twoBacksWithinTwoSecondsExitAndOneOnlyToasts() throws Exception {
        // The first back toasts and arms the exit for two seconds.
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2100 ms exceeds the window, so this back only toasts again and re-arms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back();
        assertFalse(login.isFinishing());
        // This back comes 1900 ms after the re-armed one, inside two seconds, so the screen
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        back();
        assertTrue(login.isFinishing());
    }

    @Test
    public void openingTheScreenClearsTheUserTheAliasTheCertificateAndTheNotifications() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Grants the permissions the BJCA SDK checks before it stores a certificate.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionChecker.permissions);
        AtomicReference<String> cert = new AtomicReference<>();
        // certDown answers through the callback. The loop settles up to 100 times until a result
        // arrives; existsCert is the real check that the download finished.
        BJCASDK.getInstance().certDown(login, "YOUR_BJCA_CLIENT_ID", PHONE, cert::set);
        for (int i = 0; i < 100 && cert.get() == null; i++) {
            Start.settle();
        }
        assertTrue(BJCASDK.getInstance().existsCert(app));
        UserInfoBean user = new UserInfoBean();
        user.setGuid("ph-0001");
        // The rest of the setup leaves the device logged in: a saved user, the push alias set
        // under request 888 and one posted notification.
        UserPrefs.saveUser("user", user);
        JPushInterface.setAlias(app, 888, "ph-0001");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(1, new Notification());

        // Opening the launcher is the only action between setup and the checks, so the login
        // screen itself clears every item.
        Start.open(Start.launcher());
        assertEquals("", UserPrefs.getGuid());
        // The alias reads null after being cleared, the form assertLoggedIn would see as ph-0001.
        assertTrue(alias().contains("alias='null'"));
        assertFalse(BJCASDK.getInstance().existsCert(app));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void theRegisterScreenFetchesACaptchaColoursTheFocusedLineAndSendsThroughTheLoginRules() throws Exception {
        // Waits so the register screen's captcha request at open is not throttled by the login
        // screen's load.
        Thread.sleep(1000);
        tap(screen.registerText);
        RegisterBindingImpl register = binding(Start.open(shadowOf(login).getNextStartedActivity()));
        String token = register.mViewModel.userToken;
        assertNotNull(server.pictureCode(token));
        // Focusing the confirm input colours the name line with the accent colour, the line this
        // assertion reads.
        register.confirmInput.requestFocus();
        Start.settle();
        assertEquals(login.getColor(R.color.color_accent), ((ColorDrawable) register.nameLine.getBackground()).getColor());

        // the register screen binds no phone and no picture code: the server refuses the send
        Thread.sleep(1000);
        tap(register.sendCodeButton);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // The refusal also replaces the captcha, so the register screen's token changes.
        assertNotEquals(token, register.mViewModel.userToken);
    }
}
