package stub.ca;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** Starts the CA stand-in once per JVM on a free port of 127.0.0.1 and points the SDK at it ("bjca.server"). */
public final class CaTestServer {
    public static final CaHandler HANDLER = new CaHandler();
    private static String url;

    public static synchronized String start() throws IOException {
        if (url == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/ca/", HANDLER);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ca/";
        }
        System.setProperty("bjca.server", url);
        return url;
    }
}
