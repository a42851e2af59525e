package com.bytedance.supervisor.wrapper.c;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.bytedance.supervisor.token.Token;
import com.bytedance.supervisor.wrapper.clipboard.ClipboardManagerWrapper;
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException;

/** The code's obfuscated name for the supervisor's clipboard wrappers: b.a reads the primary clip. */
public final class a_2 {
    private a_2() {
    }

    public static final class b {
        private b() {
        }

        public static ClipData a(ClipboardManager clipboardManager, Token token) throws SensitiveAPIException {
            return ClipboardManagerWrapper.getPrimaryClip(clipboardManager, token);
        }
    }
}
