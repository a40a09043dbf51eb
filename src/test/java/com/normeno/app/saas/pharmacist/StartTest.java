/*
 * Drives the app's start under Robolectric: each test resets the backend served by TestBackend,
 * opens the launcher activity through Start, and checks what the start leaves behind. The tests
 * cover the application class and its registration as BaseApplication's instance, the login
 * screen's data binding and view model, and the rules that enable the send-code and login buttons.
 * They also cover the default uncaught-exception handler and the upload of a saved monitor event.
 * The static helpers binding and type are also called from the other screen tests in this package.
 */
package com.normeno.app.saas.pharmacist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normeno.app.saas.pharmacist.ui.view.login.LoginActivity;
import com.normeno.app.saas.pharmacist.ui.viewmodel.login.LoginViewModel;

import me.goldze.mvvmhabit.base.BaseApplication;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import unnamed.ViewPharmacistLoginBinding;
import unnamed.DbManager;
import unnamed.ViewPharmacistLoginBindingImpl;
import unnamed.ReportManager;
import unnamed.ReportWriter;

/** The start: PharmacistApp, then the launcher's login screen bound to its view model. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs before each test so that every test starts from the server's seeded state;
     * TestBackend.server() also points UrlManager at the server before any request the start
     * makes.
     */
    @Before
    public void seed() throws Exception {
        TestBackend.server().reset();
    }

    /** The binding of the screen's layout. */
    public static <T extends ViewDataBinding> T binding(Activity activity) {
        // The layout set as the activity's content is the first child of the window's content
        // frame, so that child is the view DataBindingUtil looks up; the result is cast to
        // whatever binding type the caller assigns it to.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /**
     * Setting text fires the bound text watchers; the settle after it lets posted work run before
     * the caller asserts on enabled states.
     */
    public static void type(TextView view, String text) throws Exception {
        view.setText(text);
        Start.settle();
    }

    @Test
    public void theLauncherOpensTheLoginScreenThroughPharmacistApp() throws Exception {
        Activity activity = Start.open(Start.launcher());

        assertTrue(RuntimeEnvironment.getApplication() instanceof PharmacistApp);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getInstance());
        // Passes only if some log under the "JIGUANG" tag has exactly the message "onConnected" by
        // the time the screen is open.
        assertTrue(ShadowLog.getLogsForTag("JIGUANG").stream().anyMatch(log -> log.msg.equals("onConnected")));
        assertTrue(activity instanceof LoginActivity);
        ViewPharmacistLoginBinding binding = binding(activity);
        assertTrue(binding instanceof ViewPharmacistLoginBindingImpl);
        assertTrue(binding.mViewModel instanceof LoginViewModel);
        // the picture code the view model fetched, shown through the screen's binding
        assertNotNull(binding.pictureCodeImageView.getDrawable());
    }

    @Test
    public void anElevenDigitPhoneAndAPictureCodeEnableSendCodeAndTheCodeOrInPasswordModeThePasswordEnablesLogin() throws Exception {
        ViewPharmacistLoginBinding binding = binding(Start.open(Start.launcher()));

        // The phone needs eleven digits: ten digits with a picture code keep send code disabled,
        // and one more digit enables it. Login stays disabled until the SMS code is typed, and
        // clearing the picture code disables it again.
        type(binding.phoneEditText, "1380000000");
        type(binding.pictureCodeEditText, "1234");
        assertFalse(binding.sendCodeButton.isEnabled());
        type(binding.phoneEditText, "13800000000");
        assertTrue(binding.sendCodeButton.isEnabled());
        assertFalse(binding.loginButton.isEnabled());
        type(binding.codeEditText, "123456");
        assertTrue(binding.loginButton.isEnabled());
        type(binding.pictureCodeEditText, "");
        assertFalse(binding.loginButton.isEnabled());

        // After switching to password mode with phone and picture code filled, login stays
        // disabled until a password is typed.
        type(binding.pictureCodeEditText, "1234");
        binding.switchLoginTypeTextView.performClick();
        Start.settle();
        assertFalse(binding.loginButton.isEnabled());
        type(binding.passwordEditText, "Abc12345");
        assertTrue(binding.loginButton.isEnabled());
    }

    @Test
    public void theStartHandsUncaughtCrashesToTheCrashReport() throws Exception {
        Start.open(Start.launcher());

        // Only the package prefix of the handler's class is checked, so any handler from
        // com.tencent.bugly installed during the start passes.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("com.tencent.bugly"));
    }

    @Test
    public void theMonitorReportStartedByTheAppUploadsASavedEventAfterItsInterval() throws Exception {
        Start.open(Start.launcher());
        // Prod mode is switched on for this test only and switched back off in the finally block,
        // so later tests run with it off even if an assertion fails.
        ReportManager.getInstance().setProd(true);
        try {
            assertTrue(ReportWriter.saveNormal("login", "start"));
            // An empty task submitted to the same executor and awaited finishes after the save
            // queued before it if the executor runs its tasks in order, so the row count is read
            // after the insert.
            ReportWriter.executor.submit(() -> { }).get();
            assertEquals(1, DbManager.instance.businessTable.dao.count());

            // Advancing the main looper thirty seconds fires the report's interval; the upload
            // then finishes off the main thread, so the loop polls up to 100 times, 50 ms apart
            // (about five seconds), until the table is empty.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            for (int i = 0; i < 100 && DbManager.instance.businessTable.dao.count() > 0; i++) {
                Thread.sleep(50);
            }
            assertEquals(0, DbManager.instance.businessTable.dao.count());
        } finally {
            ReportManager.getInstance().setProd(false);
        }
    }
}
