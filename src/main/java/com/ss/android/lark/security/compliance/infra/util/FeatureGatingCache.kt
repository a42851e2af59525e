package com.ss.android.lark.security.compliance.infra.util

import java.util.concurrent.ConcurrentHashMap

/** The feature gates that the security modules read once per process. */
object FeatureGatingCache {
    private val cache = ConcurrentHashMap<String, Any?>()

    @JvmStatic
    fun getCache(): MutableMap<String, Any?> = cache
}
