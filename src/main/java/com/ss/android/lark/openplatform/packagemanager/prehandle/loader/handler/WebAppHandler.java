/*
 * Handles prehandle loading for web apps. It fetches meta through a WebAppMetaFetcher and builds
 * load entities from the app id only. It emits events made by WebAppMonitorFactory, and it never
 * uninstalls old packages. When a package check fails, it also deletes the stored meta for that
 * app version.
 */
package com.ss.android.lark.openplatform.packagemanager.prehandle.loader.handler;

import android.content.Context;

import com.bytedance.ee.lark.infra.foundation.log.AppBrandLogger;
import com.bytedance.ee.lark.infra.sandbox.context.IAppContext;
import com.bytedance.ee.webapp.left.monitor.WebAppMonitorFactory;
import com.norriren.component.openplatform.core.loader.meta.impl.webapp.WebAppMeta;
import com.norriren.component.openplatform.core.loader.meta.impl.webapp.WebAppMetaFetcher;
import com.norriren.component.openplatform.core.loader.meta.impl.webapp.WebAppMetaRequest;
import com.ss.android.lark.openplatform.common.monitor.MonitorEvent;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.IAppMetaService;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsAppMeta;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsMetaLoadEntity;
import com.ss.android.lark.openplatform.packagemanager.metapkg.pkg.PackageEntity;
import com.ss.android.lark.openplatform.packagemanager.prehandle.task.PrehandleAppInfo;
import com.ss.android.lark.opmonitor.model.OPMonitorCode;

public class WebAppHandler extends ClickListener {
    public WebAppHandler(IAppContext context) {
        super(context);
        this.metaFetcher = new WebAppMetaFetcher(context);
    }

    public WebAppMetaRequest.WebAppLoadEntity createFetchEntity(PrehandleAppInfo entity) {
        // Only the app id goes into the entity; the app type on the PrehandleAppInfo is not used.
        return new WebAppMetaRequest.WebAppLoadEntity(entity.getAppId());
    }

    @Override
    public AbsMetaLoadEntity createLoadEntity(PrehandleAppInfo entity) {
        return createFetchEntity(entity);
    }

    @Override
    public MonitorEvent createMonitor(OPMonitorCode monitorCode, IAppContext appContext) {
        return WebAppMonitorFactory.createEvent("op_monitor_event", monitorCode, appContext);
    }

    @Override
    public boolean checkPackage(PackageEntity packageEntity, AbsAppMeta absAppMeta) {
        // The meta must be a WebAppMeta, or the cast throws ClassCastException.
        return isPackageValid(packageEntity, (WebAppMeta) absAppMeta);
    }

    @Override
    public void uninstallOldPackage(Context context, PackageEntity packageEntity) {
        // Web app packages are left in place; this override only logs.
        AppBrandLogger.i(logTag,"web app uninstallOldPkg, do nothing");
    }

    public boolean isPackageValid(PackageEntity packageEntity, WebAppMeta meta) {
        // A package counts as valid when its URL list is non-null and holds at least one entry.
        if(null!=packageEntity.getUrls()&&packageEntity.getUrls().size()>0){
            return true;
        }
        // 包无下载地址时移除对应meta
        IAppMetaService appMetaService = SecretGroup.findServiceByInterface(IAppMetaService.class);
        // A failing check has a side effect: it removes the meta matching this identifier and
        // version, so checkPackage is not a pure query, and a later load has to fetch the meta
        // again.
        appMetaService.removeMeta(SecretGroup.getApplicationContext(), meta.getIdentifier(),meta.getAppVersion());
        // The result is false only after the meta removal has been requested.
        return false;
    }
}
