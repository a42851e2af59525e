/*
 * Declares what the web-app module offers other modules: tab page specs, the fragment or tab proxy
 * of a web app, app info delivered asynchronously through WebAppInfoCallback, checks on file
 * types, URLs and API names and debug hosts, and a cleaning task.
 */
package com.norriren.component.webapp_api.interfaces;

import android.content.Context;

import com.ss.android.lark.browser.interfaces.IBrowserTab;
import com.ss.android.lark.diskmanage.clean.CleanTask;
import com.ss.android.lark.maincore.ITitleController;
import com.ss.android.lark.maincore.TabPageSpec;
import com.ss.android.lark.maincore.dto.TabAppInfo;

import java.lang.ref.WeakReference;

/** The web-app module's service: tab pages, app infos, file-type and API settings of web apps. */
public interface IWebApp {
    TabPageSpec createWebAppPageSpec(Context context, ITitleController titleController, TabAppInfo tabAppInfo);

    String getFileTypeByMimeType(String mimeType);

    /**
     * The reference is weak, so it may come back cleared once the page is gone.
     */
    WeakReference<WebAppFragment> getWebAppFragment(String appId);

    void getWebAppInfoAsync(Context context, String appId, WebAppInfoCallback callback);

    IWebTabProxy getWebTabProxy(IBrowserTab browserTab);

    boolean isCurrentFileTypeEnablePreview(String fileType);

    boolean isCurrentUrlEnableCallApi(String url, String apiName);

    boolean isHostInJsDebugWhiteList(String host);

    boolean isWebTabMode(String appId);

    CleanTask getWebDownloadFileCleanTask();
}
