/*
 * Hands other modules the passport services through one eagerly created singleton.
 * PassportDependency looks up IPassportApi again on every call rather than holding it. Both logout
 * entry points go to logoutAllUsers and adapt its callback: LogoutService reports a boolean, and
 * logout passes on an empty string or the error. invokePassportMethod logs out only when forced.
 * Account reads login state live and builds the session cookie map keyed by the API host, which
 * isSuiteCloudPage also uses for its check.
 */
package com.ss.android.lark.core;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.dynamicconfig.DomainConfigManager;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.passport.signinsdk_api.account.LogoutCallback;
import com.ss.android.lark.passport.signinsdk_api.account.SessionInfo;
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason;
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutResult;
import com.ss.android.lark.passport.signinsdk_api.idp.IdpService;
import com.ss.android.lark.passport_api.AccountManager;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.utils.ApiUtils;

import java.util.HashMap;
import java.util.Map;

/** The core module's dependencies that other modules reach: the passport's. */
public class CoreDependencyManager {
    /**
     * Built when the class loads, so every caller shares one PassportDependency.
     */
    private static final CoreDependencyManager INSTANCE = new CoreDependencyManager();
    private final PassportDependency passportDependency = new PassportDependency();

    public static CoreDependencyManager getInstance() {
        return INSTANCE;
    }

    public PassportDependency getPassportDependency() {
        return passportDependency;
    }

    /** The passport as the core module hands it on, answered by the passport API. */
    public static class PassportDependency {
        private static final String TAG = "CorePassportDependency";
        private static final String SESSION_COOKIE = "session";

        /**
         * Fetched on each use, so the value reflects the API registered at call time.
         */
        private static IPassportApi api() {
            return ApiUtils.getApi(IPassportApi.class);
        }

        /** The passport intercepts no page request. */
        public WebResourceResponse shouldInterceptRequest(String url, WebView webView) {
            return null;
        }

        /** Whether the page is on the app's own API host, where its session cookie applies. */
        public Boolean isSuiteCloudPage(String url) {
            // A null URL, or one that parses without a host, leads to false.
            String host = url == null ? null : Uri.parse(url).getHost();
            String apiHost = DomainConfigManager.getInstance().getHost("api");
            // For example, with API host "a.b", both "a.b" and "x.a.b" match, but "xa.b" does not,
            // because the dot before the API host is required.
            return host != null && apiHost != null && (host.equals(apiHost) || host.endsWith("." + apiHost));
        }

        public LogoutService getLogoutService() {
            // Any success reports true and any error reports false; the error itself is not passed
            // on.
            return (context, force, reason, callback) -> logoutAll(reason, new IGetDataCallback<LogoutResult>() {
                @Override
                public void onSuccess(LogoutResult result) {
                    callback.onResult(true);
                }

                @Override
                public void onError(ErrorResult err) {
                    callback.onResult(false);
                }
            });
        }

        public void logout(Context context, LogoutReason reason, IGetDataCallback<String> callback) {
            logoutAll(reason, new IGetDataCallback<LogoutResult>() {
                @Override
                public void onSuccess(LogoutResult result) {
                    // Success carries an empty string, so the caller learns only that logout
                    // completed.
                    callback.onSuccess("");
                }

                @Override
                public void onError(ErrorResult err) {
                    callback.onError(err);
                }
            });
        }

        private void logoutAll(LogoutReason reason, IGetDataCallback<LogoutResult> callback) {
            api().logoutAllUsers(reason, callback);
        }

        public void invokePassportMethod(Context context, String method, String provideToken, String extraInfo, boolean forceLogout) {
            Log.i(TAG, "passport method " + method + " force logout " + forceLogout);
            // Without forceLogout the call is only logged.
            if (forceLogout) {
                logout(context, LogoutReason.PASSPORT_LOGOUT_JSB, new IGetDataCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                    }

                    @Override
                    public void onError(ErrorResult err) {
                        // The caller of invokePassportMethod gets no callback, so a failed forced
                        // logout surfaces only in the log.
                        Log.e(TAG, "logout failed " + err);
                    }
                });
            }
        }

        /** The tenant signs in with the app's own accounts, not an identity provider. */
        public IdpService getIdpService() {
            return null;
        }

        public Account getAccount() {
            // A fresh Account on each call; its getters read the passport API live, so any
            // instance shows the current state.
            return new Account();
        }

        public String getDeviceId() {
            return api().getDeviceId();
        }

        public String getSessionKey() {
            AccountManager accountManager = api().getAccountManager();
            // Null when the passport has no account manager.
            return accountManager == null ? null : accountManager.getSessionId();
        }

        /** The signed-in account: who, where, and the session cookies its pages get by domain. */
        public class Account {
            public boolean isLoggedIn() {
                return api().isLogin();
            }

            public String getUserId() {
                return api().getUserId();
            }

            public String getTenantId() {
                return api().getTenantId();
            }

            public Map<String, SessionInfo> getSessionInfos() {
                Map<String, SessionInfo> sessions = new HashMap<>();
                String host = DomainConfigManager.getInstance().getHost("api");
                String session = getSessionKey();
                // The map stays empty unless the host, the session and a logged-in user are all
                // present; otherwise it holds one entry keyed by the bare host, with an https
                // origin and the session value.
                if (host != null && session != null && isLoggedIn()) {
                    sessions.put(host, new SessionInfo("https://" + host, SESSION_COOKIE, session));
                }
                return sessions;
            }
        }
    }

    /** Logs the user out. */
    public interface LogoutService {
        /**
         * force, reason and callback carry the logout request, and the callback reports success as
         * a boolean.
         */
        void logout(Context context, boolean force, LogoutReason reason, LogoutCallback callback);
    }
}
