/*
 * Handles the third-party OAuth redirect AppLink. handle validates the link, ignores it while the
 * mail tab is hidden, and passes the URL's state parameter with the full URL to handleTokenLogin.
 * That method looks up the OAuth arguments cached under that state, and does nothing if there is
 * no entry. If the top activity is a mail activity, or both client and client-login are enabled,
 * the entry is removed and OAuthLoginHandler completes the login with it. Otherwise the login
 * screen is opened with the URL and state, and the cached entry is left in place.
 */
package com.ss.android.lark.mail.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle;
import com.ss.android.lark.applink.AppLink;
import com.ss.android.lark.applink.AppLinkHandler;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.MailModule;
import com.ss.android.lark.mail.impl.MailManager;
import com.ss.android.lark.mail.impl.client.ThirdClient.Login.OAuthLoginHandler;
import com.ss.android.lark.mail.impl.entity.OAuthArgCache;
import com.ss.android.lark.mail.impl.model.OAuthArgCacheManager;
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator;
import com.ss.android.lark.mail.impl.service.MailLanguageService;
import com.ss.android.lark.mail.impl.view.BaseMailFragmentActivity;
import com.obralix.lark.component.logger.source.ComponentLogger;

/**
 * 三方OAuth认证应用链接处理类
 */
public class TripartiteOAuthLoginAppLinkHandler extends AppLinkHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(107481);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean handle(Context context, AppLink link) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, link}, this, changeQuickRedirect, false, 240555);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ComponentLogger.record("modules/biz/mail/mail/", "TripartiteOAuthLoginAppLinkHandler", "29");
        Log.i("TripartiteOAuthLoginAppLinkHandler", "handle");
        if (context == null || link == null || TextUtils.isEmpty(link.getUrl())) {
            ComponentLogger.record("modules/biz/mail/mail/", "TripartiteOAuthLoginAppLinkHandler", "31");
            Log.e("TripartiteOAuthLoginAppLinkHandler", "handle invalid parameter");
            return false;
        }
        // A hidden mail tab still returns true, so the link counts as handled although nothing is
        // done.
        if (!MailModule.isMailTabVisible()) {
            ComponentLogger.record("modules/biz/mail/mail/", "TripartiteOAuthLoginAppLinkHandler", "34");
            Log.e("TripartiteOAuthLoginAppLinkHandler", "mail tab invisible");
            return true;
        }
        Uri uri = Uri.parse(link.getUrl());
        // state is the key for the cached OAuth arguments; it is null when the parameter is
        // absent.
        String state = uri.getQueryParameter("state");

        // The full URL, not only the state, goes on to the login step.
        handleTokenLogin(state, link.getUrl());
        return true;
    }

    @Override
    public boolean canOpen(Context context, AppLink link) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, link}, this, changeQuickRedirect, false, 240554);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ComponentLogger.record("modules/biz/mail/mail/", "TripartiteOAuthLoginAppLinkHandler", "50");
        Log.i("TripartiteOAuthLoginAppLinkHandler", "canOpen");
        // Uses the same checks as handle, but skips the mail-tab visibility check, so a link can
        // pass here and still be ignored by handle.
        if (context == null || link == null || TextUtils.isEmpty(link.getUrl())) {
            ComponentLogger.record("modules/biz/mail/mail/", "TripartiteOAuthLoginAppLinkHandler", "52");
            Log.e("TripartiteOAuthLoginAppLinkHandler", "canOpen invalid parameter");
            return false;
        }
        return true;
    }

    /**
     * 处理 token 的认证
     *
     * @param state 用于查询本地缓存的 OAuth 参数
     * @param url   AppLink 链接
     */
    private void handleTokenLogin(String state, String url) {
        if (PatchProxy.proxy(new Object[]{state, url}, this, changeQuickRedirect, false, 240556).isSupported) {
            return;
        }
        ComponentLogger.record("modules/biz/mail/mail/", "TripartiteOAuthLoginAppLinkHandler", "64");
        Log.i("TripartiteOAuthLoginAppLinkHandler", "handleTokenLogin");

        // 根据 State 查询缓存查询本地是否有之前的设置
        OAuthArgCache argCache = OAuthArgCacheManager.getInstance().getArgCache(state);
        // An unknown or already-removed state ends the flow silently, so a repeated redirect after
        // a completed login does nothing.
        if (argCache == null) {
            ComponentLogger.record("modules/biz/mail/mail/", "TripartiteOAuthLoginAppLinkHandler", "67");
            Log.i("TripartiteOAuthLoginAppLinkHandler", String.format("handleTokenLogin cannot found argument cache, state: %s", state));
            return;
        }

        ComponentLogger.record("modules/biz/mail/mail/", "TripartiteOAuthLoginAppLinkHandler", "71");
        Log.i("TripartiteOAuthLoginAppLinkHandler",
                String.format("handleTokenLogin get cache, state: %s, provider: %s, accountId: %s, oauth params: %s, fromSetting: %s",
                        state, argCache.getProvider(), argCache.getAccountID(), MailManager.getInstance().isDebug() ? url : null, argCache.getFromSetting()));

        if (TextUtils.isEmpty(url)) {
            ComponentLogger.record("modules/biz/mail/mail/", "TripartiteOAuthLoginAppLinkHandler", "76");
            Log.i("TripartiteOAuthLoginAppLinkHandler", "handleTokenLogin cannot parse oauth params");
            return;
        }

        // The top activity may be any activity and is passed as is to whichever branch runs.
        Activity currentActivity = AppLifecycle.getInstance().getTopActivity();
        // Removing the entry before handleLogin makes the state single-use: a second redirect with
        // the same state hits the null-cache return above.
        if (currentActivity instanceof BaseMailFragmentActivity || (MailLanguageService.getInstance().isClientEnabled() && MailLanguageService.getInstance().isClientLoginEnabled())) {
            // 移除本地持有的 oauth 参数
            OAuthArgCacheManager.getInstance().removeArgCache(state);
            OAuthLoginHandler.handleLogin(currentActivity, argCache, url);
        } else {
            // In this branch the cached arguments stay in place, and state is passed along with
            // the URL.
            MailFeedNavigator.openLogin(currentActivity, url, state);
        }
    }
}
