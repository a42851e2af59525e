/*
 * Measures how long one image request took and reports the result to EmojiLoadReporter under
 * imageKey. The duration is SystemClock.elapsedRealtime() minus startTime, so startTime must come
 * from that same clock. A failure is reported with code -1 and the exception message, and a
 * success with code 0. Both methods return false unless PatchProxy supplies the result.
 */
package com.ss.android.lark.newemoji

import android.os.SystemClock
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.image.api.DataSource
import com.ss.android.lark.image.api.RequestListener
import com.ss.android.lark.image.api.Target

class LoadTimingListener(
    private val startTime: Long,
    private val imageKey: String
) : RequestListener<Any, Any> {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(117361)
        }
    }

    override fun onLoadFailed(
        e: Exception?,
        model: Any?,
        target: Target<Any>?,
        isFirstResource: Boolean
    ): Boolean {
        // The isFirstResource boolean is passed in the argument array as a byte, 1 or 0.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(e, model, target, (if (isFirstResource) 1 else 0).toByte()),
            this,
            quickRedirect,
            false,
            266843
        )
        if (result.isSupported) {
            // When PatchProxy handles the call, its result is returned as the Boolean and nothing
            // is reported.
            return result.result as Boolean
        }
        // Example: a startTime of 10000 and a current elapsedRealtime of 10250 give a delta of 250
        // ms.
        val delta = SystemClock.elapsedRealtime() - startTime
        // If e is null, the message passed is null as well.
        EmojiLoadReporter.report(imageKey, delta, -1, e?.message)
        return false
    }

    override fun onResourceReady(
        resource: Any?,
        model: Any?,
        target: Target<Any>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(resource, model, target, dataSource, (if (isFirstResource) 1 else 0).toByte()),
            this,
            quickRedirect,
            false,
            266842
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        val delta = SystemClock.elapsedRealtime() - startTime
        // Success uses the three-argument report, so no message is passed.
        EmojiLoadReporter.report(imageKey, delta, 0)
        return false
    }
}
