/*
 * Exercises the settings screen after a real login. The setup resets the backend, keeps the first
 * seeded pharmacist record and logs in to open the main screen. openSettings then reaches settings
 * through the main screen's settings entry. Tests change server-side state by writing to that
 * record directly, then open settings or tap, and compare the screen, the record and UserPrefs.
 * They cover the title bar, the strong-push switch with and without a stored user, the signature
 * entry shown only for a downgraded CA, a view model with no user data, and logout.
 */
package com.normeno.app.saas.pharmacist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.model.setting.SettingModel;
import com.normeno.app.saas.pharmacist.ui.view.login.LoginActivity;
import com.normeno.app.saas.pharmacist.ui.view.setting.SettingActivity;
import com.normeno.app.saas.pharmacist.ui.view.webview.CommonWebViewActivity;
import com.normeno.app.saas.pharmacist.ui.viewmodel.setting.SettingViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import unnamed.ActivitySettingBinding;
import unnamed.MainBinding;
import unnamed.UserPrefs;

/** The settings screen, opened from the main screen's drawer after logging in. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    /**
     * The record inside the backend's state; writes to it change what the server returns.
     */
    private BackendServer.Pharmacist pharmacist;
    private Activity main;

    @Before
    public void logIn() throws Exception {
        TestBackend.server().reset();
        pharmacist = TestBackend.server().state().pharmacists.get(0);
        // Keeps the main activity, taken from its binding's root view context.
        main = (Activity) ScreensTest.logIn(Start.open(Start.launcher())).getRoot().getContext();
    }

    private Activity openSettings() throws Exception {
        MainBinding binding = StartTest.binding(main);
        // Each call opens a new settings activity from the same main activity.
        return ScreensTest.tap(main, binding.settingText, SettingActivity.class);
    }

    @Test
    public void theTitleBarShowsSettingsAndBackClosesIt() throws Exception {
        Activity page = openSettings();
        ActivitySettingBinding binding = StartTest.binding(page);
        assertEquals("设置", binding.toolbar.centerTv.getText().toString());
        binding.toolbar.leftImg.performClick();
        Start.settle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theStrongPushSwitchShowsTheServersStatusAndEachTapAsksForTheOther() throws Exception {
        // Set before opening, so the settings load reads status 1 and checks the box.
        pharmacist.strongpushStatus = 1;
        ActivitySettingBinding binding = StartTest.binding(openSettings());
        assertTrue(binding.strongPushCheckBox.isChecked());

        binding.strongPushCheckBox.performClick();
        Start.settle();
        // The tap sent the opposite status, 0, to the server, which stored it; the box and
        // UserPrefs follow. The next tap sends 1 back.
        assertEquals(0, pharmacist.strongpushStatus);
        assertFalse(binding.strongPushCheckBox.isChecked());
        assertEquals(0, UserPrefs.getUserStrongPushStatus());

        binding.strongPushCheckBox.performClick();
        Start.settle();
        assertEquals(1, pharmacist.strongpushStatus);
        assertTrue(binding.strongPushCheckBox.isChecked());
        assertEquals(1, UserPrefs.getUserStrongPushStatus());
    }

    @Test
    public void withNoUserStoredATapOnTheStrongPushSwitchAsksTheServerWhichSendsBackToLogin() throws Exception {
        Activity page = openSettings();
        ActivitySettingBinding binding = StartTest.binding(page);
        // Clears the stored user after the page has loaded, so only the tap's request runs without
        // one.
        UserPrefs.clearUser();

        binding.strongPushCheckBox.performClick();
        Start.settle();
        // The server's refusal shows the login-expired toast, starts LoginActivity and finishes
        // the settings page.
        assertEquals("登陆已过期,请重新登陆", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aDowngradedCaShowsTheSignatureEntryWhichOpensItsPageAsCloseAccountOpensItsOwn() throws Exception {
        // The signature entry is hidden by default.
        assertEquals(View.GONE, StartTest.<ActivitySettingBinding>binding(openSettings()).pharmacistSignText.getVisibility());

        // ca is a JSON object on the record. Adding downFlag set to true makes the next settings
        // load show the entry.
        pharmacist.ca.addProperty("downFlag", true);
        Activity page = openSettings();
        ActivitySettingBinding binding = StartTest.binding(page);
        assertEquals(View.VISIBLE, binding.pharmacistSignText.getVisibility());
        Activity sign = ScreensTest.tap(page, binding.pharmacistSignText, CommonWebViewActivity.class);
        // Both entries open CommonWebViewActivity with an H5 address under the backend base URL,
        // followed by a "?t=" query.
        assertTrue(sign.getIntent().getStringExtra("url").startsWith(TestBackend.server().baseUrl() + "h5/pharmacist/settingSign?t="));
        Activity close = ScreensTest.tap(page, binding.closeAccountText, CommonWebViewActivity.class);
        assertTrue(close.getIntent().getStringExtra("url").startsWith(TestBackend.server().baseUrl() + "h5/pharmacist/cancelAccount/cancelPage?t="));
    }

    @Test
    public void withoutTheCaStatusTheSignatureEntryOnlyAsksToReopenSettings() throws Exception {
        // Built directly with a new SettingModel, so it never loaded the user's CA status and the
        // command can only show the toast.
        SettingViewModel viewModel = new SettingViewModel(RuntimeEnvironment.getApplication(), new SettingModel());
        viewModel.pharmacistSignOnClickCommand.execute();
        Start.settle();
        assertEquals("获取用户数据失败，请重新进入设置界面", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAsksThenLogsOutClearsTheUserAndOpensLoginWithTheOtherScreensClosed() throws Exception {
        Activity page = openSettings();
        StartTest.<ActivitySettingBinding>binding(page).logoutText.performClick();
        // Logging out first asks for confirmation in a dialog on the page's window.
        Start.settle();
        View decor = page.getWindow().getDecorView();
        assertEquals("确认退出登录？", ((TextView) decor.findViewById(R.id.dialog_second_content)).getText().toString());

        // The dialog's right footer button confirms the logout.
        decor.findViewById(R.id.footer_right_button).performClick();
        Start.settle();
        // The stored user is removed, LoginActivity starts, and both the settings and main screens
        // finish.
        assertNull(UserPrefs.getUser("user", UserInfoBean.class));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertTrue(main.isFinishing());
    }
}
