/*
 * Runs the SDK's certificate jobs through the SdkInterface singleton against CaTestServer under
 * Robolectric: download, signing, stamp drawing, certificate display and removal. setUp starts the
 * server, resets the SDK's stored context, grants the permissions the SDK checks, builds a plain
 * host activity and selects the INTEGRATE environment. Each job reports a JSON string to a
 * YWXListener. run stores that string in an AtomicReference, pumps the main looper until it is
 * filled, and parses it into a ResultBean. Most tests call downloadCert first, because signing,
 * stamping and showing the certificate work on the stored certificate.
 */
package cn.org.bjca.sdk.core.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.inner.activity.CertActivity;
import cn.org.bjca.sdk.core.inner.activity.StampActivity;
import cn.org.bjca.sdk.core.manage.LocalDataManager;
import cn.org.bjca.sdk.core.manage.SignetManager;
import cn.org.bjca.sdk.core.permission.PermissionActivity;
import cn.org.bjca.sdk.core.permission.PermissionChecker;
import cn.org.bjca.sdk.core.values.EnvType;
import cn.org.bjca.signet.component.core.utils.CertUtil;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.ca.CaTestServer;

/** The BJCA jobs through SDKManager (as BJCASDK hands it out) against the CA stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {
    private static final String CLIENT_ID = "2019101016361882";
    private static final String PHONE = "13800138000";

    /**
     * The singleton lives for the whole JVM, so only its stored context is reset between tests.
     */
    private final SdkInterface sdk = BJCASDK.getInstance();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        CaTestServer.start();
        // LocalDataManager keeps the first Application it sees; each test has a new one
        Field context = LocalDataManager.class.getDeclaredField("mContextRef");
        context.setAccessible(true);
        // The field is static, so both the target object and the new value are null.
        context.set(null, null);
        // The permission test revokes this same list and then gets status 1004 and the permission
        // screen instead of a download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionChecker.permissions);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.setServerUrl(EnvType.INTEGRATE);
    }

    /** Runs a job and idles the main looper until its listener has the result. */
    private ResultBean run(Consumer<YWXListener> job) throws InterruptedException {
        AtomicReference<String> json = new AtomicReference<>();
        // The listener is the reference's setter, so the first result string the job delivers ends
        // the wait below.
        job.accept(json::set);
        // Polls for up to 30000 ms. Each pass runs pending main-looper tasks, then sleeps 5 ms so
        // background work can post its result. A job that answers after three passes leaves the
        // loop after about 15 ms of sleeping.
        for (long end = System.currentTimeMillis() + 30000; json.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A job that never calls its listener fails here after the deadline instead of hanging the
        // test.
        assertNotNull("no result", json.get());
        return new Gson().fromJson(json.get(), ResultBean.class);
    }

    private void downloadCert() throws InterruptedException {
        // Status "0" is the success status every job in these tests returns.
        assertEquals("0", run(l -> sdk.certDown(activity, CLIENT_ID, PHONE, l)).getStatus());
    }

    @Test
    public void certDownActivatesACertificateForTheRightPhoneOnly() throws Exception {
        // The phone is one digit short of PHONE, so the download is rejected with 1009 and no
        // certificate is left behind.
        assertEquals("1009", run(l -> sdk.certDown(activity, CLIENT_ID, "1380013800", l)).getStatus());
        assertFalse(sdk.existsCert(activity));

        downloadCert();
        assertTrue(sdk.existsCert(activity));
        // The open id is the stored userId followed by "@" and further text.
        assertTrue(sdk.getOpenId(activity).startsWith(LocalDataManager.getString("userId") + "@"));
    }

    @Test
    public void certDownWithoutPermissionOpensThePermissionScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionChecker.permissions);
        // With the permissions revoked, the job reports 1004 and starts PermissionActivity from
        // the host activity.
        assertEquals("1004", run(l -> sdk.certDown(activity, CLIENT_ID, PHONE, l)).getStatus());
        assertEquals(PermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signSignsEachIdWithTheCertificatesKey() throws Exception {
        downloadCert();
        List<String> ids = new ArrayList<>(List.of("rx-1001", "rx-1002"));
        assertEquals("0", run(l -> sdk.sign(activity, CLIENT_ID, ids, l)).getStatus());

        // The certificate stored by the download is parsed so its public key can check the
        // signatures the server produced.
        X509Certificate cert = CertUtil.parseCert(SignetManager.getCert(activity));
        for (String id : ids) {
            // Each id gets a fresh verifier: SHA256withRSA over the id's UTF-8 bytes, checked
            // against the Base64 signature CaTestServer recorded for that id.
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(cert.getPublicKey());
            verifier.update(id.getBytes(StandardCharsets.UTF_8));
            assertTrue(id, verifier.verify(Base64.getDecoder().decode(CaTestServer.HANDLER.signature(id))));
        }
    }

    @Test
    public void signNeedsACertificateAndAtMostAHundredItems() throws Exception {
        // No certificate was downloaded, so signing a single item is refused with 1001.
        assertEquals("1001", run(l -> sdk.sign(activity, CLIENT_ID, Collections.singletonList("rx-1"), l)).getStatus());
        // With 101 items and still no certificate the status is 1006, not 1001, so the limit of
        // 100 items is checked before the certificate.
        assertEquals("1006", run(l -> sdk.sign(activity, CLIENT_ID, Collections.nCopies(101, "rx-1"), l)).getStatus());
    }

    @Test
    public void drawStampSavesTheStampThatGetStampPicReturns() throws Exception {
        downloadCert();
        String stamp = Base64.getEncoder().encodeToString("drawn stamp".getBytes(StandardCharsets.UTF_8));
        AtomicReference<StampActivity> page = new AtomicReference<>();
        ResultBean result = run(l -> {
            // drawStamp only starts StampActivity. The test builds that page from the started
            // intent, checks its web view, and calls savePicture, which delivers the listener's
            // result.
            sdk.drawStamp(activity, CLIENT_ID, l);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            page.set(Robolectric.buildActivity(StampActivity.class, intent).setup().get());
            // The view id is looked up by its resource name in the host package.
            WebView web = page.get().findViewById(page.get().getResources().getIdentifier("mo_module_ywq_id_stamp_web", "id", activity.getPackageName()));
            assertEquals("file:///android_asset/ywxStamp/stamp_draw.html", shadowOf(web).getLastLoadedUrl());
            page.get().savePicture(stamp);
        });
        assertEquals("0", result.getStatus());
        // The saved picture comes back unchanged, both in the result and from getStampPic.
        assertEquals(stamp, result.getStampPic());
        assertEquals(stamp, sdk.getStampPic(activity));
        // Saving the picture also finishes the stamp page.
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void showCertActivityShowsTheStoredCertificate() throws Exception {
        downloadCert();
        assertEquals("0", run(l -> sdk.showCertActivity(activity, CLIENT_ID, l)).getStatus());
        // showCertActivity reports success and starts CertActivity; the page is built from that
        // intent so its fields can be read.
        CertActivity page = Robolectric.buildActivity(CertActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView name = page.findViewById(page.getResources().getIdentifier("mo_ywx_module_id_tv_name", "id", activity.getPackageName()));
        // The name field shows the name label followed by the phone used at download.
        assertEquals("姓名：" + PHONE, name.getText().toString());
    }

    @Test
    public void clearCertRemovesTheCertificate() throws Exception {
        downloadCert();
        String openId = sdk.getOpenId(activity);
        // clearCert returns the open id of the certificate it removes, and null when none is
        // stored.
        assertEquals(openId, sdk.clearCert(activity));
        assertFalse(sdk.existsCert(activity));
        assertNull(sdk.clearCert(activity));
        // After removal, signing fails with the same status as when no certificate was ever
        // downloaded.
        assertEquals("1001", run(l -> sdk.sign(activity, CLIENT_ID, Collections.singletonList("rx-1"), l)).getStatus());
    }
}
