/*
 * Carries container flags and an optional drawable resource id that icon producers check before
 * drawing their own icon. loadDefaultBitmap turns that id into a Bitmap through BitmapHelper. It
 * returns null when the id is absent or loading throws, so callers can fall back with ?.
 */
package com.ss.android.lark.docs.icon.entity

import android.graphics.Bitmap
import com.ss.android.lark.docs.icon.bitmap2.BitmapHelper
import com.ss.android.lark.log.Log

/**
 * Icon容器的特殊属性
 *
 * isShortCut 是否是快捷方式
 * isShareFolder 是否属于共享文件夹
 * defaultCustomIcon 默认的自定义ICON
 */
class ContainerInfo(
    val isShortCut: Boolean?,
    val isShareFolder: Boolean?,
    // 特定场景下需要使用定制化的默认ICON
    val defaultCustomIcon: Int? = null
) {
    /**
     * 使用方自行提供的Icon，不参与 equals/hashCode
     */
    var customIcon: Int? = null

    /**
     * These only mirror the constructor properties, null included.
     */
    val shortCut: Boolean? get() = isShortCut
    val shareFolder: Boolean? get() = isShareFolder

    /**
     * 加载 defaultCustomIcon 对应的Bitmap，没有或加载失败时返回null
     */
    fun loadDefaultBitmap(): Bitmap? {
        if (defaultCustomIcon == null) {
            return null
        }
        // Any exception from loading is caught and turned into null, so a bad id makes the caller
        // fall back to its own icon.
        return try {
            BitmapHelper.getBitmapFromResource(defaultCustomIcon)
        } catch (e: Exception) {
            Log.e("ContainerInfo", "")
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContainerInfo) return false

        if (isShortCut != other.isShortCut) return false
        if (isShareFolder != other.isShareFolder) return false
        if (defaultCustomIcon != other.defaultCustomIcon) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, with null adding 0, so equal
        // instances always share a hash.
        var result = isShortCut?.hashCode() ?: 0
        result = 31 * result + (isShareFolder?.hashCode() ?: 0)
        result = 31 * result + (defaultCustomIcon?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "ContainerInfo(isShortCut=$isShortCut, isShareFolder=$isShareFolder, defaultCustomIcon=$defaultCustomIcon)"
    }

    /**
     * Empty companion that lets extension functions be declared on ContainerInfo.Companion.
     */
    companion object
}
