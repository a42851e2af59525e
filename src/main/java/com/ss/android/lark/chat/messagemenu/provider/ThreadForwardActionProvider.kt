/*
 * Adds a forward entry to the message menu on the thread forward and thread detail pages. Each
 * ForwardAction wraps one MessageActionContext and reports analytics through a StatisticsEvent
 * rather than a parameter map. On a dismissing click it hands the message id and its position to
 * the context, which must implement IForwardMenuHandler.
 */
package com.ss.android.lark.chat.messagemenu.provider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.ss.android.lark.hitpoint.params.BatchOptionTrackKeys
import com.ss.android.lark.hitpoint.params.CommonHitPointParams
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.threaddetail.view.menu.handler.IForwardMenuHandler

/**
 * @Description: 话题转发
 */
class ThreadForwardActionProvider : MessageActionProvider {

    /**
     * Action可用的策略
     */
    override fun createAction(actionContext: MessageActionContext): MessageAction {
        // One action per context; that context carries the message and position that bindView
        // reads later.
        return ForwardAction(actionContext)
    }

    /**
     * 允许生效的页面
     */
    override fun getPages(): List<PageType> {
        // Same two pages as the favorite entry, with no visibility override in this action.
        return listOf(PageType.THREAD_FORWARD, PageType.THREAD_DETAIL)
    }

    /**
     * provider name
     */
    override fun getProviderName(): String {
        return "ThreadForwardActionProvider"
    }

    companion object

    /**
     * Action 类
     */
    inner class ForwardAction(private val actionContext: MessageActionContext) : MessageAction {
        /**
         * Action type
         */
        override fun getType(): MessageActionType {
            return MessageActionType.FORWARD
        }

        override fun getStatisticsEvent(): StatisticsEvent {
            // Built from the common forward event plus the thread hit-point parameters, instead of
            // the plain map that the reply and favorite actions return.
            return BatchOptionTrackKeys.forwardEvent.plus(CommonHitPointParams.threadParams)
        }

        /**
         * 图标
         */
        override fun getIcon(context: Context): Drawable? {
            return UDIconUtils.getIconDrawable(
                context,
                R.drawable.ud_icon_forward_outlined, UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector)
            )
        }

        /**
         * 文案
         */
        override fun getTitle(context: Context): String {
            return UIHelper.getString(R.string.Lark_Legacy_MenuForward)
        }

        /**
         * 点击事件
         */
        override fun bindView(view: View, isDismiss: Boolean) {
            // A non-dismissing call returns before any handler is touched.
            if (!isDismiss) {
                return
            }
            val messageId = actionContext.getMessageVO().getMessageId()
            // The id and the position come from the same context, so the handler receives a
            // matched pair for the message the menu was opened on.
            val position = actionContext.getPosition()
            (actionContext as IForwardMenuHandler).forward(messageId, position)
        }
    }
}
