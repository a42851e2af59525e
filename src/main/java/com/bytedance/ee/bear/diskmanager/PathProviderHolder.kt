package com.bytedance.ee.bear.diskmanager

import com.bytedance.ee.bear.diskmanager.dirs.UserDiskDirs
import com.obralix.lark.platform.component.storage.file.dirs.UniPathProvider

/** Where the documents' per-user key-value stores live: the user's files folder. */
object PathProviderHolder {
    @JvmStatic
    fun getPathProvider(): UniPathProvider = UserDiskDirs.secondaryInstance
}
