// Stand-in for the promo site's API, which can't be reached from here: serves the one call that the
// app makes, POST /api/free_repost.php, on localhost. Run: java stubs/FreeRepostServer.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FreeRepostServer {
    /** Accepted requests: SoundCloud URL to email, in the order they came. */
    private static final Map<String, String> queued = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/free_repost.php", FreeRepostServer::freeRepost);
        server.start();
        System.out.println("Free repost stand-in on http://localhost:" + port + "/api/");
    }

    private static synchronized void freeRepost(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "Only POST is served");
            return;
        }
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        String email = fields.getOrDefault("email", "").trim();
        String url = fields.getOrDefault("soundCloudUrl", "").trim();
        String auth = exchange.getRequestHeaders().getFirst("auth");
        if (auth == null || auth.isBlank()) {
            reply(exchange, 400, "Missing auth header");
        } else if (email.isEmpty() || url.isEmpty()) {
            reply(exchange, 400, "Both email and soundCloudUrl are required");
        } else if (queued.containsKey(url)) {
            reply(exchange, 400, url + " is already queued for a repost");
        } else {
            queued.put(url, email);
            System.out.println("Queued #" + queued.size() + ": " + url + " for " + email);
            reply(exchange, 200, "Thanks " + email + ", " + url + " is queued for a free repost");
        }
    }

    private static void reply(HttpExchange exchange, int code, String message) throws IOException {
        String json = "{\"message\": \"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
