/*
 * Backs IAppMetaService with AppMetaDao, always passing preview false, so these metas share the
 * non-preview keys, keyed by the meta's identifier.
 */
package com.ss.android.lark.openplatform.packagemanager.metapkg.meta;

import android.content.Context;

import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.base.AbsAppMeta;
import com.ss.android.lark.openplatform.packagemanager.metapkg.meta.database.AppMetaDao;

/** The app-wide meta store, kept by {@link AppMetaDao}. */
public class AppMetaService implements IAppMetaService {
    @Override
    public String getMetaJson(Context context, String identifier) {
        return AppMetaDao.getMeta(context, identifier, false);
    }

    @Override
    public void saveMeta(Context context, AbsAppMeta meta) {
        // The version and expire time are stored beside the JSON so that removeMeta can match by
        // version and AppMetaDao.getExpireTime can read the expiry.
        AppMetaDao.saveMeta(context, meta.getIdentifier(), meta.getAppVersion(), meta.toJson(), meta.getExpireTime(), false);
    }

    @Override
    public void removeMeta(Context context, String identifier, String version) {
        AppMetaDao.removeMeta(context, identifier, version, false);
    }
}
