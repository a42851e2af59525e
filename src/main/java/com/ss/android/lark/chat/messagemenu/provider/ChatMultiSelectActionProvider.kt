/*
 * Adds a multi-select item to the message menu on chat window and reply-in-thread pages.
 * createAction wraps each menu context in a MultiSelectAction. The action takes its title style
 * from the context and fixes its statistics params. When a click dismisses the menu, the action
 * casts the same context to IMultiSelectMenuHandler and passes it the context's multi-select data.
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
import com.ss.android.lark.chat.chatwindow.chat.menu.handler.IMultiSelectMenuHandler
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper

/**
 * IM 聊天页面多选消息 Action Provider
 * 支持 CHAT_WINDOW 和 REPLY_IN_THREAD
 */
class ChatMultiSelectActionProvider : MessageActionProvider {

    override fun getPages(): List<PageType> =
        listOf(PageType.CHAT_WINDOW, PageType.REPLY_IN_THREAD)

    override fun createAction(actionContext: MessageActionContext): MultiSelectAction = MultiSelectAction(actionContext)

    override fun getProviderName(): String = "ChatMultiSelectActionProvider"

    class MultiSelectAction(private val actionContext: MessageActionContext) : MessageAction {

        override fun getType(): MessageActionType = MessageActionType.MULTI_SELECT

        /**
         * A new map with the same two entries is returned on each call, tagging the click as
         * multi_select on the multi-select view.
         */
        override fun getStatisticsParams(): Map<String, Any> =
            mutableMapOf("click" to "multi_select", "target" to "im_msg_multi_select_view")

        override fun getTitle(context: Context): String {
            // Legacy-style contexts get the legacy menu string; all others get the newer
            // multi-select string.
            return if (actionContext.isLegacyStyle()) {
                UIHelper.getString(R.string.Lark_Legacy_MenuMultiSelect)
            } else {
                UIHelper.getString(R.string.Lark_Chat_NewMultiselect)
            }
        }

        override fun getIcon(context: Context): Drawable = UDIconUtils.getIconDrawable(
                context, R.drawable.ud_icon_multiple_outlined,
                UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector)
        )

        override fun bindView(view: View, shouldDismiss: Boolean) {
            // When shouldDismiss is false the click does nothing.
            if (!shouldDismiss) return
            // 将 MessageActionContext 转型为 IMultiSelectMenuHandler
            val handler = actionContext as IMultiSelectMenuHandler
            handler.onMultiSelect(actionContext.getMultiSelectData())
        }
    }
}
