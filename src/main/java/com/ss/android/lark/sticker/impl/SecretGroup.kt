package com.ss.android.lark.sticker.impl

import com.ss.android.lark.sticker.StickerModuleDependency
import com.ss.android.lark.sticker.dependency.IStickerModuleDependency

/** Makes sure the images of stickers lie in the sticker directory. */
internal object SecretGroup {
    @JvmStatic
    fun prepareStickerFiles(keys: List<String>, resourceDependency: IStickerModuleDependency.ResourceDependency) {
        val dirPath = StickerPathUtils.getStickerDirPath(StickerModuleDependency.getDependency().context)
        resourceDependency.prepareStickerResources(dirPath, keys)
    }
}
