/*
 * Encrypts a string with identifiers taken from the browser dependency. encryptData reads the
 * device, user and login-device ids from BrowserDependencyHolder. It passes the content to
 * CipherUtils with deviceId+userId as one argument and, as the key bytes, a secret derived from
 * loginDeviceId and userId.
 */
package com.bytedance.lark.webview.container.impl.utils;

import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.component.webview.container.dependency.BrowserDependencyHolder;
import com.ss.android.lark.browser.interfaces.IBrowserDependency;
import com.ss.android.lark.log.Log;
import com.obralix.lark.component.logger.location.LogLocation;

import java.nio.charset.StandardCharsets;

public class EncryptUtils {
    public static ChangeQuickRedirect patchRedirect;

    static {
        Covode.recordClassIndex(47284);
    }

    public static String encryptData(String content) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{content}, null, patchRedirect, true, 81661);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Every failure returns an empty string instead of null or an exception, and each case
        // logs its own reason. The dependency is checked before the content, so a missing
        // dependency is reported even when the content is empty.
        IBrowserDependency dependency = BrowserDependencyHolder.getDependency();
        if (dependency == null) {
            LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "EncryptUtils", "38");
            Log.i("EncryptUtils", "can not encrypt data, dependency empty!!");
            return "";
        } else if (TextUtils.isEmpty(content)) {
            LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "EncryptUtils", "34");
            Log.i("EncryptUtils", "can not encrypt data, empty content!!");
            return "";
        } else {
            String deviceId = dependency.getDeviceId();
            String userId = dependency.getUserId();
            String loginDeviceId = dependency.getLoginDeviceId();
            if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(loginDeviceId)) {
                LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "EncryptUtils", "26");
                Log.i("EncryptUtils", "can not encrypt data, info is not enough!!");
                return "";
            }
            // The second argument is plain concatenation: deviceId "d1" and userId "u9" give
            // "d1u9". The derived secret is encoded as UTF-8 bytes.
            return CipherUtils.encrypt(content, deviceId + userId, CipherUtils.deriveSecret(loginDeviceId, userId).getBytes(StandardCharsets.UTF_8));
        }
    }
}
