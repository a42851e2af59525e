package com.bytedance.supervisor.wrapper.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.bytedance.supervisor.token.Token;

/**
 * Stand-in for the maker's privacy-supervisor clipboard wrapper: no policy refuses the call, so
 * the clip goes to the system clipboard.
 */
public class ClipboardWrapper {
    public static void setPrimaryClip(ClipboardManager clipboardManager, ClipData clip, Token token) {
        clipboardManager.setPrimaryClip(clip);
    }
}
