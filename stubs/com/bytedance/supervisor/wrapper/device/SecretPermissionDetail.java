package com.bytedance.supervisor.wrapper.device;

import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.bytedance.supervisor.token.Token;
import com.bytedance.supervisor.token.TokenPolicy;
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException;

import java.util.List;

/**
 * Stand-in for the maker's privacy-supervisor telephony wrapper: checks the token against
 * {@link TokenPolicy}, then calls the system API.
 */
public class SecretPermissionDetail {
    public static List<CellInfo> getAllCellInfo(TelephonyManager manager, Token token) throws SensitiveAPIException {
        TokenPolicy.check(token);
        return manager.getAllCellInfo();
    }
}
