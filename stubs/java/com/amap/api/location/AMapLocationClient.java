// Stand-in for AMap location (a device; the served SDK waits for a location service that isn't here): the client.
// This machine has no location service, so each startLocation reports error 12 to the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable report = () -> {
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(12, "no location service or location permission here"));
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** Options shape a fix; with no location service there is none. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Reports once per call, unlike AMap's client, which by default keeps reporting at its
     * interval until stopLocation.
     */
    public void startLocation() {
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stopLocation() {
        main.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
