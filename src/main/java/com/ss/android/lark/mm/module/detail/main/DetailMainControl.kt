package com.ss.android.lark.mm.module.detail.main

/** The detail page's main view. */
interface DetailMainControl {
    fun dismissUpdateView()
}
