package com.ss.android.lark.openplatform.packagemanager.metapkg.pkg;

import android.content.Context;

import com.bytedance.ee.lark.infra.sandbox.context.IBaseService;

/** Manages an app's installed packages. */
public interface IPkgMgrService extends IBaseService {
    /** Removes the app's installed versions other than the entity's. */
    void unInstallOtherVersionPackage(Context context, PackageEntity packageEntity);
}
