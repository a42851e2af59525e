/*
 * A feed card that carries mail-specific BizData alongside the base feed fields.
 */
package com.ss.android.lark.mail.impl.feed

import com.bytedance.lark.pb.email.client.v1.FollowType
import com.ss.android.lark.feed.app.entity.UIFeedCard
import java.io.Serializable

class MailFeedCard(val bizData: BizData) : UIFeedCard() {

    /**
     * Two cards match only if both are mail cards, their BizData is equal by value and the base
     * fields also match.
     */
    override fun exactlyCompare(other: Any): Boolean {
        if (other !is MailFeedCard) return false
        if (bizData != other.bizData) return false
        return super.exactlyCompare(other)
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    data class BizData(
        val isEmpty: Boolean,
        val isEmptySubject: Boolean,
        val cardType: FollowType
    ) : Serializable
}
