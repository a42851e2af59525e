/*
 * Supplies a reply entry for the message menu on the thread detail page. The provider only creates
 * ReplyAction objects, each bound to one MessageActionContext, and the action reads that context
 * for its visibility and its click handling. The context is expected to also implement
 * ReplyContext, which is consulted when deciding visibility, and IReplyMenuHandler, which receives
 * the reply on click. A context lacking either interface makes the matching cast throw a
 * ClassCastException.
 */
package com.ss.android.lark.chat.messagemenu.provider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.messagemenu.MessageMenuIcons
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.threaddetail.view.menu.handler.IReplyMenuHandler

/**
 * @Description: 话题详情页面
 */
class ThreadDetailReplyActionProvider : MessageActionProvider {

    /**
     * Action可用的策略
     */
    override fun createAction(actionContext: MessageActionContext): MessageAction {
        // A new action is made on each call, so each one keeps the context it was created with and
        // no state is shared between menus.
        return ReplyAction(actionContext)
    }

    /**
     * 允许生效的页面
     */
    override fun getPages(): List<PageType> {
        // Limited to PageType.THREAD_DETAIL, so this provider offers the action on no other page.
        return listOf(PageType.THREAD_DETAIL)
    }

    /**
     * provider name
     */
    override fun getProviderName(): String {
        return "ThreadDetailReplyActionProvider"
    }

    companion object

    /**
     * Action 类
     */
    inner class ReplyAction(private val actionContext: MessageActionContext) : MessageAction {
        /**
         * Action type
         */
        override fun getType(): MessageActionType {
            return MessageActionType.REPLY
        }

        /**
         * 是否可用
         */
        override fun isVisible(): Boolean {
            // Deleted messages never show a reply entry; comparing with true means only an
            // explicit true hides it at this step.
            if (actionContext.getMessageVO().isDeleted() == true) {
                return false
            }
            // Otherwise visibility is the inverse of the restriction flag, so a restricted reply
            // hides the entry even for a message that is not deleted.
            return !(actionContext as ReplyContext).isReplyRestricted()
        }

        /**
         * 上报的参数
         */
        override fun getStatisticsParams(): Map<String, Any> {
            return mutableMapOf<String, Any>("click" to "reply", "target" to "none")
        }

        /**
         * 图标
         */
        override fun getIcon(context: Context): Drawable? {
            return UDIconUtils.getIconDrawable(
                context,
                MessageMenuIcons.getReplyIconRes(), UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector)
            )
        }

        /**
         * 文案
         */
        override fun getTitle(context: Context): String {
            return UIHelper.getString(R.string.Lark_Legacy_ReplyNow)
        }

        /**
         * 点击事件
         */
        override fun bindView(view: View, isDismiss: Boolean) {
            // Work happens only when the call reports a dismiss; with isDismiss false nothing is
            // sent to the handler.
            if (!isDismiss) {
                return
            }
            val messageId = actionContext.getMessageVO().getMessageId()
            (actionContext as IReplyMenuHandler).reply(messageId)
        }

    }

    /**
     * Extra contract the action context must fulfil on this page; a true result from
     * isReplyRestricted hides the reply entry.
     */
    interface ReplyContext {
        fun isReplyRestricted(): Boolean
    }
}
