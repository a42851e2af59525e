package com.ss.android.vc.framework.ui.immersed

/** The height of the stubs at the page's top (toasts, banners), and its extra. */
class StubHeightInfo(private val stubHeight: Int, private val extraHeight: Int) {
    fun getStubHeight(): Int = stubHeight

    fun getExtraHeight(): Int = extraHeight

    fun getHeight(): Int = stubHeight + extraHeight
}
