package com.bytedance.ee.bear.middleground_permission_export.model.cac

/** Gets the answer of an asynchronous CAC check. */
interface CacCheckCallback {
    fun onResult(result: CacCheckResult)
}
