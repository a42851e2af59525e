package com.ss.android.lark.maintab

/** The name a tab shows: its own, else the default, else nothing. */
object TabNameFormatter {
    @JvmStatic
    @JvmOverloads
    fun format(name: String?, defaultName: String? = null): String = name?.takeIf { it.isNotBlank() }?.trim() ?: defaultName ?: ""
}
