package com.ss.android.lark.passport.signinsdk_api.feature.listener.logout;

/**
 * Why a user was logged out.
 */
public enum LogoutReason {
    PlaceHolder,
    SEC_USER_IP_LIMIT,
    SWITCH_NEXT_FAIL_BY_ERROR_NOT_VERIFY_V2,
    IDP_REFRESH_TOKEN_INVALID_FOR_BROWSER,
    PASSPORT_LOGOUT_JSB;

    /** Whether the logout leaves the passport container as it is (no user goes offline). */
    public boolean isSkipUpdateContainer() {
        return false;
    }

    /** Whether the user is taken offline here even when the server's logout request failed. */
    public boolean getNeedOfflineLogout() {
        return true;
    }
}
