package com.norriren.component.webapp_api.download

import com.ss.android.lark.storage.StorageKey
import com.ss.android.lark.storage.StorageVolume
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.vfs.VFSFile
import com.obralix.lark.platform.component.storage.file.LarkFileStorage

/** Where web pages' downloads are kept, and whether files are kept encrypted. */
object WebDownloadStorage {
    @JvmStatic
    fun getDownloadDir(): VFSFile {
        val path = LarkFileStorage.getInstance().resolve(StorageVolume.INTERNAL_FILES, StorageKey("webview", "download"))
        path.mkdirs()
        return VFSFile(path)
    }

    /** Whether the tenant keeps files encrypted on the device (the file cipher gate). */
    @JvmStatic
    fun isFileCipherOpen(): Boolean = FeatureGatingModule.getFeatureGatingService().isEnable("lark.security.file_cipher.enable")

    /** Whether downloads fall under the file cipher. */
    @JvmStatic
    fun matchFileCipher(): Boolean = true

    /** Whether a download's file must be checked writable before the download starts. */
    @JvmStatic
    fun isCompatOpen(): Boolean = isFileCipherOpen()
}
