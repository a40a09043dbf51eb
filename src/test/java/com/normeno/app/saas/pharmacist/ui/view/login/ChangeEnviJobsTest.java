/*
 * Drives the environment picker reached from the login screen's change-environment button, on a
 * freshly reset test backend. Before each test, openLogin opens the launcher; openChangeEnvi then
 * clicks the button and opens the activity that click started. One test picks BETA, confirms in
 * the dialog and checks three things: the value is stored in UserPrefs, the picker finishes with a
 * toast, and reopening the picker shows BETA checked and PROD unchecked. The other test shows that
 * picking the environment already in force offers no confirm button.
 */
package com.normeno.app.saas.pharmacist.ui.view.login;

import static com.normeno.app.saas.pharmacist.StartTest.binding;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.Start;
import com.normeno.app.saas.pharmacist.TestBackend;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ViewPharmacistLoginBindingImpl;
import unnamed.UserPrefs;

/** Changing the environment, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangeEnviJobsTest {
    /**
     * A new login activity is opened for each test, and every picker is started from it.
     */
    private Activity login;

    @Before
    public void openLogin() throws Exception {
        TestBackend.server().reset();
        login = Start.open(Start.launcher());
    }

    private Activity openChangeEnvi() throws Exception {
        ViewPharmacistLoginBindingImpl binding = binding(login);
        binding.changeEnvironmentButton.performClick();
        Start.settle();
        // getNextStartedActivity removes the intent from the shadow's queue of started activities,
        // so each call opens the next start recorded since the last call.
        return Start.open(shadowOf(login).getNextStartedActivity());
    }

    /** The shown view with the text, in the screen or a dialog over it, or null. */
    private static View find(Activity page, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case. The
        // stream therefore keeps only shown views whose text is exactly equal and takes the first.
        // Every match is cast to TextView.
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(v -> v.isShown() && ((TextView) v).getText().toString().equals(text)).findFirst().orElse(null);
    }

    @Test
    public void anotherEnvironmentIsConfirmedStoredAndReadBack() throws Exception {
        Activity page = openChangeEnvi();
        // Picking a different row does not store anything yet; it raises the confirmation dialog,
        // whose button is found by its text.
        page.findViewById(R.id.ll_beta).performClick();
        Start.settle();
        find(page, "确定").performClick();
        Start.settle();
        // The stored value is the environment's name, the same names UrlManager maps to hosts.
        assertEquals("BETA", UserPrefs.getEnvir());
        assertTrue(page.isFinishing());
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());

        // A second picker reads the stored environment back into its check boxes.
        page = openChangeEnvi();
        assertTrue(((CheckBox) page.findViewById(R.id.cb_beta)).isChecked());
        assertFalse(((CheckBox) page.findViewById(R.id.cb_prod)).isChecked());
    }

    @Test
    public void theEnvironmentAlreadyChosenAsksNothing() throws Exception {
        Activity page = openChangeEnvi();
        // The test starts with PROD as the environment in force, as the first test's unchecked
        // PROD box after switching away also shows. Picking it again therefore raises no dialog,
        // and find gives null.
        page.findViewById(R.id.ll_prod).performClick();
        Start.settle();
        assertNull(find(page, "确定"));
    }
}
