package com.norriren.component.openplatform.core.loader.meta.impl.webapp;

import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsMetaLoadEntity;

/** What web app meta requests ask for. */
public class WebAppMetaRequest {
    /** A web app to load, by app id. */
    public static class WebAppLoadEntity extends AbsMetaLoadEntity {
        public WebAppLoadEntity(String appId) {
            super(appId, appId);
        }
    }

    /** A web app by its meta's identifier (the app id). */
    public static class Identifier extends AbsMetaLoadEntity {
        public Identifier(String identifier) {
            super(identifier, identifier);
        }
    }
}
