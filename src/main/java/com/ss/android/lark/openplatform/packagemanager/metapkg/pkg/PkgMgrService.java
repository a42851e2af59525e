/*
 * Implements IPkgMgrService by delegating to the PackageStorageManager singleton.
 */
package com.ss.android.lark.openplatform.packagemanager.metapkg.pkg;

import android.content.Context;

/** The package manager over {@link PackageStorageManager}. */
public class PkgMgrService implements IPkgMgrService {
    @Override
    public void unInstallOtherVersionPackage(Context context, PackageEntity packageEntity) {
        // The context is unused, since PackageStorageManager finds the files directory itself.
        PackageStorageManager.getInstance().uninstallOtherVersions(packageEntity);
    }
}
