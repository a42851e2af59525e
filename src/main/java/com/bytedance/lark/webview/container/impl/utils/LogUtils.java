/*
 * Logs a URL only in encrypted form, doing both the encryption and the log call on
 * CoreThreadPool's background handler.
 */
package com.bytedance.lark.webview.container.impl.utils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.thread.CoreThreadPool;
import com.ss.android.lark.log.Log;
import com.obralix.lark.component.logger.location.LogLocation;

public class LogUtils {
    public static ChangeQuickRedirect patchRedirect;

    static {
        Covode.recordClassIndex(47296);
    }

    /**
     * Returns at once, and the log line appears later, so it may interleave with other logs.
     * prefix and url are final so the Runnable can capture them.
     */
    public static void logEncryptedUrl(final String prefix, final String url) {
        if (!PatchProxy.proxy(new Object[]{prefix, url}, null, patchRedirect, true, 81692).isSupported) {
            // Encryption runs off the calling thread
            CoreThreadPool.getBackgroundHandler().post(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                static {
                    Covode.recordClassIndex(47297);
                }

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 81691).isSupported) {
                        // When encryption fails, EncryptUtils returns an empty string, so the line
                        // ends right after encryted_url: and the raw url is never logged.
                        String message = prefix + " encryted_url:" + EncryptUtils.encryptData(url);
                        LogLocation.record("modules/biz/openplatform/webview-container/webview-container/", "LogUtils$1", "14");
                        Log.i("LogUtils", message);
                    }
                }
            });
        }
    }
}
