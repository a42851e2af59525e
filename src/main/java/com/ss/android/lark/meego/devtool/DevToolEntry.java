/*
 * Static entry points for the Meego developer tool: one opens the tool page, one returns the
 * service looked up through ApiUtils, and one returns the shared config. Each method first asks
 * PatchProxy whether a hot-fix redirect handles the call, and returns the redirect's result in
 * place of its own body when it does.
 */
package com.ss.android.lark.meego.devtool;

import android.content.Context;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.lark.meego.devtool.config.DevToolConfig;
import com.ss.android.lark.meego.devtool.service.DevToolService;
import com.ss.android.lark.meego.devtool.page.MeegoDevToolPage;
import com.ss.android.lark.utils.ApiUtils;

public class DevToolEntry {
    /**
     * PatchProxy reads this in every method below; when a redirect reports isSupported, the method
     * stops there.
     */
    public static ChangeQuickRedirect quickRedirect;

    static {
        Covode.recordClassIndex(108870);
    }

    public static void openDevToolPage(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, quickRedirect, true, 244482).isSupported) return;
        MeegoDevToolPage.start(context);
    }
    public static DevToolService getDevToolService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 244483);
        if (result.isSupported) return (DevToolService) result.result;
        return ApiUtils.getApi(DevToolService.class);
    }

    /**
     *  设置保存域名&&token
     */
    public static DevToolConfig getDevToolConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 244481);
        if (result.isSupported) return (DevToolConfig) result.result;
        // Every call returns the same instance, so values written through it are visible to all
        // callers.
        return DevToolConfig.getInstance();
    }
}
