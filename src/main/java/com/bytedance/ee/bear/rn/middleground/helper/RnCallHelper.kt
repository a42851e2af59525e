package com.bytedance.ee.bear.rn.middleground.helper

import com.bytedance.ee.log.Logger
import io.reactivex.Flowable

/** Makes one call to the RN panel; a call that fails (the panel not reachable) gives null. */
object RnCallHelper {
    fun call(block: () -> Flowable<String>?): Flowable<String>? {
        return try {
            block()
        } catch (e: Exception) {
            Logger.error("RnCallHelper", "rn call failed", e)
            null
        }
    }
}
