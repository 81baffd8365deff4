/*
 * Stand-in for the app's HTTP server, which cannot be had here. It runs in-process on a free
 * loopback port, takes form-encoded requests and answers with the app's JSON envelope
 * {code, data, err}: 0 success, 3 not logged in, any other code an error with its message in err.
 * Every endpoint works on an in-memory store seeded from stubs/server/seed.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** A request as a handler sees it: its path, form or query fields, token header and body. */
    public static class Request {
        public String path;
        public Map<String, String> params = new LinkedHashMap<>();
        public String token;
        public byte[] body;
        public String method;

        public String get(String name) {
            return params.get(name);
        }
    }

    /** Thrown by a handler to answer with an error code and message. */
    public static class Failure extends RuntimeException {
        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Request request);
    }

    public final Gson gson = new Gson();
    public final JsonObject seed;
    public final Map<String, Handler> routes = new HashMap<>();
    public HttpServer http;

    public StubServer() throws IOException {
        seed = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8), JsonObject.class);
    }

    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    /** The base URL that the app's Constants are pointed at. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        request.token = exchange.getRequestHeaders().getFirst("token");
        request.body = readAll(exchange.getRequestBody());
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(request.body, StandardCharsets.UTF_8), request.params);
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        Handler handler = routes.get(request.path);
        try {
            if (handler == null) {
                throw new Failure(404, "no such endpoint: " + request.path);
            }
            envelope.put("code", 0);
            envelope.put("data", handler.handle(request));
            envelope.put("err", "");
        } catch (Failure failure) {
            envelope.put("code", failure.code);
            envelope.put("data", null);
            envelope.put("err", failure.getMessage());
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    public static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toByteArray();
    }
}
