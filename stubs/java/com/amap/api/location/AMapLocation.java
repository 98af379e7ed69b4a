// Stand-in for AMap location (a device; the served SDK waits for a location service that isn't here): a result.
// Only failures are made here (no location service), so it has an error and no coordinates or place.
package com.amap.api.location;

/**
 * Unlike AMap's AMapLocation, this does not extend android.location.Location, so it cannot go
 * where a Location is expected.
 */
public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;

    public AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public double getLongitude() {
        return 0;
    }

    public double getLatitude() {
        return 0;
    }

    public String getAddress() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }
}
