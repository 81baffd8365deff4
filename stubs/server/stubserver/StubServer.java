/*
 * Stand-in for the app's HTTP server, which cannot be had here. It runs in-process on a free
 * loopback port, takes form-encoded requests and answers with the app's JSON envelope
 * {code, data, err}: 0 success, 3 not logged in, any other code an error with its message in err.
 * Every endpoint works on an in-memory store seeded from stubs/server/seed.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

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
    /** The store: one list of JSON objects per table, first filled from seed.json. */
    public final JsonObject seed;
    public final Map<String, Handler> routes = new HashMap<>();
    /** SMS codes sent, by phone and purpose ("phone:type"); a test reads them here. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Login tokens and the user id each stands for. */
    public final Map<String, String> tokens = new HashMap<>();
    /** Objects put by the upload SDK, by path, so that their URLs load. */
    public final Map<String, byte[]> objects = new HashMap<>();
    public final Random random = new Random();
    public int lastId = 1000;
    public HttpServer http;

    public StubServer() throws IOException {
        seed = gson.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8), JsonObject.class);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        OrderRoutes.register(this);
        ProviderRoutes.register(this);
        WalletRoutes.register(this);
    }

    /** A table of the store; an unknown one starts empty. */
    public JsonArray table(String name) {
        if (!seed.has(name)) {
            seed.add(name, new JsonArray());
        }
        return seed.getAsJsonArray(name);
    }

    /** The row of a table whose field has this value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && !cell.isJsonNull() && cell.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Like find, but a missing row answers the request with an error. */
    public JsonObject require(String table, String field, String value, String error) {
        JsonObject row = find(table, field, value);
        if (row == null) {
            throw new Failure(1, error);
        }
        return row;
    }

    public String nextId() {
        return String.valueOf(++lastId);
    }

    /** The user the request's token stands for; code 3 when there is none. */
    public JsonObject currentUser(Request request) {
        String id = request.token == null ? null : tokens.get(request.token);
        JsonObject user = id == null ? null : find("users", "id", id);
        if (user == null) {
            throw new Failure(3, "请先登录");
        }
        return user;
    }

    /** Gives the user a new token, as a login answers it. */
    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    /** A new random six-digit code, kept for the phone and purpose. */
    public String sendCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + ":" + type, code);
        return code;
    }

    /** Checks and uses up the code sent to the phone for the purpose. */
    public void checkCode(String phone, String type, String code) {
        if (code == null || !code.equals(smsCodes.get(phone + ":" + type))) {
            throw new Failure(1, "验证码错误");
        }
        smsCodes.remove(phone + ":" + type);
    }

    /** A page of rows as list screens read it: {list: [...]}, twenty a page, page from 1. */
    public Map<String, Object> page(List<JsonElement> rows, Request request) {
        int page = request.get("page") == null ? 1 : Integer.parseInt(request.get("page"));
        int from = Math.min(rows.size(), (page - 1) * 20);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 20))));
        answer.put("total", rows.size());
        return answer;
    }

    /** Rows of a table as a list, to filter. */
    public List<JsonElement> rows(String table) {
        List<JsonElement> list = new ArrayList<>();
        table(table).forEach(list::add);
        return list;
    }

    /** A required parameter. */
    public static String need(Request request, String name) {
        String value = request.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Failure(1, "缺少参数 " + name);
        }
        return value;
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
        // From the raw request target: the OSS SDK puts objects at "//key", which URI.getPath reads
        // as a host.
        request.path = URLDecoder.decode(exchange.getRequestURI().getRawSchemeSpecificPart().replaceFirst("\\?.*$", ""),
                StandardCharsets.UTF_8).replaceFirst("^/+", "");
        request.token = exchange.getRequestHeaders().getFirst("token");
        request.body = readAll(exchange.getRequestBody());
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(request.body, StandardCharsets.UTF_8), request.params);
        }
        if (request.method.equals("PUT") || (request.method.equals("GET") && objects.containsKey(request.path))) {
            serveObject(exchange, request);
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        Handler handler = routes.get(request.path);
        if (handler == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        try {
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

    /** The upload SDK puts objects by path; their URLs then load them back. */
    public void serveObject(HttpExchange exchange, Request request) throws IOException {
        byte[] out = new byte[0];
        if (request.method.equals("PUT")) {
            objects.put(request.path, request.body);
            // A PUT is stored under its path whatever its headers carry, with no check of the
            // request's signature, while the OSS service refuses a PUT whose Authorization
            // signature does not match. The ETag sent back is the hex of Java's Arrays.hashCode of
            // the body, while OSS answers a simple PUT with the MD5 of the object's content.
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(request.body)) + "\"");
        } else {
            out = objects.get(request.path);
        }
        exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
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
