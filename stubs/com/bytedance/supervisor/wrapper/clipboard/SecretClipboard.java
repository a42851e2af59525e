package com.bytedance.supervisor.wrapper.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.bytedance.supervisor.token.Token;
import com.bytedance.supervisor.token.TokenPolicy;
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException;

/**
 * Stand-in for the maker's privacy-supervisor clipboard wrapper: checks the token against
 * {@link TokenPolicy}, then uses the system clipboard.
 */
public class SecretClipboard {
    public static ClipData getPrimaryClip(ClipboardManager manager, Token token) throws SensitiveAPIException {
        TokenPolicy.check(token);
        return manager.getPrimaryClip();
    }

    public static void setPrimaryClip(ClipboardManager manager, ClipData clip, Token token) throws SensitiveAPIException {
        TokenPolicy.check(token);
        manager.setPrimaryClip(clip);
    }

    @SuppressWarnings("deprecation")
    public static void setText(ClipboardManager manager, CharSequence text, Token token) throws SensitiveAPIException {
        TokenPolicy.check(token);
        manager.setText(text);
    }
}
