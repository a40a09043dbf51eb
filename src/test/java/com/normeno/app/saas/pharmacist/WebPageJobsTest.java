package com.normeno.app.saas.pharmacist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normeno.app.saas.pharmacist.bean.CommonWebClient;
import com.normeno.app.saas.pharmacist.ui.view.login.LoginActivity;
import com.normeno.app.saas.pharmacist.ui.view.webview.CommonWebViewActivity;
import com.normeno.app.saas.pharmacist.widget.X5WebView;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import unnamed.ViewPharmacistLoginBindingImpl;

/**
 * The H5 pages, starting from the service agreement that the login screen opens; a link is
 * followed as the page's WebView follows a tapped one, through its client.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobsTest {
    /**
     * Base URL of the H5 pages on the test server, matching the H5_URL that TestBackend sets.
     */
    private String h5;
    private Activity login;
    private Activity page;

    @Before
    public void openTheServiceAgreement() throws Exception {
        TestBackend.server().reset();
        login = Start.open(Start.launcher());
        h5 = TestBackend.server().baseUrl() + "h5/";
        ViewPharmacistLoginBindingImpl binding = StartTest.binding(login);
        page = ScreensTest.tap(login, binding.serviceTextView, CommonWebViewActivity.class);
    }

    private static android.webkit.WebView systemWebView(Activity page) {
        // Under Robolectric the X5WebView container holds a system WebView as its first child, and
        // that child is where the shadow records the client and history.
        return (android.webkit.WebView) ((ViewGroup) page.findViewById(R.id.webView)).getChildAt(0);
    }

    /** The page follows a link, as its WebView does when the user taps it. */
    private static void follow(Activity page, String url) throws Exception {
        android.webkit.WebView system = systemWebView(page);
        // shouldOverrideUrlLoading must return true, meaning the client handled the link itself
        // instead of letting the WebView load it.
        assertTrue(shadowOf(system).getWebViewClient().shouldOverrideUrlLoading(system, url));
        Start.settle();
    }

    private static String shown(Activity page) {
        // A title counts as shown only while the toolbar is visible; otherwise this returns null,
        // which tells a page opened without showTitle apart.
        return page.findViewById(R.id.toolbar).getVisibility() == View.VISIBLE
                ? ((TextView) page.findViewById(R.id.center_tv)).getText().toString() : null;
    }

    @Test
    public void openAnotherOpensAPageForResultWhoseFinishWithUrlHasTheFirstLoadThatUrl() throws Exception {
        // Title and target URL are URI-encoded query values; the page opens the next one for a
        // result with the client's request code, so a later finishWithUrl result comes back to it.
        follow(page, "protocol://action/openAnother?showTitle=1&title=" + Uri.encode("服务条款") + "&url=" + Uri.encode(h5 + "pharmacist/service"));
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CommonWebClient.REQUEST_CODE_OPEN_WEB_VIEW, opened.requestCode);
        Activity other = Start.open(opened.intent);
        assertEquals("服务条款", shown(other));
        assertEquals(h5 + "pharmacist/service", ((X5WebView) other.findViewById(R.id.webView)).getUrl());

        follow(other, "protocol://action/finishWithUrl?url=" + Uri.encode(h5 + "pharmacist/back"));
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
        // The result is handed back to the first page by hand with the second page's code and
        // intent; the first page then loads the URL it carries.
        shadowOf(page).receiveResult(opened.intent, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        assertEquals(h5 + "pharmacist/back", ((X5WebView) page.findViewById(R.id.webView)).getUrl());
    }

    @Test
    public void aPageOpenedWithoutShowTitleHasNoTitleBarAndFinishClosesIt() throws Exception {
        follow(page, "protocol://action/openAnother?url=" + Uri.encode(h5 + "pharmacist/prescrip"));
        Activity other = Start.open(shadowOf(page).getNextStartedActivityForResult().intent);
        assertNull(shown(other));
        // A bare finish closes only the page that received it; the page that opened it stays.
        follow(other, "protocol://action/finish");
        assertTrue(other.isFinishing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void callPhoneOpensTheDialerWithTheNumber() throws Exception {
        // The number comes from the phoneNumber query value and becomes a tel: URI for
        // ACTION_DIAL, and the page stays open.
        follow(page, "protocol://action/callPhone?phoneNumber=01012345678");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01012345678", dial.getDataString());
        assertFalse(page.isFinishing());
    }

    @Test
    public void backGoesBackInThePagesHistoryBeforeItClosesThePage() throws Exception {
        // the history that a device's WebView keeps of the pages loaded
        ShadowWebView system = shadowOf(systemWebView(page));
        String start = page.getIntent().getStringExtra("url");
        // Robolectric's WebView keeps no history of its own, so each load is pushed by hand; two
        // entries let the first back press go back.
        system.pushEntryToHistory(start);
        follow(page, h5 + "pharmacist/service");
        system.pushEntryToHistory(h5 + "pharmacist/service");

        // The first back press returns to the starting URL and keeps the page; the second finishes
        // it.
        page.onBackPressed();
        assertEquals(start, ((X5WebView) page.findViewById(R.id.webView)).getUrl());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anExpiredLoginFromAPageClosesTheScreensAndOpensLogin() throws Exception {
        // A logout link finishes both the page and the login screen under it, then starts
        // LoginActivity anew.
        follow(page, "protocol://action/logout");
        assertTrue(page.isFinishing());
        assertTrue(login.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** CommonWebClient's dispatch: which branch a link takes, and which links are reported on. */
    @Test
    public void finishWithUrlIsNotTakenForFinishCallPhoneFallsBackToTheServiceNumberAndPlainLinksLoadInPlace() {
        List<Uri> reported = new ArrayList<>();
        // Overriding showActionOverrideUrl records each action link that the client reports.
        CommonWebClient client = new CommonWebClient() {
            @Override
            public void showActionOverrideUrl(WebView view, Uri uri) {
                reported.add(uri);
            }
        };
        X5WebView webView = page.findViewById(R.id.webView);

        // The finishWithUrl branch puts the url value "x" into the result intent and finishes the
        // page.
        client.shouldOverrideUrlLoading(webView, "protocol://action/finishWithUrl?url=x");
        assertTrue(page.isFinishing());
        assertEquals("x", shadowOf(page).getResultIntent().getStringExtra("url"));

        // Without a phoneNumber the dial falls back to the service_phone string resource.
        client.shouldOverrideUrlLoading(webView, "protocol://action/callPhone");
        assertEquals("tel:" + page.getString(R.string.service_phone),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        client.shouldOverrideUrlLoading(webView, "protocol://action/share?id=1");
        // Exactly two of the three action links used so far are reported, and the later of them is
        // share.
        assertEquals(2, reported.size());
        assertEquals("share", reported.get(1).getLastPathSegment());

        // A plain H5 URL is also claimed by the client (true) but loaded into the same WebView, so
        // getUrl shows it.
        assertTrue(client.shouldOverrideUrlLoading(webView, h5 + "pharmacist/service"));
        assertEquals(h5 + "pharmacist/service", webView.getUrl());
    }
}
