/*
 * Forwards from-change pushes to the from change watchers as a feed card id plus its message
 * metadata, but only while the mail-to-feed gate is on.
 */
package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailFromChangeResponse
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.MailFeatureGatingKey
import com.ss.android.lark.mail.impl.MailManager
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.message.view.feed.FromChangeWatcher

/**
 * From 变更推送处理器
 */
class FromChangePushProcessor : BasePushProcessor<MailFromChangeResponse>() {

    override fun getCommand(): Command {
        return Command.MAIL_PUSH_FROM_CHANGE
    }

    override fun getAdapter(): ProtoAdapter<MailFromChangeResponse> {
        return MailFromChangeResponse.ADAPTER
    }

    override fun onPush(response: MailFromChangeResponse?) {
        // The gate is checked first, so with the gate off even a null push logs an error and
        // returns.
        if (!MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_TO_FEED)) {
            Log.e(TAG, "fg is close")
            return
        }
        if (null == response) {
            return
        }
        // The fields are passed on as decoded, with no check on whether the card id or the
        // metadata list is absent or empty.
        Watchers.of(FromChangeWatcher::class.java).onFromMessageChange(response.feed_card_id, response.message_metas)
    }

    override fun handleOnMainThread(): Boolean {
        return false
    }

    companion object {
        /**
         * The tag text differs from the class name, so search the logs for this string.
         */
        private const val TAG = "FromMessageChangePush"
    }
}
