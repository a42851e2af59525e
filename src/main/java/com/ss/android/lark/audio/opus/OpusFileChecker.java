/*
 * Reports whether a path holds a file that OpusTools can open: an empty or null path gives false
 * without touching OpusTools, and otherwise a new OpusTools opens the file and only a return of
 * exactly 1 counts as an Opus file.
 */
package com.ss.android.lark.audio.opus;

import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.common.util.opus.OpusTools;

public class OpusFileChecker {
    public static ChangeQuickRedirect patchRedirect;
    private static String timeFormat;

    static {
        Covode.recordClassIndex(64333);
        timeFormat = "%02d:%02d";
    }

    public static boolean isOpusFile(String filePath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, patchRedirect, true, 117732);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (TextUtils.isEmpty(filePath)) {
            return false;
        } else {
            boolean z = false;
            OpusTools opusTools = new OpusTools();
            if (opusTools.openOpusFile(filePath) == 1) {
                z = true;
            }
            // Closing runs after either open result, so the OpusTools instance is closed on both
            // outcomes.
            opusTools.closeOpusFile();
            return z;
        }
    }
}
