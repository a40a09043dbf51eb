/*
 * Tests each main-screen job from a fresh start, using the MainScreen helpers: openMain, tap,
 * view, started, waitUntil and the server's pharmacist and prescriptions. A test sets the
 * pharmacist's auth type and status objects or the prescriptions on the test backend, opens the
 * screen and taps its views and dialogs. It then asserts on the server state, the intents started,
 * toasts and dialogs. The certificate tests first call freshSdk, which grants storage and
 * phone-state permissions and starts the CA test server with a new handler. They poll with
 * waitUntil because the SDK and Glide work on their own threads.
 */
package com.normeno.app.saas.pharmacist.ui.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.org.bjca.sdk.core.inner.activity.StampActivity;
import cn.org.bjca.sdk.core.manage.SignetManager;
import cn.org.bjca.signet.component.core.utils.CertUtil;

import com.google.gson.JsonArray;
import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.Start;
import com.normeno.app.saas.pharmacist.TestBackend;
import com.normeno.app.saas.pharmacist.ui.view.setting.SettingActivity;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.goldze.mvvmhabit.widget.WaitProgressDialog;

import stub.backend.BackendServer;
import stub.ca.CaHandler;
import stub.ca.CaTestServer;

import unnamed.AnalyticsManager;
import unnamed.CheckCodeDialog;
import unnamed.UserPrefs;

