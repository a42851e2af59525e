/*
 * Handles app links by pulling the target address out of the link's "origin_url" query parameter
 * and opening it. Targets that MeegoLinkUtils recognizes are opened through its own link flow,
 * tagged with a "from" extra, and any other address goes to the business dependency's web opener.
 * isValid only screens out null or empty input, while handle repeats those checks and also
 * requires the "lark.meego.applink.enable" gate.
 */
package com.ss.android.lark.meego.wrapper.applink;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.applink.AppLink;
import com.ss.android.lark.applink.AppLinkHandler;
import com.ss.android.lark.biz.core.api.UrlParams;
import com.ss.android.lark.meego.support.MeegoCommon;
import com.ss.android.lark.meego.support.MeegoLogger;
import com.ss.android.lark.meego.wrapper.MeegoModule;
import com.ss.android.lark.meego.wrapper.utils.MeegoLinkUtils;

import java.util.HashMap;

public class MeegoAppLinkHandler extends AppLinkHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "AppLinkHandler";

    private static final String PARAM_URL = "origin_url";

    static {
        Covode.recordClassIndex(109022);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isValid(Context context, AppLink appLink) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, appLink}, this, changeQuickRedirect, false, 244933);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (context == null || appLink == null || TextUtils.isEmpty(appLink.getUrl())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean handle(Context context, AppLink appLink) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, appLink}, this, changeQuickRedirect, false, 244934);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Logging happens before any check, so an empty string is logged when the link is null.
        MeegoLogger.info(TAG, "handle " + (appLink == null ? "" : appLink.getUrl()));
        if (!MeegoCommon.FeatureGate.isCurrentEnabled("lark.meego.applink.enable")
                || appLink == null || TextUtils.isEmpty(appLink.getUrl())) {
            return false;
        }

        Uri uri = Uri.parse(appLink.getUrl());
        if (uri == null) {
            return false;
        }
        // getQueryParameter returns the decoded value, so an encoded address in origin_url comes
        // back readable; a link without the parameter yields null and the method returns false.
        String originUrl = uri.getQueryParameter(PARAM_URL);
        if (TextUtils.isEmpty(originUrl)) {
            return false;
        }

        String realUrl = originUrl;
        if (MeegoLinkUtils.isMeegoLink(realUrl)) {
            HashMap<String, String> ex = new HashMap<>();
            ex.put("from", "applink");
            MeegoLinkUtils.openLink(context, realUrl,
                    UrlParams.builder().extras(ex).build());
        } else {
            MeegoModule.getBizDep().openWebUrl(context, realUrl);
        }
        return true;
    }
}
