/*
 * Hands a successful like-feedback response to the callback given at construction, through its
 * onSuccess method.
 */
package com.ss.android.lark.myai.service

import com.bytedance.lark.pb.im.v1.CreateAILikeFeedbackResponse
import com.norriren.framework.callback.IGetDataCallback

internal class LikeFeedbackSuccessCoroutine(private val callback: IGetDataCallback<CreateAILikeFeedbackResponse>) {
    internal fun run(result: CreateAILikeFeedbackResponse) {
        callback.onSuccess(result)
    }
}
