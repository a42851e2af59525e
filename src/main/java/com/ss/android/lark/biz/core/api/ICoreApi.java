package com.ss.android.lark.biz.core.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.norriren.component.dybrid.h5api.H5Service;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.http.client.HttpClient;
import com.ss.android.lark.maincore.BootMileStoneListener;

/** What the core module offers the others: the main window, URLs, tracing and shared clients. */
public interface ICoreApi {
    HttpClient getLarkHttpClient();

    /** Whether a user is signed in. */
    boolean isAuthorized();

    H5Service getH5Service();

    /** Draws the global watermark over a dialog. */
    void attachGlobalWatermark(Dialog dialog);

    boolean isInstanceOfMainActivity(Context context);

    void registerBootMileStoneListener(BootMileStoneListener listener);

    /** Opens the main window at the named page. */
    void launchMainWindow(Context context, String pageName, Bundle bundle);

    /** Opens url in whatever page handles it; false when none does. */
    boolean openUrl(Context context, String url, UrlParams urlParams);

    /** Starts the scanner; handler gets what it reads. state[0] holds the scan's state. */
    void startScanQRCodeActivity(Activity activity, int[] state, IQRCodeScanResultHandler handler);

    /** Starts a trace section (nested sections end in reverse order). */
    void beginSection(String category, String name, int level);

    void endSection();

    void asyncTraceBegin(String category, String name);

    void asyncTraceEnd(String category, String name);

    /** The feed failed to sync with the server. */
    void onFeedSyncError(ErrorResult errorResult);

    /** The query string the web view kernel fetches its settings with. */
    String getTTSettingQueryStr();
}
