package com.bytedance.supervisor.wrapper.media;

import android.content.Intent;

import com.bytedance.supervisor.token.Token;
import com.bytedance.supervisor.token.TokenPolicy;
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException;

/**
 * Stand-in for the maker's privacy-supervisor media scanner wrapper: checks the token against
 * {@link TokenPolicy}, then gives the intent action that asks the media scanner to index a file.
 */
public class SecretMediaScanner {
    @SuppressWarnings("deprecation")
    public static String scanFile(Token token) throws SensitiveAPIException {
        TokenPolicy.check(token);
        return Intent.ACTION_MEDIA_SCANNER_SCAN_FILE;
    }
}
