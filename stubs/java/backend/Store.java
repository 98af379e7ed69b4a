// Stands in for the app's own backend server (not a real server's code): its state, in memory.
package backend;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Named tables of JSON records in insertion order ("users" keyed by loginNo; each area adds its
 * own tables, or keys on a user record), one id sequence, and the SMS codes sent per phone.
 */
public class Store {
    private static final Map<String, Map<String, JsonObject>> TABLES = new LinkedHashMap<>();
    private static final AtomicLong SEQUENCE = new AtomicLong();
    static final Map<String, String> SMS_CODES = Collections.synchronizedMap(new LinkedHashMap<>());

    public static synchronized Map<String, JsonObject> table(String name) {
        return TABLES.computeIfAbsent(name, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    public static Map<String, JsonObject> users() {
        return table("users");
    }

    public static JsonObject user(String loginNo) {
        return loginNo == null ? null : users().get(loginNo);
    }

    public static JsonObject userById(String id) {
        synchronized (users()) {
            for (JsonObject u : users().values()) {
                if (u.get("id").getAsString().equals(id)) {
                    return u;
                }
            }
        }
        return null;
    }

    public static String nextId() {
        return String.valueOf(SEQUENCE.incrementAndGet());
    }

    /** The last code sent to phone and not yet used: what the phone's owner would read. */
    public static String smsCode(String phone) {
        return SMS_CODES.get(phone);
    }

    public static synchronized void reset() {
        TABLES.clear();
        SMS_CODES.clear();
        SEQUENCE.set(0);
    }
}
