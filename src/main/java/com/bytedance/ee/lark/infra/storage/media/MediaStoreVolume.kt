package com.bytedance.ee.lark.infra.storage.media

import android.content.Context
import android.provider.MediaStore

/** The MediaStore volume that new media records go to: the device's primary external volume. */
object MediaStoreVolume {
    @JvmStatic
    fun getVolumeName(context: Context): String = MediaStore.VOLUME_EXTERNAL_PRIMARY
}
