package com.ss.android.lark.passport.signinsdk_api.idp;

import android.content.Context;

/** The identity provider service of a tenant that signs in through its own IDP. */
public interface IdpService {
    /** Fetches IDP tokens for pages that need them. */
    interface TokenProvider {
        void fetchToken(Context context, boolean forceRefresh, IGetIdpTokenCallback<String> callback);
    }

    TokenProvider getTokenProvider();
}
