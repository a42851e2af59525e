/*
 * Implements the browser module's passport interface by forwarding each call to the passport
 * dependency held by the CoreDependencyManager singleton. Through it, the class reads the account,
 * device id, session key and tenant id. Each method first offers its arguments to PatchProxy and,
 * when a patch supports the call, returns the patch's result instead. getIdpToken asks the IDP
 * token provider for a token through an IdpTokenCallback. On result code 3 that callback calls
 * logout here, which signs out with an IdpLogoutCallback. getSessionInfos copies the account's
 * passport session records into the browser module's own SessionInfo type.
 */
package com.ss.android.lark.platform.browser;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.browser.dependency.IBrowserModuleDependency;
import com.ss.android.lark.browser.dto.SessionInfo;
import com.ss.android.lark.core.CoreDependencyManager;
import com.ss.android.lark.monitor.collection.ListMonitor;
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason;
import com.ss.android.lark.passport.signinsdk_api.idp.IdpService;
import com.ss.android.lark.utils.LarkContext;

import java.util.HashMap;
import java.util.Map;

public class BrowserPassportDependency implements IBrowserModuleDependency.IPassportDependency {
    public static ChangeQuickRedirect redirector;
    /**
     * The owning BrowserModuleDependencyImpl. It is stored at construction but not read by any
     * method in this class.
     */
    final BrowserModuleDependencyImpl impl;

    static {
        Covode.recordClassIndex(133227);
    }

    BrowserPassportDependency(BrowserModuleDependencyImpl this$0) {
        this.impl = this$0;
    }

