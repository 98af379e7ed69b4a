// Stand-in for AMap location (a device; the served SDK waits for a location service that isn't here): the listener.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
