package com.ss.android.lark.mm.module.translate

/** The detail page's translate bar. */
interface TranslateControl {
    fun showTranslateBar()

    fun hideTranslateBar()
}
