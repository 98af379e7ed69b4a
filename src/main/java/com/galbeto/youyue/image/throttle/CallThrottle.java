package com.galbeto.youyue.image.throttle;

/**
 * A true result from shouldThrottle means skip the call. Entries are matched by the key's
 * toString(), and only the 20 most recently added keys keep their timing.
 */
public class CallThrottle {
    private static BoundedQueue<ThrottleEntry> recentCalls = new BoundedQueue<ThrottleEntry>(20);

    // Without a key, the calling method's name is used as the key
    public static boolean shouldThrottle(Object key) {
        String method;

        if (key == null) {
            StackTraceElement e[] = Thread.currentThread().getStackTrace();
            method = e[2].getMethodName();
        } else {
            method = key.toString();
        }

        for (ThrottleEntry throttleEntry : recentCalls.toList()) {
            if (throttleEntry.getKey().equals(method)) {
                return throttleEntry.allow();
            }
        }

        ThrottleEntry entry = new ThrottleEntry(method);
        recentCalls.add(entry);
        return entry.allow();
    }

}
