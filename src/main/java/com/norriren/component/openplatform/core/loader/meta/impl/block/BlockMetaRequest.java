package com.norriren.component.openplatform.core.loader.meta.impl.block;

import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsMetaLoadEntity;
import com.tt.refer.common.base.AppType;

/** What block meta requests ask for. */
public class BlockMetaRequest {
    /** A block to load, by app id, within the kind of app that hosts it. */
    public static class BlockLoadEntity extends AbsMetaLoadEntity {
        private final AppType appType;

        public BlockLoadEntity(String appId, AppType appType) {
            super(appId, appId);
            this.appType = appType;
        }

        public AppType getAppType() {
            return appType;
        }
    }
}
