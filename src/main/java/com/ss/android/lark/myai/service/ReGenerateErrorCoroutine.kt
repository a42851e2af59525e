/*
 * Forwards an error result for a regenerate request to the callback it was built with, through its
 * onError method.
 */
package com.ss.android.lark.myai.service

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.pb.office_ai.AIChatReGenerateResponse

internal class ReGenerateErrorCoroutine(private val callback: IGetDataCallback<AIChatReGenerateResponse>) {
    internal fun run(result: ErrorResult) {
        callback.onError(result)
    }

}
