package com.ss.android.lark.biz.im.api.extension

/**
 * One module's IM extensions; the app's service table lists the modules' implementations, and
 * ImExtensionService gathers what they give for a type.
 */
interface ImExtension {
    /** The module's extensions of the given type (none by default). */
    fun getExtensions(type: ImExtensionType): List<Any> = emptyList()
}
