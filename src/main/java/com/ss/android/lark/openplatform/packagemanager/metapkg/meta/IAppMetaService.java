package com.ss.android.lark.openplatform.packagemanager.metapkg.meta;

import android.content.Context;

import com.bytedance.ee.lark.infra.sandbox.context.IBaseService;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsAppMeta;

/** Keeps app metas on the device. */
public interface IAppMetaService extends IBaseService {
    /** The kept meta JSON of the identifier, or null. */
    String getMetaJson(Context context, String identifier);

    void saveMeta(Context context, AbsAppMeta meta);

    /** Forgets the kept meta of the identifier when it is of that version. */
    void removeMeta(Context context, String identifier, String version);
}
