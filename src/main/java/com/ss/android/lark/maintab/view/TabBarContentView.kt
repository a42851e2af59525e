package com.ss.android.lark.maintab.view

import android.view.View

/** A view whose content the navigation's bottom sheet can show. */
interface TabBarContentView {
    fun contentView(): View
}
