package com.ss.android.lark.core.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.widget.FrameLayout;

import com.norriren.component.dybrid.h5api.H5Service;
import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.http.client.HttpClient;
import com.ss.android.lark.biz.core.api.ICoreApi;
import com.ss.android.lark.biz.core.api.IQRCodeScanResultHandler;
import com.ss.android.lark.biz.core.api.UrlParams;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.maincore.BootMileStoneListener;
import com.ss.android.lark.passport_api.IPassportApi;
import com.ss.android.lark.platform.statistics.perf.PerfStatistics;
import com.ss.android.lark.utils.ApiUtils;
import com.ss.android.lark.watermark.Watermark;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

/**
 * The core module's API (ClaymoreHelper serves it for ICoreApi): the main window, URLs, tracing,
 * the shared HTTP client, and the boot milestone listeners.
 */
public class CoreApiImpl implements ICoreApi {
    /** The main window's Activity, as the other modules name it. */
    static final String MAIN_ACTIVITY = "com.ss.android.lark.main.app.MainActivity";
    private static final String TAG = "CoreApiImpl";

    private final List<BootMileStoneListener> bootMileStoneListeners = new CopyOnWriteArrayList<>();
    private volatile HttpClient httpClient;

    @Override
    public HttpClient getLarkHttpClient() {
        if (httpClient == null) {
            synchronized (this) {
                if (httpClient == null) {
                    httpClient = new HttpClient(new OkHttpClient());
                }
            }
        }
        return httpClient;
    }

    @Override
    public boolean isAuthorized() {
        IPassportApi passport = ApiUtils.getApi(IPassportApi.class);
        return passport != null && passport.isLogin();
    }

    @Override
    public H5Service getH5Service() {
        return ApiUtils.getApi(H5Service.class);
    }

    @Override
    public void attachGlobalWatermark(Dialog dialog) {
        if (dialog.getWindow() != null && dialog.getWindow().getDecorView() instanceof FrameLayout) {
            Watermark.inst().attachWatermark((FrameLayout) dialog.getWindow().getDecorView(),
                    attached -> Log.i(TAG, "dialog watermark attached: " + attached));
        }
    }

    @Override
    public boolean isInstanceOfMainActivity(Context context) {
        return context != null && MAIN_ACTIVITY.equals(context.getClass().getName());
    }

    @Override
    public void registerBootMileStoneListener(BootMileStoneListener listener) {
        bootMileStoneListeners.add(listener);
    }

    @Override
    public void launchMainWindow(Context context, String pageName, Bundle bundle) {
        Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), MAIN_ACTIVITY));
        intent.putExtra("page_name", pageName);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Log.w(TAG, "no main window to open " + pageName);
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public boolean openUrl(Context context, String url, UrlParams urlParams) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.getPackageName());
        if (urlParams != null && urlParams.getBundle() != null) {
            intent.putExtras(urlParams.getBundle());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    public void startScanQRCodeActivity(Activity activity, int[] state, IQRCodeScanResultHandler handler) {
        Log.w(TAG, "no QR code scanner page in this build");
    }

    @Override
    public void beginSection(String category, String name, int level) {
        PerfStatistics.beginSection(category + ":" + name, null);
    }

    @Override
    public void endSection() {
        PerfStatistics.endSection();
    }

    @Override
    public void asyncTraceBegin(String category, String name) {
        Trace.beginAsyncSection(category + ":" + name, name.hashCode());
    }

    @Override
    public void asyncTraceEnd(String category, String name) {
        Trace.endAsyncSection(category + ":" + name, name.hashCode());
    }

    @Override
    public void onFeedSyncError(ErrorResult errorResult) {
        Log.e(TAG, "feed sync failed", errorResult);
    }

    @Override
    public String getTTSettingQueryStr() {
        return "device_platform=android&os_version=" + Uri.encode(Build.VERSION.RELEASE)
                + "&device_model=" + Uri.encode(Build.MODEL);
    }
}
