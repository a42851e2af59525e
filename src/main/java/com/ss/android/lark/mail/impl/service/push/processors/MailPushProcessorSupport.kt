/*
 * Handles the cache-invalid push by calling onCacheInvalidChange on the main thread,
 * BasePushProcessor's default.
 */
package com.ss.android.lark.mail.impl.service.push.processors

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailCacheInvalidPush
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.service.push.BasePushProcessor
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.ThreadChangeWatcher

/**
 * The SDK dropped its mail cache; the thread change watchers load their lists again.
 */
class MailPushProcessorSupport : BasePushProcessor<MailCacheInvalidPush>() {
    override fun getCommand(): Command = Command.MAIL_PUSH_CACHE_INVALID

    override fun getAdapter(): ProtoAdapter<MailCacheInvalidPush> = MailCacheInvalidPush.ADAPTER

    override fun onPush(response: MailCacheInvalidPush?) {
        response ?: return
        // The call takes no arguments, so nothing of the decoded message reaches the watcher. The
        // push is only a signal, and any push that decodes and is not null triggers the call.
        Watchers.of(ThreadChangeWatcher::class.java).onCacheInvalidChange()
    }
}
