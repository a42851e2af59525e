package com.tt.app.core.meta;

import android.content.Context;

import com.bytedance.ee.lark.infra.sandbox.context.IAppContext;
import com.bytedance.ee.lark.infra.sandbox.context.IBaseService;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.AppMetaService;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.IAppMetaService;
import com.ss.android.lark.openplatform.packagemanager.metapkg.pkg.IPkgMgrService;
import com.ss.android.lark.openplatform.packagemanager.metapkg.pkg.PkgMgrService;

import java.util.HashMap;
import java.util.Map;

/**
 * The app context for loading metas and packages outside a running app: the application context,
 * the app-wide meta store and the package manager. A caller may put another service in place.
 */
public class MetaContext implements IAppContext {
    private final Context context;
    private final Map<Class<?>, IBaseService> services = new HashMap<>();

    public MetaContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        services.put(IAppMetaService.class, new AppMetaService());
        services.put(IPkgMgrService.class, new PkgMgrService());
    }

    public <T extends IBaseService> MetaContext registerService(Class<T> serviceInterface, T service) {
        services.put(serviceInterface, service);
        return this;
    }

    @Override
    public Context getApplicationContext() {
        return context;
    }

    @Override
    public <T extends IBaseService> T findServiceByInterface(Class<T> serviceInterface) {
        return serviceInterface.cast(services.get(serviceInterface));
    }
}
