/*
 * Wraps a FileContent as a chat view object that exposes the file's MIME, state, transfer progress
 * and speed, encryption flag, preview points, abilities and last-update details as lazily read
 * properties, along with a per-object string-keyed cache of CacheEntry values. isSameContent and
 * each property first call PatchProxy.proxy with quickRedirect, and when the returned result
 * reports isSupported they return its result instead of running their own body. isSameContent
 * reads the properties to decide whether two file VOs hold the same content.
 */
package com.ss.android.lark.chat.base.view.vo.message

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.utils.collection.MapUtils
import com.ss.android.lark.chat.entity.message.content.FileContent
import com.ss.android.lark.chat.entity.message.content.FileState
import com.ss.android.lark.chat.export.vo.ChatContentVo
import com.ss.android.lark.export.entity.PreviewHangPoint
import com.ss.android.lark.tangram.base.cache.CacheEntry

/**
 * 文件消息VO
 */
class FileMessageVo2(content: FileContent) : FileMessageVo<FileContent>(content) {
    companion object {
        /**
         * Exposed as a plain static field, so Java code can read and assign it directly; one value
         * is shared by all instances.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun isSameContent(other: ChatContentVo<*>?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, quickRedirect, false, 148178)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The parent check runs first, so the type check and property reads only happen when the
        // base content already matches; any non-FileMessageVo2, including null, yields false.
        return if (!super.isSameContent(other)) {
            false
        } else if (other !is FileMessageVo2) {
            false
        } else {
            // fileState and fileAbility are compared by reference, so equal but distinct instances
            // count as different. speed, mime and filePath are not compared, so two VOs that
            // differ only in transfer speed are treated as the same content.
            fileState === other.fileState &&
                    progress == other.progress &&
                    isEncrypted == other.isEncrypted &&
                    MapUtils.isEqual(previewHangPoints, other.previewHangPoints) &&
                    fileAbility === other.fileAbility &&
                    lastUpdateTime == other.lastUpdateTime &&
                    lastUpdateChatterName == other.lastUpdateChatterName
        }
    }

    /**
     * 文件MIME
     */
    val mime: String by lazy {
        // Runs only on the first read of mime. The value it returns, from either the proxy or
        // content.mime, is stored and returned on every later read, so a value content reports
        // afterwards is not picked up.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 148163)
        if (result.isSupported) {
            return@lazy result.result as String
        }
        content.mime
    }

    /**
     * 文件本地路径
     */
    private val filePath: String by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 148158)
        if (result.isSupported) {
            return@lazy result.result as String
        }
        // A null path from content becomes an empty string, so readers of filePath never get null.
        content.filePath ?: ""

    }

    /**
     * 文件当前状态
     */
    val fileState: FileState by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 148159)
        if (result.isSupported) {
            return@lazy result.result as FileState
        }
        content.fileState
    }

    /**
     * 文件上传/下载进度
     */
    val progress: Int by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 148165)
        if (result.isSupported) {
            return@lazy result.result as Int
        }
        content.progress
    }

    /**
     * 文件上传/下载速度
     */
    val speed: Long by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 148166)
        if (result.isSupported) {
            return@lazy result.result as Long
        }
        content.speed
    }

    /**
     * 是否是加密文件
     */
    val isEncrypted: Boolean by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 148160)
        if (result.isSupported) {
            return@lazy result.result as Boolean
        }
        content.isEncrypted
    }

    /**
     * 文件预览挂起点
     */
    val previewHangPoints: Map<String, PreviewHangPoint> by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 148164)
        if (result.isSupported) {
            // The proxy's result is cast to LinkedHashMap, not to the declared Map type.
            return@lazy result.result as LinkedHashMap<String, PreviewHangPoint>
        }
        content.previewHangPoints
    }

    /**
     * 文件能力
     */
    val fileAbility: FileContent.FileAbility by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 148157)
        if (result.isSupported) {
            return@lazy result.result as FileContent.FileAbility
        }
        content.fileAbility
    }

    /**
     * 文件最后更新时间
     */
    val lastUpdateTime: Long by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 148162)
        if (result.isSupported) {
            return@lazy result.result as Long
        }
        content.lastUpdateTime
    }

    /**
     * 文件最后修改人名称
     */
    val lastUpdateChatterName: String by lazy {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 148161)
        if (result.isSupported) {
            return@lazy result.result as String
        }
        content.lastUpdateChatterName
    }

    // 按键缓存的对象
    private val cache = HashMap<String, CacheEntry>()

    /**
     * Returns the live map rather than a copy, so entries added or removed by callers are shared
     * by every later caller of this VO.
     */
    fun getCache(): HashMap<String, CacheEntry> {
        return cache
    }
}
