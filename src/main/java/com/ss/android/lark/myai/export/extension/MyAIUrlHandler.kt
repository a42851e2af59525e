package com.ss.android.lark.myai.export.extension

/** An opener's handling of the links that the My AI page hands out; true when it took the link. */
interface MyAIUrlHandler {
    fun handleUrl(url: String): Boolean
}
