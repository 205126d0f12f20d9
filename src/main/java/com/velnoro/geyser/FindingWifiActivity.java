/*
 * Starts a Wi-Fi scan and, on each scan-results broadcast, rebuilds the list from the manager's
 * latest results.
 */
package com.velnoro.geyser;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;

/** Scans for Wi-Fi networks and lists the SSID of each one found. */
public class FindingWifiActivity extends FindingActivity {
    WifiManager wifiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because onFound reads the results from the manager, not from the intent.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        showList(R.layout.activity_finding_wifi, WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        wifiManager.startScan();
    }

    @Override
    void onFound(Intent intent) {
        // The list is refilled from all current results each time, so repeated scans don't stack
        // duplicate rows.
        adapter.clear();
        for (ScanResult result : wifiManager.getScanResults()) {
            adapter.add(result.SSID);
        }
    }
}
