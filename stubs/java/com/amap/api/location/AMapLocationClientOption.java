// Stand-in for AMap location (a device; the served SDK waits for a location service that isn't here): the options
// BaseLocateActivity sets. They only shape a fix, and no fix is made here, so nothing reads them.
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * Only Battery_Saving exists here, while AMap's enum also has Hight_Accuracy and
     * Device_Sensors.
     */
    public enum AMapLocationMode { Battery_Saving }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setOnceLocationLatest(boolean onceLatest) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setMockEnable(boolean mockEnable) {
    }

    public void setLocationCacheEnable(boolean cacheEnable) {
    }
}
