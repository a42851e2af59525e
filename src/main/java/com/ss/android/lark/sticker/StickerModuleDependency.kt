/*
 * Holds the sticker module's dependency in a volatile field, falling back to a built-in default on
 * first read until setDependency replaces it. The default serves sticker images as files named by
 * their key in a given directory: getStickerResources lists the keys already on disk, and
 * prepareStickerResources downloads the missing ones through the image loader and moves them in.
 */
package com.ss.android.lark.sticker

import android.content.Context
import com.ss.android.lark.image.ImageLoader
import com.ss.android.lark.image.api.SimpleTarget
import com.ss.android.lark.log.Log
import com.ss.android.lark.sticker.dependency.IStickerModuleDependency
import com.ss.android.lark.utils.LarkContext
import java.io.File

/**
 * The sticker module's dependency: the app's context, and sticker images kept as files named by
 * their key in a directory, fetched through the image loader when missing.
 */
object StickerModuleDependency {
    private const val TAG = "StickerModuleDependency"

    @Volatile
    private var dependency: IStickerModuleDependency? = null

    @JvmStatic
    fun getDependency(): IStickerModuleDependency = dependency ?: DefaultDependency.also { dependency = it }

    @JvmStatic
    fun setDependency(dependency: IStickerModuleDependency) {
        this.dependency = dependency
    }

    private object DefaultDependency : IStickerModuleDependency {
        override fun getContext(): Context = LarkContext.getApplication()

        override fun getResourceDependency(): IStickerModuleDependency.ResourceDependency = FileResources
    }

    private object FileResources : IStickerModuleDependency.ResourceDependency {
        override fun getStickerResources(dirPath: String, keys: List<String>): Map<String, IStickerModuleDependency.StickerResource> {
            val result = HashMap<String, IStickerModuleDependency.StickerResource>()
            for (key in keys) {
                val file = File(dirPath, key)
                // Keys without a regular file at that path are left out, so the map can hold fewer
                // entries than keys; an empty list gives an empty map.
                if (file.isFile) {
                    result[key] = IStickerModuleDependency.StickerResource(key, file.absolutePath)
                }
            }
            return result
        }

        override fun prepareStickerResources(dirPath: String, keys: List<String>) {
            val dir = File(dirPath)
            // The result is ignored, so an existing directory does not stop the loop.
            dir.mkdirs()
            for (key in keys) {
                if (File(dir, key).isFile) continue
                // Results arrive through a callback, so the files may not exist yet when this
                // method returns.
                ImageLoader.with(getDependency().context).load(key).downloadOnly(object : SimpleTarget<File>() {
                    override fun onResourceReady(resource: File?) {
                        // The download is first moved by rename; only if that fails is it copied
                        // over any existing file, and a warning is logged when there is no file or
                        // the copy is empty.
                        if (resource == null || !resource.renameTo(File(dir, key)) && resource.copyTo(File(dir, key), true).length() == 0L) {
                            Log.w(TAG, "sticker $key not kept")
                        }
                    }
                })
            }
        }
    }
}
