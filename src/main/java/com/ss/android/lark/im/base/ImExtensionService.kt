package com.ss.android.lark.im.base

import com.bytedance.i18n.claymore.PluginServiceLoader
import com.ss.android.lark.biz.im.api.extension.ImExtension
import com.ss.android.lark.biz.im.api.extension.ImExtensionType

/** The IM extensions of one type, from every module's ImExtension in the app's service table. */
object ImExtensionService {
    @JvmStatic
    fun <T> getExtensions(type: ImExtensionType, clazz: Class<T>): List<T> {
        val result = ArrayList<T>()
        PluginServiceLoader.loadAll(ImExtension::class.java).forEach { extension ->
            extension.getExtensions(type).filterIsInstanceTo(result, clazz)
        }
        return result
    }
}
