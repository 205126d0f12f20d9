/*
 * Starts Bluetooth discovery after the list and receiver are set up, and adds one row for each
 * ACTION_FOUND broadcast.
 */
package com.velnoro.geyser;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;

/** Discovers Bluetooth devices and lists each one found by its name and address. */
public class FindingBluetoothActivity extends FindingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(R.layout.activity_finding_bluetooth, BluetoothDevice.ACTION_FOUND);
        // Started after showList so no found device arrives before the receiver is registered.
        BluetoothAdapter.getDefaultAdapter().startDiscovery();
    }

    @Override
    void onFound(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // One row per broadcast, for example "Geyser\n00:11:22:33:44:55".
        adapter.add(device.getName() + "\n" + device.getAddress());
    }
}
