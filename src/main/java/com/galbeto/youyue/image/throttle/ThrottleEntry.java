package com.galbeto.youyue.image.throttle;

import java.util.Calendar;

public class ThrottleEntry {

    /**
     * Starting at 0 makes the first shouldThrottle() return false.
     */
    private long lastTime = 0;
    private static final int THROTTLE_INTERVAL_MS = 1000;
    private String key;

    public ThrottleEntry(String key) {
        this.key = key;
    }

    // Returns true while the previous accepted call is less than the interval ago
    public boolean shouldThrottle() {
        long now = Calendar.getInstance().getTimeInMillis();

        // The comparison is strict, so a call exactly 1000 ms after the last accepted one is still
        // throttled.
        if ((now - lastTime) > THROTTLE_INTERVAL_MS) {
            this.lastTime = now;
            return false;
        }

        return true;
    }

    public String getKey() {
        return key;
    }

}
