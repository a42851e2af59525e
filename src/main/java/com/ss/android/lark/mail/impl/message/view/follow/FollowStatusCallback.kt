package com.ss.android.lark.mail.impl.message.view.follow

import com.bytedance.lark.pb.email.client.v1.MailUpdateFollowStatusResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log

/**
 * Told of a follow or unfollow; a failure is logged unless a subclass handles it.
 */
abstract class FollowStatusCallback : IGetDataCallback<MailUpdateFollowStatusResponse> {
    override fun onError(err: ErrorResult) {
        Log.e("FollowStatusCallback", "update follow status failed", err)
    }
}
