package com.bytedance.supervisor.wrapper.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.bytedance.supervisor.token.Token;
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException;

/**
 * Stand-in for the maker's privacy-supervisor clipboard wrapper: no policy refuses the call, so
 * the clip is read from the system clipboard.
 */
public class ClipboardManagerWrapper {
    public static ClipData getPrimaryClip(ClipboardManager clipboardManager, Token token) throws SensitiveAPIException {
        return clipboardManager.getPrimaryClip();
    }
}
