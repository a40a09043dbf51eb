package com.normeno.app.saas.pharmacist.ui.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;

import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.Start;
import com.normeno.app.saas.pharmacist.TestBackend;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

import unnamed.ViewPharmacistLoginBindingImpl;
import unnamed.MainBindingImpl;

/**
 * The main screen as a user reaches it from the start: the login screen opened from the launcher,
 * the seeded pharmacist logged in by password, then MainActivity against the backend stand-in.
 */
public abstract class MainScreen {
    static final String PHONE = "13800000000";

    Activity login;
    ActivityController<MainActivity> controller;
    MainActivity main;
    MainBindingImpl binding;

    @Before
    public void openLogin() throws Exception {
        TestBackend.server().reset();
        login = Start.open(Start.launcher());
    }

    /** Logs in with the seeded pharmacist's password; the login opens the main screen. */
    void openMain() throws Exception {
        ViewPharmacistLoginBindingImpl form = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        form.phoneEditText.setText(PHONE);
        tap(form.switchLoginTypeTextView);
        form.pictureCodeEditText.setText(TestBackend.server().pictureCode(form.mViewModel.userToken));
        form.passwordEditText.setText("Abc12345");
        form.serviceCheckBox.setChecked(true);
        tap(form.loginButton);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = controller.get();
        Start.settle();
        binding = DataBindingUtil.getBinding(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
    }

    static BackendServer.Pharmacist pharmacist() throws Exception {
        return TestBackend.server().state().pharmacists.get(0);
    }

    static List<BackendServer.Prescription> prescriptions() throws Exception {
        return TestBackend.server().state().prescriptions;
    }

    static void tap(View view) throws Exception {
        view.performClick();
        Start.settle();
    }

    /** The view showing exactly this text: in a dialog on screen, else in the screen's window. */
    View view(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return find(main.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    void tap(String text) throws Exception {
        View view = view(text);
        assertNotNull(text, view);
        tap(view);
    }

    /** Idles the screen until the condition holds (at most 10 s), for work on other threads. */
    static void waitUntil(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            Start.settle();
        }
    }

    /** The screen this one started last, as its class name and extras. */
    Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    /** Starts work (the seeded pharmacist passes every check) and takes the first waiting prescription. */
    void startAndTake() throws Exception {
        tap(binding.startWorkButton);
        tap(binding.checkImage);
    }

    /** Pulls the home screen's content down, as a finger does. */
    void pullToRefresh() throws Exception {
        long now = SystemClock.uptimeMillis();
        float[] ys = {10, 200, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            binding.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 100, ys[i], 0));
        }
        Start.settle();
    }
}
