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
            // A Throwable's trace starts at this method on every runtime, so [1] is the caller.
            StackTraceElement stackTrace[] = new Throwable().getStackTrace();
            method = stackTrace[1].getMethodName();
        } else {
            method = key.toString();
        }

        for (ThrottleEntry throttleEntry : recentCalls.toList()) {
            if (throttleEntry.getKey().equals(method)) {
                return throttleEntry.shouldThrottle();
            }
        }

        ThrottleEntry entry = new ThrottleEntry(method);
        recentCalls.add(entry);
        return entry.shouldThrottle();
    }

}
