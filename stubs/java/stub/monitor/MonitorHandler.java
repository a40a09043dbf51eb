package stub.monitor;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the monitor-report server behind unnamed.UploadTask and DeviceInfo.uploadFile (an
 * outside service that can't be had). Mount it on any HttpServer, e.g.
 * server.createContext("/monitor/", new MonitorHandler()); the app finds it through the system
 * property "monitor.server" (http://127.0.0.1:PORT/monitor/). POST report takes a JSON array of
 * events and prints each; POST log/NAME keeps the uploaded file (in a temporary file) and answers
 * with its address, where GET log/NAME hands it back. JDK and Gson only.
 */
public class MonitorHandler implements HttpHandler {
    private final Map<String, Path> logs = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String context = exchange.getHttpContext().getPath();
        String path = exchange.getRequestURI().getPath().substring(context.length());
        String name = path.startsWith("log/") ? path.substring(4) : "";
        boolean post = "POST".equals(exchange.getRequestMethod());
        if (post && path.equals("report")) {
            JsonArray events;
            try {
                events = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                        StandardCharsets.UTF_8)).getAsJsonArray();
            } catch (RuntimeException e) {
                send(exchange, 400, new byte[0]);
                return;
            }
            events.forEach(event -> System.out.println("[monitor] event " + event));
            send(exchange, 200, "{\"code\":200}".getBytes(StandardCharsets.UTF_8));
        } else if (post && !name.isEmpty() && !name.contains("/")) {
            Path file = logs.computeIfAbsent(name, key -> temporaryFile());
            Files.copy(exchange.getRequestBody(), file, StandardCopyOption.REPLACE_EXISTING);
            String address = "http://" + exchange.getRequestHeaders().getFirst("Host") + context + path;
            System.out.println("[monitor] log " + address + " (" + Files.size(file) + " bytes)");
            send(exchange, 200, address.getBytes(StandardCharsets.UTF_8));
        } else if (!post && logs.containsKey(name)) {
            send(exchange, 200, Files.readAllBytes(logs.get(name)));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static Path temporaryFile() {
        try {
            Path file = Files.createTempFile("monitor-log", ".zip");
            file.toFile().deleteOnExit();
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
