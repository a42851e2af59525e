package com.bytedance.supervisor.wrapper.content;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import com.bytedance.supervisor.token.Token;
import com.bytedance.supervisor.token.TokenPolicy;
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException;

/**
 * Stand-in for the maker's privacy-supervisor content resolver wrapper: checks the token against
 * {@link TokenPolicy}, then calls the resolver.
 */
public class SecretContentResolver {
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs,
            CancellationSignal cancellationSignal, Token token) throws SensitiveAPIException {
        TokenPolicy.check(token);
        return resolver.query(uri, projection, queryArgs, cancellationSignal);
    }

    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder, Token token) throws SensitiveAPIException {
        TokenPolicy.check(token);
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public static int delete(ContentResolver resolver, Uri uri, String where, String[] selectionArgs, Token token)
            throws SensitiveAPIException {
        TokenPolicy.check(token);
        return resolver.delete(uri, where, selectionArgs);
    }
}
