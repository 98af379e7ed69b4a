// Stands in for the app's own backend server (not a real server's code): the app's API on loopback, in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * One HTTP server on 127.0.0.1: the back-end API under /back-end/ (routes registered by the area
 * classes listed in start), the SMS service's base under /sms/ (nothing of the app calls it), the
 * Qiniu form upload at the root and the uploaded files under /files/. Replies are JSON in the
 * app's bean shapes; "10000" is success.
 */
public class BackendServer {
    static final Gson GSON = new Gson();
    private static final String BACK_END = "/back-end/";
    private static volatile String tokenError;

    private final HttpServer server;
    private final Map<String, Function<Request, Object>> routes = new LinkedHashMap<>();

    /** Starts a server on port (0: a free one) with every area's routes. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            Accounts.register(s);
            Settings.register(s);
            Messages.register(s);
            Square.register(s);
            Home.register(s);
            Wallet.register(s);
            Certification.register(s);
            Profile.register(s);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendServer(HttpServer server) {
        this.server = server;
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("youyue.backend.url=" + s.backEndUrl());
        System.out.println("youyue.sms.url=" + s.smsUrl());
        System.out.println("youyue.qiniu.url=" + s.qiniuUrl());
        System.out.println("youyue.image.url=" + s.filesUrl());
    }

    public String backEndUrl() {
        return qiniuUrl() + BACK_END;
    }

    public String smsUrl() {
        return qiniuUrl() + "/sms/";
    }

    /** The Qiniu upload host: form uploads are posted to its root. */
    public String qiniuUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Where uploaded files are served: the base that stored picture keys are relative to. */
    public String filesUrl() {
        return qiniuUrl() + Qiniu.FILES;
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves path (relative to /back-end/; a {name} segment takes any value) with handler. */
    public void route(String path, Function<Request, Object> handler) {
        routes.put(path, handler);
    }

    /** The next back-end reply (except the token request) is this token error (10200-10202). */
    public static void failNextWithTokenError(String code) {
        tokenError = code;
    }

    public static JsonObject ok(Object data) {
        JsonObject reply = fail("10000", "成功");
        if (data != null) {
            reply.add("data", GSON.toJsonTree(data));
        }
        return reply;
    }

    public static JsonObject okList(Iterable<?> list, int sumCount) {
        JsonObject reply = ok(list);
        reply.addProperty("sumCount", sumCount);
        return reply;
    }

    /** The {sid}/{page} slice of list (pages of sid rows, from 1), with the whole list's size as sumCount. */
    public static JsonObject page(Request r, List<?> list) {
        int size = Integer.parseInt(r.param("sid"));
        int from = Math.min(list.size(), (Integer.parseInt(r.param("page")) - 1) * size);
        return okList(list.subList(from, Math.min(list.size(), from + size)), list.size());
    }

    public static JsonObject fail(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = read(ex.getRequestBody());
            if (path.startsWith(Qiniu.FILES)) {
                Qiniu.serve(ex, URLDecoder.decode(path.substring(Qiniu.FILES.length()), "UTF-8"));
            } else if (path.equals("/") && "POST".equals(ex.getRequestMethod())) {
                Qiniu.upload(ex, body);
            } else if (path.startsWith(BACK_END)) {
                Object reply = backEnd(path.substring(BACK_END.length()), ex.getRequestURI().getRawQuery(), body);
                if (reply == null) {
                    System.out.println("[backend] no route: " + path);
                    send(ex, 404, "application/json", fail("404", "no route").toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    String json = reply instanceof JsonElement ? reply.toString() : GSON.toJson(reply);
                    send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object backEnd(String path, String rawQuery, byte[] bytes) throws UnsupportedEncodingException {
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        JsonObject body = text.isEmpty() ? new JsonObject() : GSON.fromJson(text, JsonObject.class);
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String[] segments = path.split("/", -1);
        for (Map.Entry<String, Function<Request, Object>> route : routes.entrySet()) {
            Map<String, String> params = match(route.getKey().split("/"), segments);
            if (params != null) {
                String error = tokenError;
                if (error != null && !path.startsWith("Token/")) {
                    tokenError = null;
                    return fail(error, "token已失效");
                }
                return route.getValue().apply(new Request(path, params, query, body));
            }
        }
        return null;
    }

    private static Map<String, String> match(String[] pattern, String[] segments) throws UnsupportedEncodingException {
        if (pattern.length != segments.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) {
                params.put(pattern[i].substring(1, pattern[i].length() - 1), URLDecoder.decode(segments[i], "UTF-8"));
            } else if (!pattern[i].equals(segments[i])) {
                return null;
            }
        }
        return params;
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
