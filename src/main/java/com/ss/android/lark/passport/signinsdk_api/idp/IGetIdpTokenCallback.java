package com.ss.android.lark.passport.signinsdk_api.idp;

/** Gets an identity provider token: code 0 or 1 success, 3 refresh token invalid, else an error. */
public interface IGetIdpTokenCallback<T> {
    void onTokenResult(T data, int code, String message);
}