/**
 * The main screen's jobs, each from the start, driven through MainActivity's views and dialogs
 * against the backend stand-in and the CA stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends MainScreen {

    @Test
    public void theStatusAtOpenTheWaitCountOnPullToRefreshAndStopWork() throws Exception {
        // A pharmacist already working when the screen opens shows stop work instead of start
        // work, with the server's count of 3 waiting.
        pharmacist().working = true;
        openMain();
        assertEquals(View.VISIBLE, binding.stopWorkText.getVisibility());
        assertEquals(View.GONE, binding.startWorkButton.getVisibility());
        assertEquals("3", binding.rxWaitNumText.getText().toString());

        // Pull-to-refresh reads the count again, so removing one prescription on the server shows
        // 2.
        prescriptions().remove(0);
        pullToRefresh();
        assertEquals("2", binding.rxWaitNumText.getText().toString());

        tap(binding.stopWorkText);
        assertEquals(false, pharmacist().working);
        assertEquals(View.VISIBLE, binding.startWorkButton.getVisibility());
        assertEquals(View.GONE, binding.currentNumLayout.getVisibility());
    }

    @Test
    public void startWorkThroughCaCertificationItsSmsCodeTheSignatureAndTheAgreementPages() throws Exception {
        // Auth type 4 takes the CA path. With certification, signature and agreement all at 0,
        // each start-work tap leads to the first step still open, and work starts only once all
        // three are 1.
        pharmacist().authType = "4";
        pharmacist().ca.addProperty("certifyStatus", 0);
        pharmacist().ca.addProperty("signatureStatus", 0);
        pharmacist().ca.addProperty("agreementStatus", 0);
        openMain();
        tap(binding.startWorkButton);
        tap("去认证");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // CheckCodeDialog.dialog holds the code dialog the screen has just shown.
        Dialog code = CheckCodeDialog.dialog;
        assertEquals("60s后重发", ((TextView) code.findViewById(R.id.tv_get_code)).getText().toString());
        ((TextView) code.findViewById(R.id.et_check_code)).setText(TestBackend.server().smsCode(PHONE));
        tap(code.findViewById(R.id.tv_check_code_confirm));
        // The confirmed code sets certification to 1 on the server. The signature page opens next
        // because the signature status is still 0.
        assertEquals(1, pharmacist().ca.get("certifyStatus").getAsInt());
        assertFalse(code.isShowing());
        assertTrue(started().getStringExtra("url").contains("h5/pharmacist/sign?"));

        // With the signature done, the next start-work tap leads to the contract page instead.
        pharmacist().ca.addProperty("signatureStatus", 1);
        tap(binding.startWorkButton);
        tap("去认证");
        Intent agreement = started();
        assertEquals("合同签署", agreement.getStringExtra("titleName"));
        assertTrue(agreement.getStringExtra("url").contains("h5/pharmacist/contract?"));

        // With all three steps done, start work succeeds on the first tap.
        pharmacist().ca.addProperty("agreementStatus", 1);
        tap(binding.startWorkButton);
        assertTrue(pharmacist().working);
        assertEquals(View.VISIBLE, binding.stopWorkText.getVisibility());
    }

    @Test
    public void aFailedCaCertificationOffersTheServiceNumber() throws Exception {
        pharmacist().authType = "4";
        // A certification status of 2 is the failed case. Its dialog offers customer service,
        // whose positive button dials rather than calls.
        pharmacist().ca.addProperty("certifyStatus", 2);
        openMain();
        tap(binding.startWorkButton);
        tap("去认证");
        tap("联系客服");
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Intent.ACTION_DIAL, started().getAction());
    }

    @Test
    public void startWorkUnderTheContractLockAsksForFreePasswordSigningAndStoresIt() throws Exception {
        // Auth type 2 asks for free-password signing before work. The agreement link opens its
        // page, the box must be checked to enable, and enabling alone does not start work.
        pharmacist().authType = "2";
        openMain();
        tap(binding.startWorkButton);
        tap("《免密签名协议》");
        assertTrue(started().getStringExtra("url").contains("h5/pharmacist/agreement?"));
        ((CheckBox) view("我已阅读并同意")).setChecked(true);
        tap("确认开启");
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", pharmacist().signWithoutAuth);
        // The server's flag 1 is also kept in UserPrefs as 1.
        assertEquals(1, UserPrefs.getUserAuthSign());
        assertEquals(false, pharmacist().working);

        tap(binding.startWorkButton);
        assertTrue(pharmacist().working);
    }

    @Test
    public void startWorkWithoutFadadaCertificationOpensItsPage() throws Exception {
        openMain();
        // Changed after the screen opens, fddCaAuthCompleted false sends start work to the Fadada
        // qualification page, and the pharmacist stays off work.
        pharmacist().fdd.addProperty("fddCaAuthCompleted", false);
        tap(binding.startWorkButton);
        tap("去认证");
        assertTrue(started().getStringExtra("url").contains("h5/pharmacist/fadadaQualification?"));
        assertEquals(false, pharmacist().working);
    }

    @Test
    public void theSettingsSignatureDialogOpensTheSettingsAtTheSignature() throws Exception {
        openMain();
        // downFlag at start work raises the signature dialog, whose button opens the settings with
        // the extra sign.
        pharmacist().fdd.addProperty("downFlag", true);
        tap(binding.startWorkButton);
        tap("前往设置");
        Intent settings = started();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("sign", settings.getStringExtra("pharmacistSettingSign"));
    }

    @Test
    public void takeShowsThePatientTheMedicinesAndTheTimeLeft() throws Exception {
        openMain();
        startAndTake();
        assertEquals(View.VISIBLE, binding.rxDetailLayout.getVisibility());
        assertEquals("No.CF202405010001", binding.rxNoText.getText().toString());
        assertEquals("姓名:张三", binding.rxPatientNameText.getText().toString());
        assertEquals("诊断:急性上呼吸道感染", binding.rxDiagnosisNameText.getText().toString());
        // Each medicine row's first child shows the medicine numbered from 1; the prescription has
        // two rows.
        ViewGroup first = (ViewGroup) binding.recyclerView.getChildAt(0);
        assertEquals("1.阿莫西林胶囊", ((TextView) first.getChildAt(0)).getText().toString());
        assertEquals(2, binding.recyclerView.getChildCount());
        assertEquals("请在10分钟内完成审方，超时将重新释放", binding.timeoutPromptText.getText().toString());
    }

    @Test
    public void anImagePrescriptionReloadsItsPictureAfterAFailure() throws Exception {
        prescriptions().remove(0);
        BackendServer.Prescription rx = prescriptions().get(0);
        // A new guid keeps the image out of any cache left by earlier tests, so the failure really
        // comes from loading.
        rx.inquiryPrescription.addProperty("guid", "rx-2002"); // a picture no earlier test has loaded
        JsonArray medicines = rx.inquiryPrescriptionDetails;
        rx.inquiryPrescriptionDetails = null; // the stand-in then fails to draw the picture
        openMain();
        startAndTake();
        // The picture loads on Glide's threads, so the test polls until the reload text appears.
        waitUntil(() -> binding.rxImageDetailReloadText.getVisibility() == View.VISIBLE); // Glide loads on its own threads
        assertEquals(View.VISIBLE, binding.rxImageDetailLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.rxImageDetailReloadText.getVisibility());
        assertNull(binding.rxImage.getDrawable());

        // With the details restored, the reload tap draws the picture and hides the reload text.
        rx.inquiryPrescriptionDetails = medicines;
        tap(binding.rxImageDetailReloadText);
        waitUntil(() -> binding.rxImageDetailReloadText.getVisibility() == View.GONE);
        assertNotNull(binding.rxImage.getDrawable());
        assertEquals(View.GONE, binding.rxImageDetailReloadText.getVisibility());
    }

    @Test
    public void aPrescriptionTakenByAnotherShowsTheTakenDialog() throws Exception {
        openMain();
        tap(binding.startWorkButton);
        for (BackendServer.Prescription rx : prescriptions()) {
            rx.takenBy = "ph-0002";
            // Every prescription is held by another pharmacist with a deadline that never passes,
            // so the take finds none free and shows the taken dialog.
            rx.deadline = Long.MAX_VALUE;
        }
        tap(binding.checkImage);
        assertNotNull(view("来晚啦\n处方已被抢走"));
        tap("我知道了");
        assertEquals(View.GONE, binding.currentNumLayout.getVisibility());
    }

    @Test
    public void rejectSendsTheChosenReasonsAndTheFreeTextAndTheScreenWaitsAgain() throws Exception {
        openMain();
        startAndTake();
        tap(binding.rejectText);
        tap((View) view("用法用量不适宜").getParent());
        tap((View) view("其他").getParent());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_other_reason)).setText(" 剂量过大 ");
        tap("提交");
        BackendServer.Prescription rx = prescriptions().get(0);
        assertEquals("2", rx.auditStatus);
        // The chosen reason and the trimmed free text are joined with 、 in the order chosen,
        // giving this string, with audit status 2 for a rejection.
        assertEquals("用法用量不适宜、剂量过大", rx.invalidInfo);
        assertEquals("审方已驳回", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, binding.rxDetailLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.currentNumLayout.getVisibility());
    }

    @Test
    public void passingAnImagePrescriptionTakesTheDowngradeCheck() throws Exception {
        prescriptions().remove(0);
        openMain();
        startAndTake();
        tap(binding.passText);
        // The image prescription's pass checks for a downgrade. With none it audits directly, and
        // status 1 marks the pass.
        assertEquals("1", prescriptions().get(0).auditStatus);
        assertEquals("审方通过", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, binding.rxDetailLayout.getVisibility());
    }

    /** The BJCA SDK with storage granted at its prompt and the CA stand-in started, knowing no phone yet. */
    static void freshSdk() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // A new handler per test starts the CA server with no certificate or phone left from
        // earlier tests.
        CaTestServer.HANDLER = new CaHandler();
        CaTestServer.start();
    }

    @Test
    public void passingDownloadsACertificateSignsTheServersIdAndPassesAndAFailedSignatureToasts() throws Exception {
        freshSdk();
        openMain();
        startAndTake();
        tap(binding.passText);
        // No local certificate yet, so pass first offers the download; confirming starts the SDK's
        // stamp page.
        assertNotNull(view("暂未检测到本地证书，请先下载激活"));
        tap("确认");
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent stamp = started();
        assertEquals(StampActivity.class.getName(), stamp.getComponent().getClassName());
        // Saving a stamp picture on the stamp page lets the download go on, after which the pass
        // confirmation appears.
        Robolectric.buildActivity(StampActivity.class, stamp).setup().get()
                .savePicture(Base64.getEncoder().encodeToString("stamp".getBytes(StandardCharsets.UTF_8)));
        waitUntil(() -> view("确认审核通过?") != null);
        // first signed at a CA service that does not know this phone's certificate
        System.setProperty("bjca.server", TestBackend.server().baseUrl() + "ca/");
        try {
            tap("确认");
            waitUntil(() -> ShadowToast.showedToast("审方失败"));
        } finally {
            CaTestServer.start();
        }
        assertTrue(ShadowToast.showedToast("审方失败"));
        // The failed signature leaves the prescription unaudited.
        assertNull(prescriptions().get(0).auditStatus);

        tap(binding.passText);
        assertNotNull(view("确认审核通过?"));
        tap("确认");
        waitUntil(() -> ShadowToast.showedToast("审方通过"));
        assertEquals("1", prescriptions().get(0).auditStatus);
        JSONObject signed = null;
        for (JSONObject event : AnalyticsManager.getInstance().events) {
            // Keeps the properties of the last bjca_sign_success event. If there is none, signed
            // stays null and the next line fails the test.
            signed = "bjca_sign_success".equals(event.getString("event")) ? event.getJSONObject("properties") : signed;
        }
        String uniqueId = signed.getString("uniquedId");
        assertTrue(uniqueId.startsWith("rx-1001-"));
        Signature verifier = Signature.getInstance("SHA256withRSA");
        X509Certificate cert = CertUtil.parseCert(SignetManager.getCert(main));
        assertTrue(cert.getSubjectX500Principal().getName().contains(PHONE));
        verifier.initVerify(cert.getPublicKey());
        verifier.update(uniqueId.getBytes(StandardCharsets.UTF_8));
        // The signature the CA handler made for this id must verify with SHA256withRSA against the
        // public key of the certificate the SDK stored, whose subject names the phone.
        assertTrue(verifier.verify(Base64.getDecoder().decode(CaTestServer.HANDLER.signature(uniqueId))));
    }

    @Test
    public void leavingTheStampPageUnsavedClosesTheProgressToastsTheCancelAndPassesNothing() throws Exception {
        freshSdk();
        openMain();
        startAndTake();
        tap(binding.passText);
        tap("确认");
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        StampActivity stamp = Robolectric.buildActivity(StampActivity.class, started()).setup().get();
        // reduce keeps the most recently shown wait dialog; get fails the test if none was shown.
        Dialog progress = ShadowDialog.getShownDialogs().stream().filter(WaitProgressDialog.class::isInstance).reduce((earlier, later) -> later).get();
        assertTrue(progress.isShowing());

        // Leaving the stamp page without saving cancels the signing: the wait dialog closes, a
        // cancel toast appears and nothing is audited.
        stamp.onBackPressed();
        Start.settle();
        assertFalse(progress.isShowing());
        assertEquals("用户取消操作", ShadowToast.getTextOfLatestToast());
        assertNull(prescriptions().get(0).auditStatus);
    }

    @Test
    public void callThePatientDialsTheNumbers() throws Exception {
        openMain();
        tap(binding.hotlineText);
        tap("呼叫 4000000001");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The hotline dialog lists both numbers; each opens the dialler with a tel: URI rather
        // than placing the call.
        assertEquals("tel:4000000001", dial.getDataString());
        tap("呼叫 4000000002");
        assertEquals("tel:4000000002", started().getDataString());
    }

    @Test
    public void theDrawerShowsMineAndOpensTheSettings() throws Exception {
        prescriptions().remove(0);
        openMain();
        startAndTake();
        // One pass is done first, so the month and total counts in the drawer read 1.
        tap(binding.passText);
        tap(binding.ownerImage);
        // Five 100 ms steps with computeScroll drive the drawer's slide to its end, since nothing
        // draws the frames in the test.
        for (int i = 0; i < 5; i++) { // frames of the drawer's slide
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            binding.drawerLayout.computeScroll();
        }
        assertTrue(binding.drawerLayout.isDrawerOpen(Gravity.LEFT));
        assertEquals("王药师", binding.nameText.getText().toString());
        assertEquals("示例互联网医院", binding.hospitalText.getText().toString());
        assertEquals("1", binding.monthAuditCountText.getText().toString());
        assertEquals("1", binding.totalAuditCountText.getText().toString());
        assertEquals("V1.0.0", binding.versionText.getText().toString());

        tap(binding.settingText);
        assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void aPausedServiceShowsItsDialog() throws Exception {
        TestBackend.server().state().systemStatus = "1";
        openMain();
        // A system status of 1 shows the maintenance dialog as soon as the main screen opens.
        assertNotNull(view("系统维护中，审方服务暂停，请稍后再试。"));
    }

    @Test
    public void withoutNotificationPermissionTheScreenOffersItsSettings() throws Exception {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        openMain();
        // With notifications disabled the screen opens with a dialog whose confirm button opens
        // the app's notification settings.
        tap("确定");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started().getAction());
    }

    @Test
    public void onResumeTheBadgeAndTheNotificationsAreCleared() throws Exception {
        openMain();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(1, new Notification.Builder(main, "default").setSmallIcon(R.drawable.icon).build());
        // a launcher that shows badges
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "fr.neamar.kiss";
        launcher.activityInfo.name = "fr.neamar.kiss.MainActivity";
        // Registers a launcher that answers the badge-update action, so the screen has a receiver
        // for its badge broadcast.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);

        // Pausing and resuming runs onResume a second time with a notification posted.
        controller.pause().resume();
        Start.settle();
        assertEquals(0, shadowOf(notifications).size());
        Intent badge = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> "android.intent.action.BADGE_COUNT_UPDATE".equals(intent.getAction())).findFirst().get();
        // The default of -1 tells a missing extra apart from the count 0 the screen must send.
        assertEquals(0, badge.getIntExtra("badge_count", -1));
    }

    @Test
    public void backTwiceExits() throws Exception {
        openMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        // The manager allows every permission, so it can be installed and later restored. It turns
        // System.exit into a SecurityException that carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(back);
            // Reached only if the second back did not exit.
            throw new AssertionError("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(main.isFinishing());
        // Idling two seconds lets the pending disarm of the exit run now, so it is not left
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the armed exit runs out
    }
}
