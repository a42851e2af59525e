package com.bytedance.ee.bear.list.dto

/** Versions of the space folder model: in a folder of version 2 and later, deleting is applied for rather than done. */
object FolderVersion {
    const val V1 = 1
    const val V2 = 2

    @JvmStatic
    fun needApplyDelete(folderVersion: Int): Boolean = folderVersion >= V2
}
