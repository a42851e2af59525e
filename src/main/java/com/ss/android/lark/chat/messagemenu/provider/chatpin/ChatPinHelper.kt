package com.ss.android.lark.chat.messagemenu.provider.chatpin

import android.graphics.drawable.Drawable
import com.bytedance.lark.pb.im.v1.UniversalChatPin
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.chat.base.view.vo.message.PostContentVO
import com.ss.android.lark.jxlh.R

/** What the pin entry of a message's menu shows and does: pin the message (or the announcement), or unpin it. */
internal object ChatPinHelper {
    /** Pinned messages offer unpinning. */
    fun isUnpin(actionContext: MessageActionContext): Boolean = actionContext.getMessage()?.isPinned == true

    /** Pins are offered in chats other than secret ones. */
    fun isEnabled(actionContext: MessageActionContext): Boolean {
        val chat = actionContext.getChat() ?: return false
        return !chat.isSecret && actionContext.getMessage() != null
    }

    /** A group announcement (posted as a post message) is pinned as the chat's announcement. */
    fun isAnnouncementPin(actionContext: MessageActionContext): Boolean =
        (actionContext.getMessage()?.contentVO as? PostContentVO)?.isGroupAnnouncement() == true

    /** The id of the message's pin, or null when the message is not pinned. */
    fun pinId(actionContext: MessageActionContext): Long? =
        (actionContext.getMessage()?.pinInfo as? UniversalChatPin)?.id

    fun title(actionContext: MessageActionContext): String = UIUtils.getString(
        actionContext.getContext(),
        if (isUnpin(actionContext)) R.string.Lark_IM_NewPin_Unpin_Button else R.string.Lark_IM_NewPin_Pin_Button
    )

    fun icon(actionContext: MessageActionContext): Drawable {
        val context = actionContext.getContext()
        return UDIconUtils.getIconDrawable(
            context,
            if (isUnpin(actionContext)) R.drawable.ud_icon_unpin_outlined else R.drawable.ud_icon_pin_outlined,
            UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector)
        )
    }
}
