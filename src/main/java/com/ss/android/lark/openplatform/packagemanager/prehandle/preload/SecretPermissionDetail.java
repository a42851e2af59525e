package com.ss.android.lark.openplatform.packagemanager.prehandle.preload;

import com.bytedance.ee.lark.infra.sandbox.context.IAppContext;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta2.GadgetSchema;

/** Builds what preloading a gadget asks the meta loader for. */
public final class SecretPermissionDetail {
    private SecretPermissionDetail() {
    }

    public static GadgetSchema.Entity buildSchemaEntity(String appId, IAppContext appContext) {
        return new GadgetSchema.Entity(appId);
    }
}
