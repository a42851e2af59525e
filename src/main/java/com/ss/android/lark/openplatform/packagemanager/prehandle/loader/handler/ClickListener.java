/*
 * Base handler that refreshes one app. prehandle always asks the meta server. A valid meta goes
 * through checkPackage, then PackageStorageManager.install, and then the subclass's
 * uninstallOldPackage. Each step's failure maps to one ErrorType on the PrehandleCallback plus one
 * monitor code. All monitor events come from the subclass's createMonitor, tagged with the app id.
 */
package com.ss.android.lark.openplatform.packagemanager.prehandle.loader.handler;

import android.content.Context;

import com.bytedance.ee.lark.infra.foundation.log.AppBrandLogger;
import com.bytedance.ee.lark.infra.sandbox.context.IAppContext;
import com.ss.android.lark.openplatform.common.monitor.MonitorEvent;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.AppMetaRequester;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsAppMeta;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsMetaLoadEntity;
import com.ss.android.lark.openplatform.packagemanager.metapkg.pkg.PackageEntity;
import com.ss.android.lark.openplatform.packagemanager.metapkg.pkg.PackageStorageManager;
import com.ss.android.lark.openplatform.packagemanager.prehandle.enums.ErrorType;
import com.ss.android.lark.openplatform.packagemanager.prehandle.loader.PrehandleCallback;
import com.ss.android.lark.openplatform.packagemanager.prehandle.task.PrehandleAppInfo;
import com.ss.android.lark.opmonitor.model.OPMonitorCode;
import com.ss.android.lark.opmonitor.model.OPMonitorLevel;

/**
 * Prehandles one kind of app: gets the app's meta from the server, checks the package it points
 * at, downloads and installs that package, and lets the kind clear its old versions. Each outcome
 * is reported as a monitor event.
 */
public abstract class ClickListener {
    private static final String DOMAIN = "client.open_platform.prehandle";
    /**
     * Codes 10000 to 10004 in one domain, one for each outcome of prehandle; only a meta failure,
     * a package failure or a download failure is at ERROR level.
     */
    public static final OPMonitorCode PREHANDLE_SUCCESS = new OPMonitorCode(DOMAIN, 10000, OPMonitorLevel.NORMAL, "prehandle success");
    public static final OPMonitorCode META_FAILED = new OPMonitorCode(DOMAIN, 10001, OPMonitorLevel.ERROR, "meta request failed");
    public static final OPMonitorCode META_INVALID = new OPMonitorCode(DOMAIN, 10002, OPMonitorLevel.WARN, "meta invalid");
    public static final OPMonitorCode PACKAGE_INVALID = new OPMonitorCode(DOMAIN, 10003, OPMonitorLevel.ERROR, "package invalid");
    public static final OPMonitorCode DOWNLOAD_FAILED = new OPMonitorCode(DOMAIN, 10004, OPMonitorLevel.ERROR, "package download failed");

    /** The app context the handler works in. */
    protected final IAppContext SecretGroup;
    protected final String logTag;
    /**
     * The constructor leaves this null; a subclass must assign it before prehandle runs. The
     * subclass's requester sets both the meta kind and the app type name used for the package.
     */
    protected AppMetaRequester metaFetcher;

    /**
     * The log tag is the concrete subclass's simple name.
     */
    protected ClickListener(IAppContext context) {
        this.SecretGroup = context;
        this.logTag = getClass().getSimpleName();
    }

    /**
     * Maps the task's app info to the request that the meta fetcher understands.
     */
    public abstract AbsMetaLoadEntity createLoadEntity(PrehandleAppInfo entity);

    public abstract MonitorEvent createMonitor(OPMonitorCode monitorCode, IAppContext appContext);

    /** Whether the package the meta points at can be installed. */
    public abstract boolean checkPackage(PackageEntity packageEntity, AbsAppMeta absAppMeta);

    /**
     * Called only after a successful install, with the newly installed entity.
     */
    public abstract void uninstallOldPackage(Context context, PackageEntity packageEntity);

    @SuppressWarnings("unchecked")
    public void prehandle(final PrehandleAppInfo info, final PrehandleCallback<AbsAppMeta> callback) {
        final Context context = SecretGroup.getApplicationContext();
        // REQUEST_REMOTE skips the local store, yet the requester still saves the fetched meta
        // there.
        metaFetcher.requestMeta(context, createLoadEntity(info), AppMetaRequester.REQUEST_REMOTE,
                new AppMetaRequester.Callback<AbsAppMeta>() {
                    @Override
                    public void onRequestAppMetaSuccess(int requestType, AbsAppMeta meta) {
                        // The caller gets the meta before the install starts; the outcome follows
                        // through onError or onSuccess.
                        callback.onMetaLoaded(meta);
                        installPackage(context, info, meta, callback);
                    }

                    @Override
                    public void onRequestAppMetaFail(int requestType, String errorCode, String errorMsg) {
                        report(META_FAILED, info);
                        callback.onError(ErrorType.META_ERROR, errorCode, errorMsg);
                    }

                    @Override
                    public void onAppMetaInvalid(int requestType, AbsAppMeta meta, int status) {
                        // The meta's status number becomes the error code string, e.g. status 3
                        // gives "3".
                        report(META_INVALID, info);
                        callback.onError(ErrorType.META_INVALID, String.valueOf(status), "app may not be opened");
                    }
                });
    }

    private void installPackage(Context context, PrehandleAppInfo info, AbsAppMeta meta,
            PrehandleCallback<AbsAppMeta> callback) {
        // The package type comes from the fetcher, so it matches the app type used for the meta
        // request and for the install folder.
        PackageEntity packageEntity = meta.toPackageEntity(metaFetcher.getAppTypeName());
        if (!checkPackage(packageEntity, meta)) {
            report(PACKAGE_INVALID, info);
            callback.onError(ErrorType.PACKAGE_INVALID, "package_invalid", packageEntity.toString());
            return;
        }
        String path;
        try {
            path = PackageStorageManager.getInstance().install(packageEntity);
        } catch (Exception e) {
            AppBrandLogger.e(logTag, "download failed", e);
            report(DOWNLOAD_FAILED, info);
            callback.onError(ErrorType.DOWNLOAD_ERROR, "download_failed", String.valueOf(e.getMessage()));
            return;
        }
        // Old versions are removed only after the new one is installed, so a failed download
        // leaves the previous versions in place.
        uninstallOldPackage(context, packageEntity);
        report(PREHANDLE_SUCCESS, info);
        callback.onSuccess(info.getAppId(), path);
    }

    /**
     * Builds and flushes a separate event on each call, tagged with the app id under "app_id".
     */
    private void report(OPMonitorCode code, PrehandleAppInfo info) {
        MonitorEvent event = createMonitor(code, SecretGroup);
        event.addCategoryValue("app_id", info.getAppId());
        event.flush();
    }
}
