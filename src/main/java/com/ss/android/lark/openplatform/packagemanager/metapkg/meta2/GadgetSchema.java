package com.ss.android.lark.openplatform.packagemanager.metapkg.meta2;

import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsMetaLoadEntity;

/** What opens a gadget. */
public class GadgetSchema {
    /** A gadget to load, by its app id (which is also its meta's identifier). */
    public static class Entity extends AbsMetaLoadEntity {
        public Entity(String appId) {
            super(appId, appId);
        }
    }
}
