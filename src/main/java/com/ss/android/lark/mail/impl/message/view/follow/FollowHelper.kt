/*
 * Sends follow and unfollow requests for an external mail address, with the name to keep for it,
 * and hands the callback the answer. It also gives the small mark shown after a followed sender's
 * name.
 */
package com.ss.android.lark.mail.impl.message.view.follow

import android.app.Activity
import android.graphics.drawable.Drawable
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.FollowStatus
import com.bytedance.lark.pb.email.client.v1.FolloweeID
import com.bytedance.lark.pb.email.client.v1.FolloweeMailAddress
import com.bytedance.lark.pb.email.client.v1.MailUpdateFollowStatusRequest
import com.bytedance.lark.pb.email.client.v1.MailUpdateFollowStatusResponse
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.userscope.rust.MailRustSender
import com.ss.android.lark.utils.UIHelper

/**
 * Follows and unfollows external senders.
 */
object FollowHelper {
    @JvmStatic
    fun updateFollowStatus(activity: Activity?, name: String?, address: String, follow: Boolean, callback: FollowStatusCallback) {
        // The followee is named only by its external mail address.
        val followee = FolloweeID.FolloweeIDBuilder().apply {
            externalMailAddress = FolloweeMailAddress.Builder().mail_address(address).build()
        }.build()
        val request = MailUpdateFollowStatusRequest.Builder()
            .followee_id(followee)
            .status(if (follow) FollowStatus.FOLLOWED else FollowStatus.UNFOLLOWED)
            .name(name)
        // The activity is not used; the callback is told of success or failure.
        MailRustSender.sendAsync(Command.MAIL_UPDATE_FOLLOW_STATUS, request, callback, MailUpdateFollowStatusResponse.ADAPTER)
    }

    /** The mark shown after a followed sender's name. */
    @JvmStatic
    fun getTitleDrawable(): Drawable = UIHelper.getDrawable(R.drawable.mail_follow_title_icon).apply {
        // Given 12dp bounds, since setCompoundDrawables draws a drawable at its bounds.
        setBounds(0, 0, UIHelper.dp2px(12f), UIHelper.dp2px(12f))
    }
}
