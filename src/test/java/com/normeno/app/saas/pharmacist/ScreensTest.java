/*
 * Opens each secondary screen from the login screen the way a user reaches it, then checks that
 * its data binding holds the expected view model and shows the expected text. openLogin resets the
 * backend, opens the launcher activity, which is the login screen, and keeps its binding. tap
 * clicks a view, lets the app settle, asserts which activity was started and opens it, so each
 * test walks the app's own navigation. logIn is shared with other test classes to reach the main
 * screen with the seeded account.
 */
package com.normeno.app.saas.pharmacist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.normeno.app.saas.pharmacist.ui.view.login.ChangeEnviActivity;
import com.normeno.app.saas.pharmacist.ui.view.login.ForgetPwActivity;
import com.normeno.app.saas.pharmacist.ui.view.login.RegisterActivity;
import com.normeno.app.saas.pharmacist.ui.view.main.MainActivity;
import com.normeno.app.saas.pharmacist.ui.view.setting.SettingActivity;
import com.normeno.app.saas.pharmacist.ui.view.webview.CommonWebViewActivity;
import com.normeno.app.saas.pharmacist.ui.view.webview.PrivacyWebViewActivity;
import com.normeno.app.saas.pharmacist.ui.viewmodel.login.ForgetPwViewModel;
import com.normeno.app.saas.pharmacist.ui.viewmodel.login.RegisterViewModel;
import com.normeno.app.saas.pharmacist.ui.viewmodel.main.MainViewModel;
import com.normeno.app.saas.pharmacist.ui.viewmodel.setting.SettingViewModel;
import com.normeno.app.saas.pharmacist.widget.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivitySettingBinding;
import unnamed.ViewPharmacistForgetPswBinding;
import unnamed.ViewPharmacistLoginBindingImpl;
import unnamed.MainBinding;
import unnamed.RegisterBinding;

/** Each screen, opened as the program opens it from the login screen, with its layout bound to its view model. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private Activity login;
    private ViewPharmacistLoginBindingImpl loginBinding;

    @Before
    public void openLogin() throws Exception {
        TestBackend.server().reset();
        login = Start.open(Start.launcher());
        loginBinding = StartTest.binding(login);
    }

    /** Taps the view and opens the activity that it starts. */
    static Activity tap(Activity from, View view, Class<?> expected) throws Exception {
        view.performClick();
        // Settles first, so click handlers and any backend call finish before the started intent
        // is read.
        Start.settle();
        // Only the next intent started from this activity is read. A tap that starts nothing
        // leaves it null, and the test fails with a NullPointerException on the line below.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Opening the intent builds the new activity against the same backend settings.
        return Start.open(next);
    }

    @Test
    public void register() throws Exception {
        RegisterBinding binding = StartTest.binding(tap(login, loginBinding.registerText, RegisterActivity.class));
        assertTrue(binding.mViewModel instanceof RegisterViewModel);
        // The register screen's title text is bound to the view model's send-code text.
        assertEquals(binding.mViewModel.sendCodeText.get(), binding.titleText.getText().toString());
    }

    @Test
    public void forgetPasswordWithItsTitleBar() throws Exception {
        // Switches the login mode before tapping forget password, the same switch logIn makes
        // before typing a password.
        loginBinding.switchLoginTypeTextView.performClick();
        Activity page = tap(login, loginBinding.forgetPwButton, ForgetPwActivity.class);
        ViewPharmacistForgetPswBinding binding = StartTest.binding(page);
        assertTrue(binding.mViewModel instanceof ForgetPwViewModel);
        assertEquals("重置密码", binding.toolbar.centerTv.getText().toString());
        // The toolbar's left image acts as back and finishes the page.
        binding.toolbar.leftImg.performClick();
        Start.settle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void changeEnvironment() throws Exception {
        Activity page = tap(login, loginBinding.changeEnvironmentButton, ChangeEnviActivity.class);
        // The production-environment box starts checked.
        assertTrue(((CheckBox) page.findViewById(R.id.cb_prod)).isChecked());
    }

    @Test
    public void serviceAgreementPage() throws Exception {
        assertWebPage(tap(login, loginBinding.serviceTextView, CommonWebViewActivity.class), "示例平台用户服务协议");
    }

    @Test
    public void privacyPage() throws Exception {
        assertWebPage(tap(login, loginBinding.privacyTextView, PrivacyWebViewActivity.class), "隐私政策");
    }

    private static void assertWebPage(Activity page, String title) {
        // Both web pages show the shared toolbar with their title, and their web view loads
        // exactly the "url" extra they were started with.
        assertEquals(View.VISIBLE, page.findViewById(R.id.toolbar).getVisibility());
        assertEquals(title, ((TextView) page.findViewById(R.id.center_tv)).getText().toString());
        X5WebView webView = page.findViewById(R.id.webView);
        assertEquals(page.getIntent().getStringExtra("url"), webView.getUrl());
    }

    /** Logs in from the login screen with the seeded pharmacist's password, which opens the main screen. */
    static MainBinding logIn(Activity login) throws Exception {
        ViewPharmacistLoginBindingImpl loginBinding = StartTest.binding(login);
        // Phone number of the seeded pharmacist on the backend.
        StartTest.type(loginBinding.phoneEditText, "13800000000");
        loginBinding.switchLoginTypeTextView.performClick();
        // Lets the mode switch settle before reading the picture code, which the backend looks up
        // by the view model's userToken.
        Start.settle();
        StartTest.type(loginBinding.pictureCodeEditText, TestBackend.server().pictureCode(loginBinding.mViewModel.userToken));
        StartTest.type(loginBinding.passwordEditText, "Abc12345");
        // Ticks the service-agreement box after the fields are filled and before the login tap.
        loginBinding.serviceCheckBox.setChecked(true);
        // A successful login starts MainActivity, and that activity's binding is returned.
        return StartTest.binding(tap(login, loginBinding.loginButton, MainActivity.class));
    }

    @Test
    public void mainWithTheDrawersPharmacist() throws Exception {
        MainBinding binding = logIn(login);
        assertTrue(binding.mViewModel instanceof MainViewModel);
        // Tapping the owner image opens the drawer, which shows the logged-in pharmacist's name.
        binding.ownerImage.performClick();
        Start.settle();
        assertEquals("王药师", binding.nameText.getText().toString());
    }

    @Test
    public void settings() throws Exception {
        MainBinding main = logIn(login);
        // The main activity is taken from its binding's root view context, so tap can read what it
        // starts.
        Activity page = tap((Activity) main.getRoot().getContext(), main.settingText, SettingActivity.class);
        ActivitySettingBinding binding = StartTest.binding(page);
        assertTrue(binding.mViewModel instanceof SettingViewModel);
        assertEquals("设置", binding.toolbar.centerTv.getText().toString());
    }
}
