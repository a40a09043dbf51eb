/*
 * Checks how RequestParams builds a request. queryMap wraps the added fields into a sorted
 * envelope of client, data, sign, timestamp and version. getSignMap returns the header map, which
 * gains the stored user's token only while UserPrefs holds a user. The user is cleared after each
 * test so that a token does not carry into the next one.
 */
package com.normeno.app.saas.pharmacist.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.normeno.app.saas.pharmacist.bean.UserInfoBean;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {

    @After
    public void clearUser() {
        UserPrefs.clearUser();
    }

    @Test
    public void signsTheSortedEnvelopeOfDataClientTimestampAndVersion() throws Exception {
        // A null value is dropped from data, and the remaining keys are serialized in sorted
        // order, guid before telephone.
        Map<String, Object> envelope = RequestParams.builder().add("telephone", "13800000000").add("guid", "g1")
                .add("skipped", null).queryMap();

        assertEquals(Arrays.asList("client", "data", "sign", "timestamp", "version"), Arrays.asList(envelope.keySet().toArray()));
        assertEquals("{\"guid\":\"g1\",\"telephone\":\"13800000000\"}", envelope.get("data"));
        // The sign is the upper-case 32-digit hex MD5 of client, data, timestamp and version
        // joined as key=value pairs with &, followed by the key pair; %032X restores leading zeros
        // that BigInteger drops.
        String signed = "client=android&data=" + envelope.get("data") + "&timestamp=" + envelope.get("timestamp")
                + "&version=" + envelope.get("version") + "&key=YOUR_SECRET_KEY";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032X", new BigInteger(1, md5)), envelope.get("sign"));
    }

    @Test
    public void headerMapCarriesTheTokenOnlyWithAStoredUser() {
        RequestParams.Builder builder = RequestParams.builder().add("guid", "g1");
        Map<String, String> headers = builder.getSignMap();
        // The header timestamp and sign are the same values the builder computed for its output
        // map.
        assertEquals(builder.outputMap.get("timestamp"), headers.get("timestamp"));
        assertEquals(builder.getSign(), headers.get("sign"));
        assertFalse(headers.containsKey("token"));

        UserInfoBean user = new UserInfoBean();
        user.setToken("token-1");
        UserPrefs.saveUser("user", user);
        // Once a user with a token is saved, a fresh builder's headers include that token.
        assertEquals("token-1", RequestParams.builder().getSignMap().get("token"));
    }
}
