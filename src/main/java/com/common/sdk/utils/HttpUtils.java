/*
 * Collects two device details for network requests: a User-Agent built from the http.agent system
 * property, and the Wi-Fi MAC address. getMacAddress first looks for the wlan0 interface and
 * formats its hardware address. If that fails it falls back to WifiManager, and last to a fixed
 * placeholder. Exceptions at each stage are logged, and the next stage is tried.
 */
package com.common.sdk.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 网络请求用到的设备信息
 */
public class HttpUtils {

    /**
     * 取不到真实地址时使用的地址（Android 6.0 起系统对应用返回的也是它）
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    private HttpUtils() {
    }

    /**
     * 请求头 User-Agent：系统的 http.agent，非 ASCII 可见字符替换为 '?'（OkHttp 不接受）
     */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        // An unset or empty property falls back to "Android".
        if (agent == null || agent.length() == 0) {
            agent = "Android";
        }
        StringBuilder sb = new StringBuilder(agent.length());
        for (int i = 0; i < agent.length(); i++) {
            char c = agent.charAt(i);
            // Only codes 32 to 126 pass. A tab (9) or 'é' (233) becomes '?', so the output is as
            // long as the input.
            sb.append(c > 31 && c < 127 ? c : '?');
        }
        return sb.toString();
    }

    /**
     * 设备 WLAN 的 MAC 地址，形如 "aa:bb:cc:dd:ee:ff"；取不到时为 "02:00:00:00:00:00"
     */
    public static String getMacAddress(Context context) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                // Only the interface named wlan0 (any case) is used; other interfaces are skipped.
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null || address.length == 0) {
                    // break rather than continue: once wlan0 has no address, the scan ends and the
                    // WifiManager stage is tried.
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : address) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // b & 0xff turns the signed byte into 0–255, so byte -1 prints as "ff" and not
                    // as a sign-extended value.
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null && info.getMacAddress() != null) {
                    // Lowercased to match the format built from the interface bytes.
                    return info.getMacAddress().toLowerCase();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DEFAULT_MAC;
    }

}
