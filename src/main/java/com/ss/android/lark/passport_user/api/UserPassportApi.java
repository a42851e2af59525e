package com.ss.android.lark.passport_user.api;

import com.ss.android.lark.passport.signinsdk_api.feature.listener.login.LoginListener;
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener;

/**
 * The signed-in user's side of passport: its session, and the login and user-switch events.
 */
public interface UserPassportApi {
    String getSession();

    void registerLoginListener(LoginListener listener);

    void registerUserSwitchListener(UserSwitchListener listener);
}
