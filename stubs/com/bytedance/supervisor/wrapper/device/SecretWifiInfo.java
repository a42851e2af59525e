package com.bytedance.supervisor.wrapper.device;

import android.net.wifi.WifiInfo;

import com.bytedance.supervisor.token.Token;
import com.bytedance.supervisor.token.TokenPolicy;
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException;

/**
 * Stand-in for the maker's privacy-supervisor Wi-Fi info wrapper: checks the token against
 * {@link TokenPolicy}, then calls the system getter.
 */
public class SecretWifiInfo {
    public static String getBssid(WifiInfo info, Token token) throws SensitiveAPIException {
        TokenPolicy.check(token);
        return info.getBSSID();
    }

    public static String getSsid(WifiInfo info, Token token) throws SensitiveAPIException {
        TokenPolicy.check(token);
        return info.getSSID();
    }

    public static String getMacAddress(WifiInfo info, Token token) throws SensitiveAPIException {
        TokenPolicy.check(token);
        return info.getMacAddress();
    }
}
