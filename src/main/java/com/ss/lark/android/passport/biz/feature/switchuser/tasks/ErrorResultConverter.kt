/*
 * Turns any Throwable from the switch-user steps into an ErrorResult. GetUserInfoTask and
 * TenantInfoCallback use it to build the error they report to the switch-user monitor.
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.passport.infra.base.network.error.NetworkErrorConverter
import com.ss.android.lark.passport.signinsdk_api.base.NetworkError

object ErrorResultConverter {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(166883)
    }

    @JvmStatic
    fun toErrorResult(e: Throwable): ErrorResult {
        // A loaded hotfix patch may take over this call.
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(e),
            null,
            quickRedirect,
            true,
            411546
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as ErrorResult
        }
        return when (e) {
            is ErrorResult -> {
                // ErrorResult is itself a Throwable, so an error that is already an ErrorResult
                // comes back unchanged.
                e
            }
            is NetworkError -> {
                // Only the NetworkError's wrapped error is converted, through
                // convertWithDisplayMsg.
                NetworkErrorConverter.convertWithDisplayMsg(e.error)
            }
            else -> {
                // The message may be null. Only an Exception is attached, so an Error such as
                // OutOfMemoryError keeps just its message.
                val builder = ErrorResult.ErrorResultBuilder.newBuilder().message(e.message)
                if (e is Exception) {
                    builder.exception(e)
                }
                builder.build()
            }
        }
    }
}
