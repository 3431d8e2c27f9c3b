/*
 * Reads the device's network state through Android system services: the first non-loopback IP
 * address, the Wi-Fi MAC address, a coarse connection class, and whether an active network exists,
 * is Wi-Fi, or is roaming. Each method is static and queries the services afresh on every call, so
 * nothing is cached. getNetworkType checks Wi-Fi before the cellular type, so a device on Wi-Fi
 * reports NETWORK_WIFI whatever its cellular radio is doing.
 */
package com.baidu.android.account.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class NetworkUtil {

    /**
     * These are the return codes of getNetworkType. Any cellular type not listed in its switch,
     * such as LTE, comes back as NETWORK_UNKNOW.
     */
    public static final int NETWORK_UNKNOW = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;

    private NetworkUtil() {
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first non-loopback
     * one, which may be IPv4 or IPv6. It returns null when every address is loopback or when a
     * SocketException occurs.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements();) {
                NetworkInterface networkinterface = interfaces.nextElement();
                Enumeration<InetAddress> inetAddress = networkinterface.getInetAddresses();
                while (inetAddress.hasMoreElements()) {
                    InetAddress inetaddress = inetAddress.nextElement();
                    if (!inetaddress.isLoopbackAddress()) {
                        return inetaddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtil.e("", "NetworkStatus", e);
        }
        return null;
    }

    /**
     * Takes the MAC from the current Wi-Fi connection info.
     */
    public static String getLocalMacAddress(Context context) {
        return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
                .getMacAddress();
    }

    /**
     * Examples: on Wi-Fi the result is 1; with Wi-Fi off, EDGE maps to NETWORK_2G, HSPA to
     * NETWORK_3G, and LTE to NETWORK_UNKNOW through the default branch. A missing TelephonyManager
     * also gives NETWORK_UNKNOW.
     */
    public static int getNetworkType(Context context) {
        // check wifi first
        if (isWifiNetworkAvailable(context)) {
            return NETWORK_WIFI;
        }

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;

            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return NETWORK_3G;

            default:
                return NETWORK_UNKNOW;

            }
        }
        return NETWORK_UNKNOW;
    }

    /**
     * True whenever the system reports an active network, without checking that it is connected.
     * isWifiNetworkAvailable, by contrast, requires a connection.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivitymanager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivitymanager == null ? false : (connectivitymanager.getActiveNetworkInfo() != null);
    }

    /**
     * Returns false when there is no connectivity service, no active network, a non-mobile
     * network, or no TelephonyManager.
     */
    public static boolean isNetworkRoaming(Context context) {
        ConnectivityManager connectivitymanager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivitymanager == null) {
            return false;
        }
        NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
        // Roaming is reported only on mobile data, so Wi-Fi always gives false.
        if (networkinfo != null && networkinfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonymanager != null && telephonymanager.isNetworkRoaming()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs all three conditions: an active network, a connected state, and the Wi-Fi type. Wi-Fi
     * that is active but still connecting gives false.
     */
    public static boolean isWifiNetworkAvailable(Context context) {
        ConnectivityManager connectivitymanager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = false;
        if (connectivitymanager != null) {
            NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
            result = (networkinfo != null) && networkinfo.isConnected()
                    && (networkinfo.getType() == ConnectivityManager.TYPE_WIFI);
        }
        return result;
    }

}