    @Override // com.ss.android.lark.browser.dependency.IBrowserModuleDependency.IPassportDependency
    public WebResourceResponse shouldInterceptRequest(String url, WebView webView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, webView}, this, redirector, false, 304284);
        // The passport layer's response is returned unchanged, null included.
        return proxyResult.isSupported ? (WebResourceResponse) proxyResult.result : CoreDependencyManager.getInstance().getPassportDependency().shouldInterceptRequest(url, webView);
    }

    @Override // com.ss.android.lark.browser.dependency.IBrowserModuleDependency.IPassportDependency
    public Boolean isSuiteCloudPage(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, redirector, false, 304289);
        // The boxed Boolean is returned as is, with no unboxing or default applied.
        return proxyResult.isSupported ? (Boolean) proxyResult.result : CoreDependencyManager.getInstance().getPassportDependency().isSuiteCloudPage(url);
    }

    /**
     * Called by the token callback on code 3. The reason attributes the logout to an invalid IDP
     * refresh token in the browser. Its outcome goes to IdpLogoutCallback, which ignores it.
     */
    public void logout(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, redirector, false, 304285).isSupported) {
            CoreDependencyManager.getInstance().getPassportDependency().getLogoutService().logout(context, true, LogoutReason.IDP_REFRESH_TOKEN_INVALID_FOR_BROWSER, new IdpLogoutCallback(this));
        }
    }

    @Override // com.ss.android.lark.browser.dependency.IBrowserModuleDependency.IPassportDependency
    public void logoutForJsBridge(Context context, IGetDataCallback<String> callback) {
        if (!PatchProxy.proxy(new Object[]{context, callback}, this, redirector, false, 304287).isSupported) {
            // Unlike logout, this uses the passport dependency's own logout with the JS-bridge
            // reason, and the caller's callback receives the outcome.
            CoreDependencyManager.getInstance().getPassportDependency().logout(context, LogoutReason.PASSPORT_LOGOUT_JSB, callback);
        }
    }

    @Override // com.ss.android.lark.browser.dependency.IBrowserModuleDependency.IPassportDependency
    public void invokePassportMethod(Context context, String method, String provideToken, String extraInfo, boolean forceLogout) {
        // The boolean is boxed as a Byte of 1 or 0 only for the PatchProxy argument array. The
        // real call still receives the original boolean.
        if (!PatchProxy.proxy(new Object[]{context, method, provideToken, extraInfo, new Byte(forceLogout ? (byte) 1 : (byte) 0)}, this, redirector, false, 304290).isSupported) {
            CoreDependencyManager.getInstance().getPassportDependency().invokePassportMethod(context, method, provideToken, extraInfo, forceLogout);
        }
    }

    @Override // com.ss.android.lark.browser.dependency.IBrowserModuleDependency.IPassportDependency
    public void getIdpToken(IGetDataCallback<String> callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, redirector, false, 304291).isSupported) {
            IdpService idpService = CoreDependencyManager.getInstance().getPassportDependency().getIdpService();
            // If the IDP service or its token provider is missing, the method returns without
            // touching the callback. The caller then hears neither success nor error.
            if (!(idpService == null || idpService.getTokenProvider() == null)) {
                // The fetch always uses the application context and passes true. Its result
                // reaches the caller only through IdpTokenCallback, which may also trigger logout.
                idpService.getTokenProvider().fetchToken(LarkContext.getApplication(), true, new IdpTokenCallback(this, callback));
            }
        }
    }

    @Override // com.ss.android.lark.browser.dependency.IBrowserModuleDependency.IPassportDependency
    public boolean isLoggedIn() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, 304295);
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : CoreDependencyManager.getInstance().getPassportDependency().getAccount().isLoggedIn();
    }

    @Override // com.ss.android.lark.browser.dependency.IBrowserModuleDependency.IPassportDependency
    public String getUserId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, 304294);
        return proxyResult.isSupported ? (String) proxyResult.result : CoreDependencyManager.getInstance().getPassportDependency().getAccount().getUserId();
    }

    @Override // com.ss.android.lark.browser.dependency.IBrowserModuleDependency.IPassportDependency
    public HashMap<String, SessionInfo> getSessionInfos() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, 304292);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        // Keys are domains. Values are the passport-side SessionInfo, a different type from the
        // browser dto SessionInfo imported above.
        Map<String, com.ss.android.lark.passport.signinsdk_api.account.SessionInfo> sessions = CoreDependencyManager.getInstance().getPassportDependency().getAccount().getSessionInfos();
        // The source map's size is used as the initial capacity of the copy.
        HashMap<String, SessionInfo> builders = new HashMap<>(sessions.size());
        for (String domain : sessions.keySet()) {
            com.ss.android.lark.passport.signinsdk_api.account.SessionInfo sessionInfo = sessions.get(domain);
            // Null entries are skipped, so the copy can be smaller than the source. For example,
            // three domains with one null value yield two entries.
            if (sessionInfo != null) {
                // Only the host URL, session name and session value are carried into the
                // browser-side SessionInfo.
                putLogged(builders, domain, new SessionInfo(sessionInfo.getHostUrl(), sessionInfo.getSessionName(), sessionInfo.getSession()));
            }
        }
        return builders;
    }

    /**
     * A static helper that reports the write to ListMonitor before calling HashMap.put. It returns
     * the previous value for the key, or null if there was none. Having no receiver, it passes
     * null as the target and true to PatchProxy, where instance methods pass this and false.
     */
    public static Object putLogged(HashMap hashMap, Object obj, Object obj2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hashMap, obj, obj2}, null, redirector, true, 304288);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        ListMonitor.onMapWrite(null, (Map) hashMap);
        return hashMap.put(obj, obj2);
    }

    @Override // com.ss.android.lark.browser.dependency.IBrowserModuleDependency.IPassportDependency
    public String getDeviceId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, 304296);
        return proxyResult.isSupported ? (String) proxyResult.result : CoreDependencyManager.getInstance().getPassportDependency().getDeviceId();
    }

    @Override // com.ss.android.lark.browser.dependency.IBrowserModuleDependency.IPassportDependency
    public String getSessionKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, 304293);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String ret = CoreDependencyManager.getInstance().getPassportDependency().getSessionKey();
        // A null key from the passport layer becomes an empty string, so the unpatched path never
        // returns null.
        if (ret == null) {
            return "";
        }
        return ret;
    }

    @Override // com.ss.android.lark.browser.dependency.IBrowserModuleDependency.IPassportDependency
    public String getTenantId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirector, false, 304286);
        // The tenant id is read from the current account with no null handling.
        return proxyResult.isSupported ? (String) proxyResult.result : CoreDependencyManager.getInstance().getPassportDependency().getAccount().getTenantId();
    }
}
