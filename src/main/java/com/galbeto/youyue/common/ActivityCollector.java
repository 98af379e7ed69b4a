/*
 * Keeps a static list of the activities that registered themselves, so finishAll can close every
 * screen at once. Each activity must remove itself when it goes away, or the list keeps a
 * reference to it.
 */
package com.galbeto.youyue.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理所有打开的 Activity
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        // Iterates over a copy because finishing can lead to removeActivity changing the list
        // mid-loop, which would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
