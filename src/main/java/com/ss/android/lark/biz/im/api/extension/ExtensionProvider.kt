package com.ss.android.lark.biz.im.api.extension

/** Provides the extensions of one kind for a parameter. */
interface ExtensionProvider<P, R> {
    fun getContentProviders(param: P): R
}
