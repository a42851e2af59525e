/*
 * Turns follow status change pushes into a list of followed mail addresses and hands it to the
 * follow status watchers. Pushes are ignored while the mail-to-feed gate is off. The gate is
 * checked before the null check, so a null push with the gate off still logs an error.
 */
package com.ss.android.lark.mail.impl.service.push

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.FollowStatus
import com.bytedance.lark.pb.email.client.v1.FolloweeInfo
import com.bytedance.lark.pb.email.client.v1.MailFollowStatusChangeResponse
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.MailFeatureGatingKey
import com.ss.android.lark.mail.impl.MailManager
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.message.view.feed.FollowStatusWatcher
import com.ss.android.lark.mail.impl.message.view.feed.FollowedMailAddress

/**
 * 关注状态变更推送处理器
 */
class FollowStatusChangePushProcessor : BasePushProcessor<MailFollowStatusChangeResponse>() {

    override fun getCommand(): Command {
        return Command.MAIL_PUSH_FOLLOW_STATUS_CHANGE
    }

    override fun getAdapter(): ProtoAdapter<MailFollowStatusChangeResponse> {
        return MailFollowStatusChangeResponse.ADAPTER
    }

    override fun onPush(response: MailFollowStatusChangeResponse?) {
        if (!MailManager.getInstance().getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_TO_FEED)) {
            Log.e(TAG, "fg is close")
            return
        }
        if (null == response) {
            return
        }
        val followedAddresses = mutableListOf<FollowedMailAddress>()
        // Only followees identified by an external mail address are kept; the rest are skipped.
        // Each entry's flag is true only for status FOLLOWED, so any other status, including null,
        // maps to false.
        response.followee_list.forEach { followInfo: FolloweeInfo ->
            followInfo.followee_id?.external_mail_address?.let {
                followedAddresses.add(FollowedMailAddress(it.mail_address, followInfo.status == FollowStatus.FOLLOWED))
            }
        }
        // Watchers are not called when no entry qualifies, for example when the followee list is
        // empty.
        if (followedAddresses.isNotEmpty()) {
            Watchers.of(FollowStatusWatcher::class.java).onFollowStatusChange(followedAddresses)
        }
    }

    override fun handleOnMainThread(): Boolean {
        return false
    }

    private companion object {
        private const val TAG = "FollowStatusChangePush"
    }
}
