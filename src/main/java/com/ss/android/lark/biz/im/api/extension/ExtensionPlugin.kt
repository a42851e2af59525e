package com.ss.android.lark.biz.im.api.extension

/** A plugin that adds its extensions to the IM module through the given context. */
interface ExtensionPlugin {
    fun registerExtensions(context: ExtensionContext)
}
