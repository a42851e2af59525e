/*
 * Fetches the used large-attachment space of an account by wrapping an async SDK call in a Single.
 * Each subscription sends one request, and its result or error reaches the subscriber on the main
 * thread.
 */
package com.ss.android.lark.mail.impl.settings.subsetting.attachment

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailGetLargeAttachmentCapacityRequest
import com.bytedance.lark.pb.email.client.v1.MailGetLargeAttachmentCapacityResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.mail.impl.utils.MailSchedulers
import com.ss.android.lark.mail.userscope.rust.MailRustSender
import io.reactivex.Single

/**
 * The space the large attachments of an account take, from the SDK.
 */
object AttachmentCapacityRepository {
    /** The used space in bytes, told on the main thread. */
    @JvmStatic
    fun getUsedCapacity(accountId: String): Single<Long> = Single.create<Long> { emitter ->
        MailRustSender.sendAsync(
            Command.MAIL_GET_LARGE_ATTACHMENT_CAPACITY,
            MailGetLargeAttachmentCapacityRequest.Builder().account_id(accountId),
            object : IGetDataCallback<MailGetLargeAttachmentCapacityResponse> {
                override fun onSuccess(response: MailGetLargeAttachmentCapacityResponse?) {
                    // A null response and a missing field both give 0 bytes.
                    emitter.onSuccess(response?.used_capacity ?: 0L)
                }

                override fun onError(err: ErrorResult) {
                    // If the subscriber has already gone, tryOnError drops the error instead of
                    // sending it to RxJava's global error handler.
                    emitter.tryOnError(err)
                }
            }, MailGetLargeAttachmentCapacityResponse.ADAPTER
        )
    }.observeOn(MailSchedulers.mainThread())
}
