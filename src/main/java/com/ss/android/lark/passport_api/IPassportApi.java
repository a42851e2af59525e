/*
 * Declares the passport module's calls for the rest of the app. It offers synchronous reads of the
 * signed-in user, tenant, device and environment, and registers the listeners told of login
 * status, logout, user switch and login-environment changes. It also starts the asynchronous flows
 * for switching users, logging out and MFA, which report through IGetDataCallback. The interface
 * holds no state; the implementation decides threading and delivery.
 */
package com.ss.android.lark.passport_api;

import android.app.Activity;
import android.content.Context;

import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.passport.signinsdk_api.account.User;
import com.ss.android.lark.passport.signinsdk_api.base.policy.PolicyAgreement;
import com.ss.android.lark.passport.signinsdk_api.env.LoginEnv;
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutListener;
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason;
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutResult;
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener;

import java.util.List;

/**
 * The passport (sign-in) module as the rest of the app sees it: who is signed in, in which tenant
 * and environment, and the login, logout and user-switch flows. The service table names its
 * implementation.
 */
public interface IPassportApi {
    boolean isLogin();

    User getForegroundUser();

    User getUser();

    List<User> getAllUserList();

    List<User> getAllValidUserList();

    String getUserId();

    String getUserName();

    String getAvatarUrl();

    String getTenantId();

    String getTenantName();

    String getTenantBrand();

    int getTenantTag();

    String getUserUnit();

    String getDeviceId();

    String getDevicePlatform();

    /** 1 release, 2 staging, 3 pre-release. */
    int envType();

    boolean isBoe();

    boolean isGuestUser();

    boolean isChinaMainlandGeo();

    boolean isFeishuBrand();

    AccountManager getAccountManager();

    DeviceIdService getDeviceIdService();

    String getPolicyUrl(PolicyAgreement policyAgreement);

    boolean isPassportActivity(Activity activity);

    void addLoginListener(LoginStatusListener listener);

    void registerLogoutListener(LogoutListener listener);

    void registerUserSwitchListener(UserSwitchListener listener);

    void unregisterUserSwitchListener(UserSwitchListener listener);

    void registerLoginEnvChangeListener(LoginEnv.LoginEnvChangeListener listener);

    void jumpToSwitchUserListActivity(Context context);

    /**
     * The user switched to comes back through the callback rather than as a return value.
     */
    void switchToNextValidUser(Context context, int switchReason, IGetDataCallback<User> callback);

    /**
     * Reports a LogoutResult, whose lists name the users logged out and the users left on the
     * device.
     */
    void logoutAllUsers(LogoutReason reason, IGetDataCallback<LogoutResult> callback);

    void logoutUser(String userId, LogoutReason reason, IGetDataCallback<LogoutResult> callback);

    /**
     * The same as the three-argument logoutUser plus a force flag; the interface leaves what force
     * changes to the implementation.
     */
    void logoutUser(String userId, LogoutReason reason, boolean force, IGetDataCallback<LogoutResult> callback);

    void startMfaAuth(Context context, String scope, String scopeVerifyToken, String unit);

    /**
     * Unlike startMfaAuth, which returns nothing, this answers with an Integer through the
     * callback.
     */
    void checkMfaState(Context context, String scope, String scopeVerifyToken, String unit, IGetDataCallback<Integer> callback);

    void reportOneKeyMigrateEvent();

    void setOneKeyMigrateSettingToSPAndResetClearFlag();
}
