/*
 * Reads this app's version code and name from the package manager for its own package. It also
 * finds the device's IPv4 address by walking the network interfaces in the order the system lists
 * them.
 */
package com.galbeto.youyue.common;

import android.content.Context;
import android.content.pm.PackageManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 应用版本信息
 */
public class AppUtils {

    public static long getVersionCode(Context context) {
        try {
            // versionCode is an int widened to long, so callers can store it with
            // SpUtils.put(long).
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is the fallback when the package lookup fails.
            return 0;
        }
    }

    /**
     * 版本名，读不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The first IPv4 address of this device that is not a loopback one, or "" when it has none.
     */
    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Loopback (127.x) and IPv6 addresses are skipped. With both Wi-Fi and mobile
                    // data up, whichever interface is listed first supplies the address.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
