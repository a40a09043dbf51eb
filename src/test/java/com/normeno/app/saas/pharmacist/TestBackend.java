package com.normeno.app.saas.pharmacist;

import com.normeno.app.saas.pharmacist.net.manager.UrlManager;

import java.io.IOException;

import stub.backend.BackendServer;

/**
 * The backend stand-in for tests: started once per JVM on a free port of 127.0.0.1 (RetrofitCreateHelper
 * keeps a Retrofit bound to the first BASE_URL), named by the system property pharmacist.server, and
 * set into UrlManager.BASE_URL and H5_URL before the first request, as the program's start does.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    /**
     * The running server, with the app pointed at it. Call reset() on it for the seeded state.
     */
    public static synchronized BackendServer server() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("pharmacist.server", server.baseUrl());
        }
        UrlManager.BASE_URL = System.getProperty("pharmacist.server");
        UrlManager.H5_URL = UrlManager.BASE_URL + "h5/";
        return server;
    }
}
