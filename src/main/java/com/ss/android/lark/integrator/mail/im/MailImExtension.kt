package com.ss.android.lark.integrator.mail.im

import com.ss.android.lark.biz.im.api.extension.ImExtension
import com.ss.android.lark.biz.im.api.extension.ImExtensionType
import com.ss.android.lark.mail.impl.feed.MailFeedCardFactory

/** The mail module's IM extensions: the feed card of an external sender's mail. */
class MailImExtension : ImExtension {
    override fun getExtensions(type: ImExtensionType): List<Any> = when (type) {
        ImExtensionType.FEED_CARD_FACTORY -> listOf(MailFeedCardFactory())
        else -> emptyList()
    }
}
