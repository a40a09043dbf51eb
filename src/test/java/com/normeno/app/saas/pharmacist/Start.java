package com.normeno.app.saas.pharmacist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normeno.app.saas.pharmacist.net.manager.RetrofitCreateHelper;
import com.normeno.app.saas.pharmacist.net.manager.UrlManager;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.org.bjca.sdk.core.manage.LocalDataManager;

import unnamed.AppUtils;

/**
 * The program's start under Robolectric, its host here: Robolectric reads the manifest and creates
 * PharmacistApp, then the launcher activity (or the activity named by -Dscreen, a class name
 * under the app's package such as .ui.view.login.RegisterActivity) is opened through its intent,
 * against the backend stand-in named by -Dpharmacist.server (one is started on a free port when
 * it is not set; the CA and monitor stand-ins are the ones under its /ca/ and /monitor/). It prints the screen it shows as a
 * view tree, and the dialog on top of it, if any. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen");
        Intent intent = screen == null ? launcher()
                : new Intent(RuntimeEnvironment.getApplication(), Class.forName(RuntimeEnvironment.getApplication().getPackageName() + screen));
        Activity activity = open(intent);
        System.out.println(activity.getClass().getName());
        System.out.print(tree(activity.findViewById(android.R.id.content), 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog");
            System.out.print(tree(dialog.getWindow().getDecorView(), 1));
        }
    }

    /** The launcher intent of the app's manifest. */
    public static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Points the app at the backend stand-in, opens the intent's activity and lets it settle. */
    public static Activity open(Intent intent) throws Exception {
        String server = System.getProperty("pharmacist.server");
        if (server == null) {
            server = TestBackend.server().baseUrl();
        }
        if (System.getProperty("bjca.server") == null) {
            System.setProperty("bjca.server", server + "ca/");
        }
        if (System.getProperty("monitor.server") == null) {
            System.setProperty("monitor.server", server + "monitor/");
        }
        UrlManager.BASE_URL = server;
        UrlManager.H5_URL = server + "h5/";
        // a new process has no click throttle running and no SDK context yet (tests share one JVM)
        Field lastClick = AppUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        Field sdkContext = LocalDataManager.class.getDeclaredField("mContextRef");
        sdkContext.setAccessible(true);
        sdkContext.set(null, null);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Runs the main looper until it and the app's HTTP client have been idle for 100 ms (at most
     * 10 s): the backend's answers have arrived and been shown.
     */
    public static void settle() throws Exception {
        Field field = RetrofitCreateHelper.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        Dispatcher http = ((OkHttpClient) field.get(null)).dispatcher();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int quiet = 0, i = 0; quiet < 4 && i < 400; i++) {
            looper.idle();
            Thread.sleep(25);
            quiet = looper.isIdle() && http.runningCallsCount() == 0 ? quiet + 1 : 0;
        }
        looper.idle();
    }

    /** Each view on a line: class, id name, text, visibility, enabled. */
    public static String tree(View view, int depth) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append(view.getVisibility() == View.VISIBLE ? " visible" : view.getVisibility() == View.GONE ? " gone" : " invisible");
        out.append(view.isEnabled() ? " enabled" : " disabled").append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(tree(group.getChildAt(i), depth + 1));
            }
        }
        return out.toString();
    }
}
