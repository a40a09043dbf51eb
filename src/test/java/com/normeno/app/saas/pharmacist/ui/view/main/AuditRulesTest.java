/*
 * Tests the rules behind auditing on the main screen, using the MainScreen helpers inherited by
 * this class, against the test backend. Each test changes the server's pharmacist or prescription
 * before or after taking a prescription. It then taps pass or reject and checks the dialog, toast
 * or screen state that follows. It also checks the prescription's auditStatus on the server, which
 * stays null whenever the audit is refused.
 */
package com.normeno.app.saas.pharmacist.ui.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import android.view.View;
import android.widget.TextView;

import com.normeno.app.saas.pharmacist.R;
import com.normeno.app.saas.pharmacist.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/**
 * The rules the audit rests on, from the main screen: the server's refusals of an audit, the take
 * throttle, the reasons dialog's refusals and the sign-type branch of a pass.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditRulesTest extends MainScreen {

    /** Takes the image prescription (sign type 20), whose pass goes straight to the audit. */
    private BackendServer.Prescription takeTheImagePrescription() throws Exception {
        // Dropping the first prescription leaves the image prescription first, so startAndTake
        // takes it and get(0) returns the same record.
        prescriptions().remove(0);
        openMain();
        startAndTake();
        return prescriptions().get(0);
    }

    @Test
    public void error20009AsksForFadadaFreeSigning() throws Exception {
        BackendServer.Prescription rx = takeTheImagePrescription();
        // A free-sign status of 0 makes the pass stop before the audit. The dialog's button then
        // opens the Fadada qualification page.
        pharmacist().fdd.addProperty("fddAuthorizeFreeSignStatus", 0);
        tap(binding.passText);
        assertNull(rx.auditStatus);
        tap("去完成");
        assertTrue(started().getStringExtra("url").contains("h5/pharmacist/fadadaQualification?"));
    }

    @Test
    public void error40015OffersTheNextPrescription() throws Exception {
        BackendServer.Prescription rx = takeTheImagePrescription();
        // Marking the prescription audited after the take makes the server refuse the pass.
        // Continuing takes the next one, number CF202405010003.
        rx.auditStatus = "1";
        tap(binding.passText);
        assertNotNull(view("当前处方已被审核，请重新选择。"));
        tap("继续审方");
        assertEquals("No.CF202405010003", binding.rxNoText.getText().toString());
    }

    @Test
    public void error40016ShowsTheTimeoutAndTheScreenWaitsAgain() throws Exception {
        BackendServer.Prescription rx = takeTheImagePrescription();
        // A deadline of 0 has already passed, so the pass times out. After acknowledging it the
        // detail is hidden, and the wait count reads 2: three prescriptions minus the one removed.
        rx.deadline = 0;
        tap(binding.passText);
        tap("我知道了");
        assertNull(rx.auditStatus);
        assertEquals(View.GONE, binding.rxDetailLayout.getVisibility());
        assertEquals("2", binding.rxWaitNumText.getText().toString());
    }

    @Test
    public void error40020ToastsTheServersMessageAndTheScreenWaitsAgain() throws Exception {
        BackendServer.Prescription rx = takeTheImagePrescription();
        rx.takenBy = "ph-0002";
        tap(binding.passText);
        // This toast carries the server's message in a custom view, so its text is read from the
        // view rather than from getTextOfLatestToast.
        assertEquals("处方已被释放或不存在", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(View.GONE, binding.rxDetailLayout.getVisibility());
    }

    @Test
    public void takesAreSentAtLeastHalfASecondApart() throws Exception {
        openMain();
        tap(binding.startWorkButton);
        // two taps at once, then one more than half a second after the first, before any answer
        // is shown: each request sent clears the medicine list, each answer adds its two medicines
        binding.checkImage.performClick();
        binding.checkImage.performClick();
        Field lastClick = MainActivity.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Instead of sleeping, the stored time of the last click is moved 600 ms back. The third
        // click then counts as more than half a second after the first, and the second click,
        // inside the window, sends nothing. Two requests answered with two medicines each give 4.
        lastClick.setLong(main, lastClick.getLong(main) - 600);
        binding.checkImage.performClick();
        Start.settle();
        assertEquals(4, binding.mViewModel.observableList.size());
    }

    @Test
    public void noReasonOrABlankOtherReasonIsRefused() throws Exception {
        openMain();
        startAndTake();
        tap(binding.rejectText);
        // Submitting with no reason chosen is refused on the screen.
        tap("提交");
        assertEquals("请填写审核未通过原因", ShadowToast.getTextOfLatestToast());

        tap(binding.rejectText);
        // Reasons are chosen by tapping the row that holds the label. A free text of spaces only
        // counts as empty.
        tap((View) view("其他").getParent());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_other_reason)).setText("  ");
        tap("提交");
        assertEquals("其它选项不可为空，请填写驳回原因", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server.
        assertNull(prescriptions().get(0).auditStatus);
    }

    @Test
    public void aDowngradedImagePrescriptionWithoutASignatureIsNotPassed() throws Exception {
        BackendServer.Prescription rx = takeTheImagePrescription();
        // downFlag on the image prescription asks for a signature set up in the settings, and the
        // certificate prompt is not shown.
        pharmacist().fdd.addProperty("downFlag", true);
        tap(binding.passText);
        assertNotNull(view("请先在【我的-设置-药师签名】中设置签名后再进行操作。"));
        assertNull(view("暂未检测到本地证书，请先下载激活"));
        assertNull(rx.auditStatus);
    }
}
