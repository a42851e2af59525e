/*
 * Requests block metas through AppMetaRequester. This class supplies the type name "Block", a
 * fresh BlockAppMeta to fill, and the block meta service.
 */
package com.norriren.component.openplatform.core.loader.meta.impl.block;

import com.bytedance.ee.lark.infra.sandbox.context.IAppContext;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.AppMetaRequester;

/** Gets block metas, kept in the block meta store. */
public class BlockMetaFetcher extends AppMetaRequester<BlockAppMeta> {
    public static final String APP_TYPE = "Block";

    public BlockMetaFetcher(BlockMetaService metaService, IAppContext appContext) {
        // The base class takes the context first and the service second, the reverse of this
        // constructor.
        super(appContext, metaService);
    }

    @Override
    public String getAppTypeName() {
        return APP_TYPE;
    }

    @Override
    protected BlockAppMeta createMeta() {
        return new BlockAppMeta();
    }
}
