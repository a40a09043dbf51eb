/*
 * Runs LoginModel's SMS login against the test server. It fetches a picture-code image, then sends
 * an SMS code using the picture code the server issued for the phone, then logs in. A wrong code,
 * built to differ from the real one, must be refused with no result before the right code
 * succeeds. Each request is built by RequestParams: its sign map goes as headers and its unsigned
 * JSON body as the request body.
 */
package com.normeno.app.saas.pharmacist.model.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.normeno.app.saas.pharmacist.TestBackend;
import com.normeno.app.saas.pharmacist.bean.UserInfoBean;
import com.normeno.app.saas.pharmacist.net.RequestParams;

import me.goldze.mvvmhabit.http.BaseResponse;

import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginModelTest {
    private static final String PHONE = "13800000000";

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.server();
        server.reset();
    }

    @Test
    public void logsInWithTheSmsCodeSentAfterThePictureCodeAndRefusesAWrongCode() throws Exception {
        LoginModel model = new LoginModel();
        // The picture-code request returns a PNG body; it has to run first so the server holds a
        // picture code to read back for this phone.
        assertEquals("image/png", model.verifyPicture(PHONE).execute().body().contentType().toString());

        RequestParams.Builder send = RequestParams.builder().add("telephone", PHONE).add("userToken", PHONE)
                .add("verifyCode", server.pictureCode(PHONE));
        RequestBody sendBody = send.jsonNoSignBody();
        // Code 0 marks success, and the server then holds the SMS code that is read back next.
        assertEquals(0, model.getCodeRequest(send.getSignMap(), sendBody).blockingFirst().getCode());
        String code = server.smsCode(PHONE);

        RequestParams.Builder wrong = RequestParams.builder().add("telephone", PHONE)
                .add("verifyCode", code.equals("000000") ? "111111" : "000000");
        RequestBody wrongBody = wrong.jsonNoSignBody();
        BaseResponse<UserInfoBean> refused = model.loginRequest(wrong.getSignMap(), wrongBody).blockingFirst();
        assertFalse(refused.isOk());
        assertNull(refused.getResult());

        RequestParams.Builder right = RequestParams.builder().add("telephone", PHONE).add("verifyCode", code);
        RequestBody rightBody = right.jsonNoSignBody();
        BaseResponse<UserInfoBean> login = model.loginRequest(right.getSignMap(), rightBody).blockingFirst();
        assertTrue(login.isOk());
        // On success the seeded pharmacist's guid and a non-empty token come back.
        assertEquals("ph-0001", login.getResult().getGuid());
        assertFalse(login.getResult().getToken().isEmpty());
    }
}
