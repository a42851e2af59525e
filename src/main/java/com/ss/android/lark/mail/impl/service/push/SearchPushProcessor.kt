/*
 * Forwards each decoded search-index push whole to MailPushDispatcher, on the main thread by
 * BasePushProcessor's default.
 */
package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailSearchIndexPush
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.mail.impl.service.MailPushDispatcher

/**
 * The search index of an account changed; handed to the push dispatcher.
 */
class SearchPushProcessor : BasePushProcessor<MailSearchIndexPush>() {
    override fun getCommand(): Command = Command.MAIL_PUSH_SEARCH_INDEX

    /**
     * A push this adapter cannot decode is logged and dropped in dispatch, so onPush never runs
     * for it.
     */
    override fun getAdapter(): ProtoAdapter<MailSearchIndexPush> = MailSearchIndexPush.ADAPTER

    override fun onPush(response: MailSearchIndexPush?) {
        response ?: return
        MailPushDispatcher.getInstance().dispatch(response)
    }
}
