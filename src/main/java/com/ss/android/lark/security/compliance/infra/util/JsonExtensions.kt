package com.ss.android.lark.security.compliance.infra.util

/** The object as JSON. */
fun Any.toJson(): String = GsonUtils.toJson(this)
