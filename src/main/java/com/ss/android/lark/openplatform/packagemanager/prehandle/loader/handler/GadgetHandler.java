/*
 * Handles prehandle loading for gadget apps. It fetches meta through a GadgetMetaFetcher and
 * builds schema entities from the app id. A package is valid only when it has at least one
 * download URL. Before removing other versions of a package, it asks every registered sandbox
 * processor whether a sandbox exists, and it skips the removal if one does.
 */
package com.ss.android.lark.openplatform.packagemanager.prehandle.loader.handler;

import android.content.Context;

import com.bytedance.ee.lark.infra.foundation.log.AppBrandLogger;
import com.bytedance.ee.lark.infra.sandbox.context.IAppContext;
import com.ss.android.lark.gadget.appmodel.sandbox.manager.IAppSandboxEnvProcessor;
import com.ss.android.lark.gadget.appmodel.sandbox.manager.SandboxEnvManager;
import com.ss.android.lark.gadget.monitor.event.GadgetMonitorEvent;
import com.ss.android.lark.openplatform.common.monitor.MonitorEvent;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsAppMeta;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsMetaLoadEntity;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta2.GadgetAppInfo;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta2.GadgetMetaFetcher;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta2.GadgetSchema;
import com.ss.android.lark.openplatform.packagemanager.metapkg.pkg.IPkgMgrService;
import com.ss.android.lark.openplatform.packagemanager.metapkg.pkg.PackageEntity;
import com.ss.android.lark.openplatform.packagemanager.prehandle.preload.SecretPermissionDetail;
import com.ss.android.lark.openplatform.packagemanager.prehandle.task.PrehandleAppInfo;
import com.ss.android.lark.opmonitor.model.OPMonitorCode;

import java.util.List;

public class GadgetHandler extends ClickListener {

    public GadgetHandler(IAppContext context) {
        super(context);
        // Unlike the block handler, the fetcher is built from the context alone, without looking
        // up a meta service.
        this.metaFetcher=new GadgetMetaFetcher(context);
    }

    /**
     * The scan returns true at the first non-null processor that reports an existing sandbox. Null
     * entries are skipped, and an empty processor list gives false.
     */
    private boolean isSandboxExisting(Context context){

        List<IAppSandboxEnvProcessor> list= SandboxEnvManager.getInstance().getProcessors();
        for (IAppSandboxEnvProcessor o:list){
            if(o!=null&&o.hasSandboxExist(context)){
               AppBrandLogger.i(logTag,"has sandBox exist....");
               return true;
            }
        }

        return false;
    }

    @Override
    public AbsMetaLoadEntity createLoadEntity(PrehandleAppInfo entity) {
        return createFetchEntity(entity);
    }

    public GadgetSchema.Entity createFetchEntity(PrehandleAppInfo entity) {
        // The schema entity is built from the app id plus the inherited SecretGroup context, not
        // from the app type.
        return SecretPermissionDetail.buildSchemaEntity(entity.getAppId(), SecretGroup);
    }

    @Override
    public void uninstallOldPackage(Context context, PackageEntity packageEntity) {
        // The service is looked up before the sandbox check, so the lookup runs even when nothing
        // is uninstalled.
        IPkgMgrService pkgMgrService = SecretGroup.findServiceByInterface(IPkgMgrService.class);
        AppBrandLogger.i(logTag,"delete old_version");
        // Other versions are removed only when no processor reports a sandbox; otherwise this call
        // just writes the log line above.
        if(!isSandboxExisting(context)) {
            // Calling toString here means a null packageEntity throws before the uninstall is
            // reached.
            AppBrandLogger.i(logTag,"unInstallOtherVersionPackage packageEntity: ",packageEntity.toString());
            pkgMgrService.unInstallOtherVersionPackage(context, packageEntity);
        }
    }

    public boolean isPackageValid(PackageEntity packageEntity, GadgetAppInfo meta) {
        // The meta is ignored. For example, a null URL list or an empty one gives false, and a
        // list with one URL gives true.
        return null!=packageEntity.getUrls()&&packageEntity.getUrls().size()>0;
    }

    @Override
    public MonitorEvent createMonitor(OPMonitorCode monitorCode, IAppContext appContext) {
        return new GadgetMonitorEvent("op_monitor_event", monitorCode, appContext);
    }

    @Override
    public boolean checkPackage(PackageEntity packageEntity, AbsAppMeta absAppMeta) {
      // The meta must be a GadgetAppInfo, or the cast throws ClassCastException.
      return isPackageValid(packageEntity, (GadgetAppInfo) absAppMeta);
    }
}
