// Stands in for Qiniu cloud storage (not its code): the form upload the app's SDK posts, and the stored files.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A multipart form upload (fields token, key, file) stores the file under its key and answers
 * {"key","hash"}; GET /files/{key} serves it back.
 */
public class Qiniu {
    static final String FILES = "/files/";
    private static final Map<String, byte[]> FILES_BY_KEY = new ConcurrentHashMap<>();
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    /** The bytes uploaded under key, or null. */
    public static byte[] file(String key) {
        return FILES_BY_KEY.get(key);
    }

    static void upload(HttpExchange ex, byte[] body) throws IOException {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        Map<String, byte[]> fields = new HashMap<>();
        // ISO-8859-1 maps each byte to one char, so the file's bytes pass through unchanged.
        for (String part : boundary.find() ? new String(body, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary.group(1))) : new String[0]) {
            int start = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(part);
            if (start > 0 && name.find() && name.start() < start) {
                fields.put(name.group(1), part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        JsonObject reply = new JsonObject();
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        // Only the presence of the token is checked in this stub, and any token is accepted; Qiniu
        // itself rejects an upload whose token is invalid or expired.
        if (fields.get("token") == null || fields.get("file") == null) {
            reply.addProperty("error", fields.get("token") == null ? "token not specified" : "file not specified");
            BackendServer.send(ex, fields.get("token") == null ? 401 : 400, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] file = fields.get("file");
        // This stub's hash is the URL-safe Base64 of the file's plain SHA-1. Qiniu's own hash is
        // computed differently: a prefix byte is added and large files are digested per block.
        String hash = hash(file);
        String key = fields.get("key") == null ? hash : new String(fields.get("key"), StandardCharsets.UTF_8);
        FILES_BY_KEY.put(key, file);
        reply.addProperty("key", key);
        reply.addProperty("hash", hash);
        BackendServer.send(ex, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void serve(HttpExchange ex, String key) throws IOException {
        byte[] file = FILES_BY_KEY.get(key);
        String type = URLConnection.guessContentTypeFromName(key);
        BackendServer.send(ex, file == null ? 404 : 200, type == null ? "application/octet-stream" : type, file == null ? new byte[0] : file);
    }

    private static String hash(byte[] file) {
        try {
            return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(file));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
