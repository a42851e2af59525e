package com.bytedance.supervisor.wrapper.device;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.bytedance.supervisor.token.Token;
import com.bytedance.supervisor.token.TokenPolicy;
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException;

import java.util.List;

/**
 * Stand-in for the maker's privacy-supervisor Wi-Fi manager wrapper: checks the token against
 * {@link TokenPolicy}, then calls the system API.
 */
public class SecretGroup {
    public static List<ScanResult> getScanResults(WifiManager manager, Token token) throws SensitiveAPIException {
        TokenPolicy.check(token);
        return manager.getScanResults();
    }

    public static boolean startScan(WifiManager manager, Token token) throws SensitiveAPIException {
        TokenPolicy.check(token);
        return manager.startScan();
    }

    public static List<WifiConfiguration> getConfiguredNetworks(WifiManager manager, Token token)
            throws SensitiveAPIException {
        TokenPolicy.check(token);
        return manager.getConfiguredNetworks();
    }
}
