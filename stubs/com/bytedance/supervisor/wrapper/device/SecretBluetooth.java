package com.bytedance.supervisor.wrapper.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import com.bytedance.supervisor.token.Token;
import com.bytedance.supervisor.token.TokenPolicy;
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException;

import java.util.List;

/**
 * Stand-in for the maker's privacy-supervisor Bluetooth wrapper: checks the token against
 * {@link TokenPolicy}, then calls the system API.
 */
public class SecretBluetooth {
    public static String getAddress(BluetoothDevice device, Token token) throws SensitiveAPIException {
        TokenPolicy.check(token);
        return device.getAddress();
    }

    public static void startScan(BluetoothLeScanner scanner, List<ScanFilter> filters, ScanSettings settings,
            ScanCallback callback, Token token) throws SensitiveAPIException {
        TokenPolicy.check(token);
        scanner.startScan(filters, settings, callback);
    }
}
