/*
 * Fetches gadget metas by plugging the gadget app type and GadgetAppInfo into AppMetaRequester.
 */
package com.ss.android.lark.openplatform.packagemanager.metapkg.meta2;

import com.bytedance.ee.lark.infra.sandbox.context.IAppContext;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.AppMetaRequester;
import com.tt.refer.common.base.AppType;

/** Gets gadget metas. */
public class GadgetMetaFetcher extends AppMetaRequester<GadgetAppInfo> {
    public GadgetMetaFetcher(IAppContext appContext) {
        super(appContext);
    }

    @Override
    public String getAppTypeName() {
        // This name is the app type sent to the meta server, and ClickListener passes it on to
        // toPackageEntity, so it is also the package folder name.
        return AppType.GadgetAPP.name();
    }

    @Override
    protected GadgetAppInfo createMeta() {
        return new GadgetAppInfo();
    }
}
