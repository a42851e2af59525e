/*
 * Adapts the IGetDataCallback given to rustOfflineOnline to the coroutine suspended in
 * RustOfflineOnlineTask. A success resumes that coroutine with the SwitchUserResult, and an error
 * resumes it by throwing the ErrorResult.
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class OfflineOnlineCallback(
    private val continuation: Continuation<SwitchUserResult>
) : IGetDataCallback<SwitchUserResult> {
    /**
     * If a patch handles the call, this returns without resuming, and the waiting coroutine is
     * left to the patch.
     */
    fun handleResult(result: SwitchUserResult) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(result),
                this,
                quickRedirect,
                false,
                411541
            ).isSupported
        ) {
            return
        }
        continuation.resume(result)
    }

    override fun onError(err: ErrorResult) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(err),
                this,
                quickRedirect,
                false,
                411542
            ).isSupported
        ) {
            return
        }
        // ErrorResult is a Throwable, so it leaves the suspended task unchanged as the thrown
        // error.
        continuation.resumeWithException(err)
    }

    override fun onSuccess(data: SwitchUserResult) {
        handleResult(data)
    }

    companion object {
        /**
         * The field lives in the companion, so one patch hook serves every instance.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(166871)
        }
    }
}
