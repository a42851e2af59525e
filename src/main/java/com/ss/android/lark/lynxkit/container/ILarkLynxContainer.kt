package com.ss.android.lark.lynxkit.container

import android.view.View

/** A Lynx view set up by [LarkLynxContainerBuilder], with what its host renders into it. */
interface ILarkLynxContainer {
    fun getLynxView(): View

    /** Sets the page's global props from a JSON object. */
    fun updateGlobalData(globalData: String)

    fun updateSize(widthMeasureSpec: Int, heightMeasureSpec: Int)

    /** Renders the template at a URL (a local file path or a network URL) with its first data. */
    fun render(url: String, initData: String, bizData: Map<String, Any>)

    /** Renders a template bundle with its first data. */
    fun render(template: ByteArray, initData: String, bizData: Map<String, Any>)

    fun updateData(data: String, bizData: Map<String, Any>)

    fun hasRendered(): Boolean

    fun destroy()
}
