/*
 * Handles prehandle loading for block apps. It builds a BlockMetaFetcher from the meta service
 * registered in the given context. It creates block load entities from an app's id and type and
 * emits block monitor events. Every package passes its check, and old packages are never
 * uninstalled, only logged.
 */
package com.ss.android.lark.openplatform.packagemanager.prehandle.loader.handler;

import android.content.Context;

import com.bytedance.ee.lark.infra.foundation.log.AppBrandLogger;
import com.bytedance.ee.lark.infra.sandbox.context.IAppContext;
import com.norriren.component.openplatform.core.block.BlockMonitorEvent;
import com.norriren.component.openplatform.core.loader.meta.impl.block.BlockAppMeta;
import com.norriren.component.openplatform.core.loader.meta.impl.block.BlockMetaFetcher;
import com.norriren.component.openplatform.core.loader.meta.impl.block.BlockMetaRequest;
import com.norriren.component.openplatform.core.loader.meta.impl.block.BlockMetaService;
import com.ss.android.lark.openplatform.common.monitor.MonitorEvent;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.IAppMetaService;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsAppMeta;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsMetaLoadEntity;
import com.ss.android.lark.openplatform.packagemanager.metapkg.pkg.PackageEntity;
import com.ss.android.lark.openplatform.packagemanager.prehandle.task.PrehandleAppInfo;
import com.ss.android.lark.opmonitor.model.OPMonitorCode;

public class BlockHandler extends ClickListener {
    public BlockHandler(IAppContext context) {
        super(context);
        // The cast requires that the IAppMetaService in this context is a BlockMetaService; any
        // other implementation makes the constructor throw ClassCastException.
        BlockMetaService metaService = (BlockMetaService) context.findServiceByInterface(IAppMetaService.class);
        // metaFetcher is an inherited field, set once here and not replaced afterwards.
        this.metaFetcher = new BlockMetaFetcher(metaService, context);
    }


    public BlockMetaRequest.BlockLoadEntity createFetchEntity(PrehandleAppInfo entity) {
        return new BlockMetaRequest.BlockLoadEntity(entity.getAppId(), entity.getAppType());
    }

    @Override
    public AbsMetaLoadEntity createLoadEntity(PrehandleAppInfo entity) {
        // Delegating keeps the return type abstract for the base class, while createFetchEntity
        // still gives callers the concrete BlockLoadEntity.
        return createFetchEntity(entity);
    }

    @Override
    public MonitorEvent createMonitor(OPMonitorCode monitorCode, IAppContext appContext) {
        return new BlockMonitorEvent("op_monitor_event", monitorCode, appContext);
    }

    @Override
    public boolean checkPackage(PackageEntity packageEntity, AbsAppMeta absAppMeta) {
        // The meta passed here must be a BlockAppMeta, or the cast throws.
        return isPackageValid(packageEntity, (BlockAppMeta) absAppMeta);
    }

    @Override
    public void uninstallOldPackage(Context context, PackageEntity packageEntity) {
        // Block packages are left on disk; only a log line is written.
        AppBrandLogger.i(logTag,"block uninstallOldPkg, do nothing");
    }

    public boolean isPackageValid(PackageEntity packageEntity, BlockAppMeta meta) {
        // The result is always true, and neither argument is read, so null package or meta values
        // are accepted.
        return true;//block不做校验
    }

}
