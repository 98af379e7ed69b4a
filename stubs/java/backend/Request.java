// Stands in for the app's own backend server (not a real server's code): one request to the stand-in.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * A request as a route sees it: the path after its service prefix, the {name} segments of the
 * route's pattern, the URL query and the JSON body (empty when none was sent).
 */
public class Request {
    public final String path;
    public final Map<String, String> params;
    public final Map<String, String> query;
    public final JsonObject body;

    Request(String path, Map<String, String> params, Map<String, String> query, JsonObject body) {
        this.path = path;
        this.params = params;
        this.query = query;
        this.body = body;
    }

    /** The body's value under key as text (numbers too), or null when absent or null. */
    public String str(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public String param(String name) {
        return params.get(name);
    }
}
