/*
 * Tests the reset-password screen opened from the login screen, against the test backend.
 * openForgetPw resets the server, replaces RxJava's computation scheduler with a TestScheduler,
 * switches the login type and taps forget password, then keeps both the login binding and the new
 * screen's binding. sendCode fills the phone, the picture code the server issued for it and the
 * SMS code the server sent. One test then follows the 60-second resend countdown on the test
 * clock, sets a new password and logs in with it on the login screen. The other test checks the
 * refusals for mismatched or badly formed passwords and for a wrong SMS code.
 */
package com.normeno.app.saas.pharmacist.ui.view.login;

import static com.normeno.app.saas.pharmacist.StartTest.binding;
import static com.normeno.app.saas.pharmacist.StartTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.Start;
import com.normeno.app.saas.pharmacist.TestBackend;
import com.normeno.app.saas.pharmacist.ui.view.main.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import unnamed.ViewPharmacistForgetPswBinding;
import unnamed.ViewPharmacistLoginBindingImpl;

/** Resetting the password, from the login screen's "forget password", on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwJobsTest {
    /**
     * The phone of the server's first pharmacist, whose password starts as Abc12345, as the second
     * test asserts after its refusals.
     */
    private static final String PHONE = "13800000000";
    /**
     * Stands in for the computation scheduler, so the countdown moves only when the test triggers
     * or advances this clock.
     */
    private final TestScheduler clock = new TestScheduler();
    private BackendServer server;
    private ViewPharmacistLoginBindingImpl login;
    private Activity page;
    private ViewPharmacistForgetPswBinding screen;

    @Before
    public void openForgetPw() throws Exception {
        server = TestBackend.server();
        server.reset();
        // Installed before any screen opens, so every timer the screens create uses the test
        // clock. resetRx removes the hook after each test so later tests get real schedulers
        // again.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Activity loginScreen = Start.open(Start.launcher());
        login = binding(loginScreen);
        login.switchLoginTypeTextView.performClick();
        login.forgetPwButton.performClick();
        Start.settle();
        // The forget-password screen is the next activity the login screen started; screen is its
        // data binding.
        page = Start.open(shadowOf(loginScreen).getNextStartedActivity());
        screen = binding(page);
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** The phone, the picture code of the picture fetched for it and the SMS code it was sent. */
    private void sendCode() throws Exception {
        type(screen.phoneEdit, PHONE);
        // Tapping the picture asks the server for a new picture code, so the code is read from the
        // server only after the request has settled.
        screen.pictureCodeImage.performClick();
        Start.settle();
        type(screen.pictureCodeEdit, server.pictureCode(PHONE));
        screen.sendCodeButton.performClick();
        Start.settle();
        // Read after the send, so this is the code the server has just issued for the phone.
        type(screen.codeEdit, server.smsCode(PHONE));
    }

    @Test
    public void theNewPasswordIsSetAndLogsIn() throws Exception {
        assertNotNull(screen.pictureCodeImage.getDrawable());
        sendCode();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // triggerActions runs only the work already due at the clock's current time, without
        // moving it, so the countdown shows its first value of 60s.
        clock.triggerActions();
        Start.settle();
        assertEquals("60s后重发", screen.sendCodeButton.getText().toString());
        assertFalse(screen.sendCodeButton.isEnabled());
        // Moving the clock a full 60 seconds ends the countdown; the button is enabled again and
        // shows the send-again text instead of a count.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        Start.settle();
        assertEquals(page.getString(R.string.text_send_again), screen.sendCodeButton.getText().toString());
        assertTrue(screen.sendCodeButton.isEnabled());

        type(screen.pwEdit, "Newpass12");
        // Submit stays disabled while the confirmation field is empty.
        assertFalse(screen.submitButton.isEnabled());
        type(screen.ensurePwEdit, "Newpass12");
        screen.submitButton.performClick();
        Start.settle();
        assertTrue(page.isFinishing());
        // The server's record holds the new password, so the reset reached the server and was not
        // only accepted on the screen.
        assertEquals("Newpass12", server.state().pharmacists.get(0).password);

        type(login.phoneEditText, PHONE);
        // The pause keeps the picture tap that follows from falling within a second of the last
        // captcha load on the login screen, which would be refused.
        Thread.sleep(1000);
        login.pictureCodeImageView.performClick();
        Start.settle();
        type(login.pictureCodeEditText, server.pictureCode(PHONE));
        type(login.passwordEditText, "Newpass12");
        login.serviceCheckBox.setChecked(true);
        login.loginButton.performClick();
        Start.settle();
        // The login activity is the context of the login binding's root; a MainActivity start
        // recorded there means the new password logged in.
        Intent next = shadowOf((Activity) login.getRoot().getContext()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void passwordsThatDifferOrBreakTheRuleAreRefusedAndAWrongCodeClearsTheCodes() throws Exception {
        sendCode();
        type(screen.pwEdit, "Newpass12");
        // Both fields follow the rule but differ by one digit, so the mismatch toast comes first.
        type(screen.ensurePwEdit, "Newpass13");
        screen.submitButton.performClick();
        Start.settle();
        assertEquals("前后密码不一致", ShadowToast.getTextOfLatestToast());
        // Now both fields match but have no capital letter, so the rule's toast appears. The
        // server password is still the starting one because neither attempt was sent.
        type(screen.ensurePwEdit, "newpass12");
        screen.submitButton.performClick();
        Start.settle();
        assertEquals("请输入8-20位大小写字母+数字登录密码", ShadowToast.getTextOfLatestToast());
        assertEquals("Abc12345", server.state().pharmacists.get(0).password);

        type(screen.ensurePwEdit, "Newpass12");
        // Chooses a code that is sure to differ from the issued one: 111111 if the server issued
        // 000000, otherwise 000000.
        type(screen.codeEdit, "000000".equals(server.smsCode(PHONE)) ? "111111" : "000000");
        screen.submitButton.performClick();
        Start.settle();
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong SMS code empties both the SMS field and the picture-code field, and the screen
        // stays open for another try.
        assertEquals("", screen.codeEdit.getText().toString());
        assertEquals("", screen.pictureCodeEdit.getText().toString());
        assertFalse(page.isFinishing());
    }
}
