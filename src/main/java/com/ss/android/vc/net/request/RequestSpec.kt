/*
 * Logs under the given name whether a request succeeded or failed; subclasses may add to either
 * callback.
 */
package com.ss.android.vc.net.request

import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.net.callback.NetCallback
import com.ss.android.vc.net.callback.NetError

/** A call's own callback: logs how the named request ended. */
open class RequestSpec<T>(private val name: String) : NetCallback<T> {
    override fun onSuccess(data: T) {
        VCLogHelper.logInfo("RequestSpec", "$name success")
    }

    /**
     * Only the code and message are logged, never the display message.
     */
    override fun onError(error: NetError) {
        VCLogHelper.logInfo("RequestSpec", "$name failed: ${error?.errorMessage()}")
    }
}
