package com.ss.android.lark.mail.impl.message.view.feed

import com.bytedance.lark.pb.email.client.v1.MailFromChangeResponse
import com.ss.android.lark.mail.impl.core.Watchers

/**
 * Told when messages of a followed sender's feed card change. A sender calls onFromMessageChange
 * on the notifier, which tells every registered watcher.
 */
abstract class FromChangeWatcher {
    abstract fun onFromChanged(feedCardId: String, messageMetas: List<MailFromChangeResponse.MessageMeta>)

    fun onFromMessageChange(feedCardId: String?, messageMetas: List<MailFromChangeResponse.MessageMeta>?) {
        if (feedCardId != null && messageMetas != null) {
            onFromChanged(feedCardId, messageMetas)
        }
    }

    /** The notifier that Watchers hands to senders. */
    class Notifier : FromChangeWatcher() {
        override fun onFromChanged(feedCardId: String, messageMetas: List<MailFromChangeResponse.MessageMeta>) =
            Watchers.watchersOf(FromChangeWatcher::class.java).forEach { it.onFromChanged(feedCardId, messageMetas) }
    }
}
