/*
 * Remembers the network the device is on, joins an open network by SSID, and later switches back
 * to the remembered one. All calls go through one WifiManager. connect must run before
 * resetOldWifi, because only connect records oldNetworkId.
 */
package com.belmezo.logistics.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Wi-Fi 小工具：记下当前网络，加入打印机的开放网络，打印完再回到记下的网络。
 */
public class WifiAdmin {

    private final WifiManager wifiManager;
    /** 加入打印机网络前连着的网络，-1 表示没有。 */
    private int oldNetworkId = -1;

    public WifiAdmin(Context context) {
        // Taken from the application context, not from the passed context itself.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /** 当前 Wi-Fi 的 SSID（系统给的带引号），没有时为 null。 */
    public String getSSID() {
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info == null ? null : info.getSSID();
    }

    /** 最近一次扫描里有没有这个网络。 */
    public boolean hasNetwork(String ssid) {
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                if (ssid.equals(result.SSID)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 记下当前网络，再加入开放网络 ssid；成功返回 true。 */
    public boolean connect(String ssid) {
        WifiInfo info = wifiManager.getConnectionInfo();
        // A null connection info is stored as -1, which resetOldWifi treats as no network to
        // return to.
        oldNetworkId = info == null ? -1 : info.getNetworkId();
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID wrapped in double quotes. KeyMgmt.NONE marks the
        // network as open, with no password.
        config.SSID = "\"" + ssid + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        int id = wifiManager.addNetwork(config);
        // addNetwork returns -1 on failure, so enableNetwork runs only with a valid id. Passing
        // true also disables the other networks.
        return id != -1 && wifiManager.enableNetwork(id, true);
    }

    /** 回到加入打印机网络前的网络。 */
    public void resetOldWifi() {
        if (oldNetworkId != -1) {
            wifiManager.enableNetwork(oldNetworkId, true);
        }
    }
}
