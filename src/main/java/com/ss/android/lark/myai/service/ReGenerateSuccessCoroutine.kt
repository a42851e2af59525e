/*
 * Hands a successful regenerate response to the callback given at construction, through its
 * onSuccess method.
 */
package com.ss.android.lark.myai.service

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.pb.office_ai.AIChatReGenerateResponse

internal class ReGenerateSuccessCoroutine(private val callback: IGetDataCallback<AIChatReGenerateResponse>) {
    internal fun run(result: AIChatReGenerateResponse) {
        callback.onSuccess(result)
    }
}
