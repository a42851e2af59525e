/*
 * Declares the calls the security compliance modules make into the rest of the app: users and
 * tenant, sign-out and switching, lean mode, lock screen, MFA and page launches. Work that ends
 * later, such as MFA state, sign-out, switching to the next valid user and the lock screen update,
 * answers through an IGetDataCallback. The other methods return their answer directly or return
 * nothing.
 */
package com.ss.android.lark.security.integrator.export;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.http.client.HttpClient;
import com.ss.android.lark.applock.listener.AppLockLeanModeListener;
import com.ss.android.lark.applock.listener.AppLockScreenConfigListener;
import com.ss.android.lark.applock.dto.AppLockUser;
import com.ss.android.lark.maincore.BootMileStoneListener;
import com.ss.android.lark.passport.signinsdk_api.account.User;
import com.ss.android.lark.passport.signinsdk_api.base.policy.PolicyAgreement;
import com.ss.android.lark.passport.signinsdk_api.feature.listener.login.LoginListener;
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutListener;
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason;
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutResult;
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener;
import com.ss.android.lark.passport_api.LoginStatusListener;
import java.util.List;

/**
 * What the security compliance modules need from the rest of the app: the signed-in users and
 * their sessions, sign-out and user switch, the lean mode and lock screen of the IM, the main
 * window, the H5 pages and the MFA of the passport.
 */
public interface ISecurityComplianceModuleDependency {
    void addLeanModeChangeListener(AppLockLeanModeListener listener);

    void addLockScreenConfigListener(AppLockScreenConfigListener listener);

    void attachGlobalWatermark(Dialog dialog);

    /**
     * Answers with an Integer through the callback rather than a return value, and takes the same
     * scope, token and unit arguments as startMfaAuth.
     */
    void checkMfaState(Context context, String scope, String scopeVerifyToken, String unit, IGetDataCallback<Integer> callback);

    /**
     * Both user lists hold passport User objects, and each list has a matching method that returns
     * only its size.
     */
    List<User> getAllUser();

    int getAllUserSize();

    List<User> getAllValidUser();

    int getAllValidUserSize();

    int getCrashCount();

    String getDeviceId();

    /**
     * Returns the app lock's AppLockUser type, while getRealForegroundUser returns a passport
     * User.
     */
    AppLockUser getForegroundUser();

    String getForegroundUserSession();

    HttpClient getLarkHttpClient();

    String getPolicyUrl(PolicyAgreement policyAgreement);

    User getRealForegroundUser();

    String getTenantBrand();

    String getTenantId();

    String getTenantName();

    String getUserId();

    void gotoLeanMode(boolean confirm);

    boolean hasLeanMode();

    boolean hasMeetingOngoing();

    boolean inLeanMode();

    boolean isAuthorized();

    boolean isBoe();

    boolean isChinaMainlandGeo();

    boolean isFeatureGatingEnable(String featureName);

    boolean isFeishuBrand();

    boolean isInstanceOfMainActivity(Context context);

    boolean isLogin();

    boolean isMinutesRecording();

    boolean isPassportActivity(Activity activity);

    boolean isVCActivity(Context context);

    void jumpToSwitchUserListActivity(Context context);

    void launchMainWindow(Context context, String pageName, Bundle bundle);

    /**
     * The sign-out result arrives through the callback.
     */
    void logoutAllUsers(LogoutReason logoutReason, IGetDataCallback<LogoutResult> callback);

    void logoutUser(String userId, LogoutReason logoutReason, IGetDataCallback<LogoutResult> callback);

    /**
     * Differs from the overload above only by the force flag.
     */
    void logoutUser(String userId, LogoutReason logoutReason, boolean force, IGetDataCallback<LogoutResult> callback);

    void openH5Url(Context context, Bundle bundle);

    void registerBootMileStoneListener(BootMileStoneListener listener);

    /**
     * Login, login status, logout and user switch listeners are registered here, and of these only
     * the user switch listener can be unregistered through this interface.
     */
    void registerLoginListener(LoginListener passportLoginListener);

    void registerLoginStatusListener(LoginStatusListener loginStatusListener);

    void registerLogoutListener(LogoutListener listener);

    void registerUserSwitchListener(UserSwitchListener onUserSwitchListener);

    void startMfaAuth(Context context, String scope, String scopeVerifyToken, String unit);

    /**
     * The switch reason is a plain int, and the user that was switched to comes back through the
     * callback.
     */
    void switchToNextValidUser(Context context, int switchReason, IGetDataCallback<User> callback);

    void unregisterUserSwitchListener(UserSwitchListener onUserSwitchListener);

    /**
     * Whether the update took effect arrives as a Boolean through the callback.
     */
    void updateLockScreenState(boolean enableLockScreen, String screenPassword, IGetDataCallback<Boolean> callback);
}
