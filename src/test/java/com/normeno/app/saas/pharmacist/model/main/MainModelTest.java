/*
 * Tests MainModel's prescription queue for a logged-in pharmacist. Setup logs in by password
 * through PharmacistAPI directly, with a picture code fetched first and an AES-encrypted password.
 * It stores the user in UserPrefs so that later sign maps carry its token, and teardown clears it.
 * The test counts waiting prescriptions, takes one, passes its audit and takes the next; take and
 * waitCount wrap the two model calls.
 */
package com.normeno.app.saas.pharmacist.model.main;

import static org.junit.Assert.assertEquals;

import com.normeno.app.saas.pharmacist.TestBackend;
import com.normeno.app.saas.pharmacist.bean.PrescriptionDetailBean;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.model.login.LoginModel;
import com.normeno.app.saas.pharmacist.net.RequestParams;
import com.normeno.app.saas.pharmacist.net.api.PharmacistAPI;
import com.normeno.app.saas.pharmacist.net.manager.RetrofitCreateHelper;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;
import unnamed.EncryptUtils;
import unnamed.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainModelTest {
    private static final String PHONE = "13800000000";

    private final MainModel model = new MainModel();
    private UserInfoBean user;

    @Before
    public void logInByPassword() throws Exception {
        BackendServer server = TestBackend.server();
        server.reset();
        // The picture code is requested before the login so that server.pictureCode has one to
        // return.
        new LoginModel().verifyPicture(PHONE).execute();
        RequestParams.Builder builder = RequestParams.builder().add("telephone", PHONE)
                .add("verifyCode", server.pictureCode(PHONE)).add("userToken", PHONE)
                .add("password", EncryptUtils.aesEncryptString("Abc12345"));
        RequestBody body = builder.jsonNoSignBody();
        user = RetrofitCreateHelper.createApi(PharmacistAPI.class).loginWithPwRequest(builder.getSignMap(), body)
                .blockingFirst().getResult();
        // Saved under "user" so that the sign maps RequestParams builds after this include the
        // token header.
        UserPrefs.saveUser("user", user);
    }

    @After
    public void clearUser() {
        UserPrefs.clearUser();
    }

    @Test
    public void takesAPrescriptionPassesItAndTheNextTakeGetsTheNextOne() {
        // The seeded queue holds three; taking one removes it from the waiting count, so 3 becomes
        // 2.
        assertEquals(3, waitCount());
        PrescriptionDetailBean first = take();
        assertEquals("rx-1001", first.inquiryPrescription.guid);
        assertEquals("阿莫西林胶囊", first.inquiryPrescriptionDetails.get(0).productName);
        assertEquals(2, waitCount());

        RequestParams.Builder pass = RequestParams.builder().add("guid", first.inquiryPrescription.guid)
                .add("pharmacistGuid", user.getGuid()).add("pharmacistName", user.getName());
        RequestBody passBody = pass.jsonNoSignBody();
        // The audit pass is requested by its action name with the prescription's guid and the
        // pharmacist's guid and name. Code 0 is success, after which the next take gets rx-1002
        // and the count drops to 1.
        assertEquals(0, model.auditPassOrNot("updatePrescriptionStatusToAuditPassV2", pass.getSignMap(), passBody)
                .blockingFirst().getCode());

        assertEquals("rx-1002", take().inquiryPrescription.guid);
        assertEquals(1, waitCount());
    }

    private PrescriptionDetailBean take() {
        RequestParams.Builder builder = RequestParams.builder().add("guid", user.getGuid());
        RequestBody body = builder.jsonNoSignBody();
        return model.getPrescription(builder.getSignMap(), body).blockingFirst().getResult();
    }

    private int waitCount() {
        RequestParams.Builder builder = RequestParams.builder().add("guid", user.getGuid())
                .add("t", System.currentTimeMillis());
        RequestBody body = builder.jsonNoSignBody();
        return model.getWaitNum(builder.getSignMap(), body).blockingFirst().getResult().count;
    }
}
