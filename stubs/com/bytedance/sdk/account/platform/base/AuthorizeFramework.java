package com.bytedance.sdk.account.platform.base;

/**
 * Stand-in for the maker's account SDK (a sign-in service, not rebuilt): the services registered
 * with it. This app registers none, so getService gives null.
 */
public final class AuthorizeFramework {
    private AuthorizeFramework() {
    }

    public static <T> T getService(Class<T> type) {
        return null;
    }
}
