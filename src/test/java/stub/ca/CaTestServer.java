package stub.ca;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** Starts the CA stand-in once per JVM on a free port of 127.0.0.1 and points the SDK at it ("bjca.server"). */
public final class CaTestServer {
    /** The CA service's state; a test that needs a phone unknown to it sets a new one. */
    public static volatile CaHandler HANDLER = new CaHandler();
    private static String url;

    public static synchronized String start() throws IOException {
        if (url == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/ca/", exchange -> HANDLER.handle(exchange));
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ca/";
        }
        System.setProperty("bjca.server", url);
        return url;
    }
}
