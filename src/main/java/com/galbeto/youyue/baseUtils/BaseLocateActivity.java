/*
 * Base activity that gets one device location per resume through the AMap client and stores it in
 * SpUtils for subclasses. The client is built in onCreate, started in onResume and stopped in
 * onPause or after the first result. onLocationUpdated fires after the values are saved, so
 * subclasses read longitude, latitude, province, city and area from SpUtils. On a location error
 * fixed fallback values are saved instead, so the callback still runs with all five keys written.
 * It also offers a helper that formats the SHA-1 of the app's signing certificate.
 */
package com.galbeto.youyue.baseUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.galbeto.youyue.common.LogUtils;
import com.galbeto.youyue.common.SpUtils;
import com.galbeto.youyue.common.StatusBarUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public abstract class BaseLocateActivity extends BaseActivity {

    private AMapLocationClient locationClient;

    /**
     * Called after each delivered result, success or fallback, once the five keys are saved.
     */
    protected abstract void onLocationUpdated();

    public AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null result neither saves values nor calls onLocationUpdated, and leaves the
            // client running.
            if (aMapLocation == null) {
                return;
            }

            int aMapLocationErrorCode = aMapLocation.getErrorCode();
            LogUtils.log("地址", "当前定位的返回值是：" + aMapLocationErrorCode);
            double longitude = aMapLocation.getLongitude();
            double latitude = aMapLocation.getLatitude();

            LogUtils.log("地址", "onReceiveLocation: " + aMapLocation.getAddress());
            LogUtils.log("地址", "onReceiveLocation: " + aMapLocation.getCityCode() + "    " + aMapLocation.getCountry());
            LogUtils.log("地址", "onReceiveLocation: " + longitude);
            LogUtils.log("地址", "onReceiveLocation: " + latitude);
            LogUtils.log("地址", "onReceiveLocation: " + aMapLocation.getCity() + "   " + aMapLocation.getProvince() + "  " + aMapLocation.getDistrict() + " ");
            // A non-zero error code means no usable fix, so fixed fallback coordinates and place
            // names are saved and the request is stopped as on success.
            if (aMapLocationErrorCode != 0) {
                LogUtils.log("地址", "amap location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                SpUtils.put(BaseLocateActivity.this, "longitude", "113.33192");
                SpUtils.put(BaseLocateActivity.this, "latitude", "23.156574");
                SpUtils.put(BaseLocateActivity.this, "province", "广东省");
                SpUtils.put(BaseLocateActivity.this, "city", "广州市");
                SpUtils.put(BaseLocateActivity.this, "area", "天河区");
                onLocationUpdated();
                stopLocation();
                return;
            }
            // Coordinates are saved as strings through concatenation with "".
            SpUtils.put(BaseLocateActivity.this, "longitude", longitude + "");
            SpUtils.put(BaseLocateActivity.this, "latitude", latitude + "");

            SpUtils.put(BaseLocateActivity.this, "province", aMapLocation.getProvince());
            SpUtils.put(BaseLocateActivity.this, "city", aMapLocation.getCity());
            SpUtils.put(BaseLocateActivity.this, "area", aMapLocation.getDistrict());

            // Stopped after the first delivered result, so each resume yields one update.
            onLocationUpdated();
            stopLocation();
        }
    };


    /**
     * 获取sha1值
     */
    public static String getSha1Signature(Context context) {
        // Hashes the first signing certificate with SHA-1 and writes each byte as two uppercase
        // hex digits plus a colon, e.g. bytes 0x0A and 0xFF give "0A:FF:"; the final colon is cut,
        // so a 20-byte digest gives 59 characters. Returns null when the package or algorithm is
        // not found.
        String sig = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                // Integer.toHexString drops leading zeros, so 0x0A gives "A" and is padded to
                // "0A".
                if (appendString.length() == 1) hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            sig = hexString.toString();
            return sig.substring(0, sig.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Battery-saving mode with a single latest fix; address data is requested so province, city
     * and district are filled, mock locations are refused and the location cache is off.
     */
    private void initLocationClient() {
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setOnceLocationLatest(true);
        option.setNeedAddress(true);
        option.setMockEnable(false);
        option.setLocationCacheEnable(false);
        locationClient.setLocationOption(option);
        // This listener receives every result from the client.
        locationClient.setLocationListener(locationListener);
    }

    protected void startLocation() {
        // No-op until initLocationClient has run in onCreate.
        if (null != locationClient) {
            locationClient.startLocation();
        }
    }

    protected void stopLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client must exist before onResume calls startLocation.
        initLocationClient();
        //非横屏时固定为竖屏
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        StatusBarUtils.setLightStatusBarMode(this, true);
        StatusBarUtils.setTransparentStatusBar(this);
        if (!StatusBarUtils.trySetLightStatusBarMode(this, true)) {
            StatusBarUtils.setStatusBarColor(this,
                    getResources().getColor(com.galbeto.youyue.R.color.colorWhite));
        }
    }

    @Override
    protected void onDestroy() {
        if (null != locationClient) {
            // The client is released before the rest of the activity is torn down.
            locationClient.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stopped before super.onPause so no fix is requested while paused; onResume starts a new
        // request.
        stopLocation();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startLocation();
    }
}
