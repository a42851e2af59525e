package com.obralix.lark.emm.impl.clipboard.scope;

import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.utils.ApiUtils;

/** The signed-in user as the clipboard sees it: ids, tenant, and the listeners of user switches. */
public interface UserScope {
    String getTenantId();

    String getTenantName();

    boolean isLoggedIn();

    void registerUserSwitchListener(UserSwitchListener listener);

    default String getUserId() {
        IPassportApi passport = ApiUtils.getApi(IPassportApi.class);
        String userId = passport == null ? null : passport.getUserId();
        return userId == null ? "" : userId;
    }

    default void addUserSwitchListener(UserSwitchListener listener) {
        registerUserSwitchListener(listener);
    }
}
