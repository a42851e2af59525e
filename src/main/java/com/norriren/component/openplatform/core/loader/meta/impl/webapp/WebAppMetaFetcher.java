/*
 * Requests web app metas through AppMetaRequester. This class supplies the type name "WebApp" and
 * a fresh WebAppMeta to fill, and passes no meta service.
 */
package com.norriren.component.openplatform.core.loader.meta.impl.webapp;

import com.bytedance.ee.lark.infra.sandbox.context.IAppContext;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.AppMetaRequester;

/** Gets web app metas. */
public class WebAppMetaFetcher extends AppMetaRequester<WebAppMeta> {
    public static final String APP_TYPE = "WebApp";

    public WebAppMetaFetcher(IAppContext appContext) {
        super(appContext);
    }

    @Override
    public String getAppTypeName() {
        return APP_TYPE;
    }

    @Override
    protected WebAppMeta createMeta() {
        return new WebAppMeta();
    }
}
