/*
 * Checks that UrlManager's private static getUrl and getH5Url map each environment name (DEV,
 * BETA, STAGE, PROD) to its API host and its page host, and that getUrl answers null for a name it
 * does not know. The tests reach the private methods through reflection.
 */
package com.normeno.app.saas.pharmacist.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.normeno.app.saas.pharmacist.net.manager.UrlManager;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlManagerTest {

    /**
     * Looks up a method of UrlManager by name that takes exactly one String and calls it with a
     * null receiver. This works only while the method is static; setAccessible is what lets a
     * private method be invoked from here.
     */
    private static String call(String method, String envir) throws Exception {
        Method m = UrlManager.class.getDeclaredMethod(method, String.class);
        m.setAccessible(true);
        return (String) m.invoke(null, envir);
    }

    @Test
    public void mapsEachEnvironmentToItsApiAndPageHosts() throws Exception {
        assertEquals("https://api.dev.service.example/", call("getUrl", "DEV"));
        assertEquals("https://api.test.service.example/", call("getUrl", "BETA"));
        assertEquals("https://api.stage.service.example/", call("getUrl", "STAGE"));
        assertEquals("https://api.service.example/", call("getUrl", "PROD"));
        assertEquals("https://app.dev.service.example/", call("getH5Url", "DEV"));
        assertEquals("https://app.test.service.example/", call("getH5Url", "BETA"));
        assertEquals("https://app.stage.service.example/", call("getH5Url", "STAGE"));
        assertEquals("https://app.service.example/", call("getH5Url", "PROD"));
        // For an unknown name, only the API-host method is checked, and it must give null rather
        // than fall back to another host.
        assertNull(call("getUrl", "OTHER"));
    }
}
