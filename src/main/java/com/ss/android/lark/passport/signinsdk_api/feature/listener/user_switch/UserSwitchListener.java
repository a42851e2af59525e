package com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch;

/**
 * Told when the foreground user has been switched.
 */
public interface UserSwitchListener {
    void onUserSwitchSuccess(SwitchUserResult result);
}
