package com.ss.android.lark.framework.assembly.ttwebview.settings

/**
 * One TT web view setting kept in kv storage: its key and the fields of its value.
 */
data class LocalTtSettings(
    val key: String? = null,
    val message: Map<String, Any>? = null
)
