package com.ss.android.lark.browser.dependency;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.browser.dto.SessionInfo;

import java.util.HashMap;

/** What the browser module needs from the rest of the app. */
public interface IBrowserModuleDependency {
    /** The signed-in session that pages run with. */
    interface IPassportDependency {
        WebResourceResponse shouldInterceptRequest(String url, WebView webView);

        Boolean isSuiteCloudPage(String url);

        void logoutForJsBridge(Context context, IGetDataCallback<String> callback);

        void invokePassportMethod(Context context, String method, String provideToken, String extraInfo, boolean forceLogout);

        void getIdpToken(IGetDataCallback<String> callback);

        boolean isLoggedIn();

        String getUserId();

        /** The session cookies that pages get, by domain. */
        HashMap<String, SessionInfo> getSessionInfos();

        String getDeviceId();

        String getSessionKey();

        String getTenantId();
    }

    /** The app's languages and translation settings, as pages read them. */
    interface ILanguageDependency {
        void getCurrentLanguage(IGetDataCallback<Object> callback);

        void getSupportedLanguages(IGetDataCallback<Object> callback);

        void getTranslateSetting(IGetDataCallback<Object> callback);
    }

    /** The documents module's side of the browser's cookies. */
    interface IDocsDependency {
        void onLoginStatusChanged(boolean loggedIn);

        void clearCookies();
    }

    IPassportDependency getPassportDependency();

    ILanguageDependency getLanguageDependency();

    IDocsDependency getDocsDependency();
}
