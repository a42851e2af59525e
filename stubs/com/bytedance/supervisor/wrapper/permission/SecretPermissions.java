package com.bytedance.supervisor.wrapper.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.bytedance.supervisor.token.Token;
import com.bytedance.supervisor.token.TokenPolicy;
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException;

/**
 * Stand-in for the maker's privacy-supervisor permission wrapper: checks the token against
 * {@link TokenPolicy}, then asks the system for the permissions.
 */
public class SecretPermissions {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, Token token)
            throws SensitiveAPIException {
        TokenPolicy.check(token);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
