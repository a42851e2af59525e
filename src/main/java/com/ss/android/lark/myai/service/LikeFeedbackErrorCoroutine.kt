/*
 * Forwards an error result for a like-feedback request to the callback it was built with, through
 * its onError method.
 */
package com.ss.android.lark.myai.service

import com.bytedance.lark.pb.im.v1.CreateAILikeFeedbackResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback

internal class LikeFeedbackErrorCoroutine(private val callback: IGetDataCallback<CreateAILikeFeedbackResponse>) {
    internal fun run(result: ErrorResult) {
        callback.onError(result)
    }
}
