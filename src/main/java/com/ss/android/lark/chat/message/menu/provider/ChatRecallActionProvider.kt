/*
 * Supplies the recall (withdraw) entry for the message action menu on chat window, thread and
 * reply-in-thread pages. The provider builds one RecallMessageAction per MessageActionContext;
 * that action reads the chat and message from the context and lazily takes the chat service and
 * feature gate host from the context's push container. isVisible and isChecked decide whether the
 * entry appears and whether it is allowed, and bindView either starts the recall or explains why
 * it cannot.
 */
package com.ss.android.lark.chat.message.menu.provider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.chatwindow.chat.menu.handler.RecallHandler
import com.ss.android.lark.chat.chatwindow.chat.v2.push.ChatPushContainer
import com.ss.android.lark.chat.export.vo.ContentVO
import com.ss.android.lark.chat.service.ChatService
import com.ss.android.lark.chat.utils.ChatUtils
import com.ss.android.lark.chat.utils.RecallUtils
import com.ss.android.lark.chat.vo.AbsMessageVO
import com.ss.android.lark.featuregating.api.ChatWindowHost
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.UIHelper
import com.obralix.lark.component.logger.LarkLogger

class ChatRecallActionProvider : MessageActionProvider {
    override fun getProviderName(): String = "ChatRecallActionProvider"

    companion object {
        /**
         * Built once on first use and shared by every provider instance, since it sits in the
         * companion object.
         */
        val pageTypes: List<PageType> by lazy {
            listOf(PageType.CHAT_WINDOW, PageType.CHAT_THREAD, PageType.REPLY_IN_THREAD)
        }
    }

    override fun getPages(): List<PageType> = pageTypes

    override fun createAction(actionContext: MessageActionContext): MessageAction {
        return RecallMessageAction(actionContext)
    }

    inner class RecallMessageAction(val actionContext: MessageActionContext) : MessageAction {
        /**
         * The cast runs on first access and throws ClassCastException if the container is not a
         * ChatPushContainer; chatService and featureGate both read through this property, so
         * touching either one triggers the cast.
         */
        val chatPushHelper: ChatPushContainer by lazy {
            actionContext.chatPushContainer as ChatPushContainer
        }
        private val chatService: ChatService by lazy {
            chatPushHelper.chatService
        }
        private val featureGate: ChatWindowHost by lazy {
            chatPushHelper.chatWindowHost
        }

        override fun getType(): MessageActionType = MessageActionType.RECALL

        /**
         * 根据chat和message的数据决定当前的action是否可用(disabled)
         */
        override fun isVisible(): Boolean {
            // A null chat hides the entry, and a special chat shows it without checking the
            // message. Otherwise the message must be a recall candidate and recall must be enabled
            // in the chat service.
            val chat = actionContext.chat ?: return false
            if (ChatUtils.isSpecialChat(chat)) return true

            if (!actionContext.message.isRecallCandidate) return false

            return RecallUtils.isRecallEnabled(chatService)
        }

        /**
         * 判断当前是否允许操作
         * @return true表示允许操作, false表示不允许
         */
        override fun isChecked(): Boolean {
            // As in isVisible, a null chat gives false and a special chat gives true before any
            // other check runs.
            val chat = actionContext.chat ?: return false
            if (ChatUtils.isSpecialChat(chat)) return true
            // With this gate off, the time limit is skipped and recall counts as allowed; only
            // with the gate on does the message's createTime decide.
            if (!featureGate.isEnable("messenger.message.mobile_message_menu_transformation")) {
                return true
            }
            if (!RecallUtils.isRecallEnabledForTime(
                    chatService,
                    actionContext.message.createTime
                )
            ) return false
            return true
        }

        override fun getStatisticsParams(): MutableMap<String, Any> {
            // A new map is returned on every call, so the caller may change it without affecting
            // later calls.
            return mutableMapOf<String, Any>(
                "click" to "withdraw",
                "target" to "none"
            )
        }

        override fun getIcon(context: Context): Drawable = UDIconUtils.getIconDrawable(
            context,
            R.drawable.ud_icon_recall_outlined,
            UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector)
        )

        override fun getTitle(context: Context): String =
            UIHelper.getString(R.string.Lark_Legacy_ChatWithdrow)

        override fun bindView(view: View, allowed: Boolean) {
            if (allowed) {
                // A new handler is created for each tap, built from the context's handler context.
                val handler = RecallHandler(actionContext.handlerContext)
                handler.recall(actionContext.message as AbsMessageVO<out ContentVO<*>>)
            } else {
                // When no tip is available, the user sees no toast; the case is only reported to
                // the component logger and written to the error log.
                val tip = RecallUtils.getRecallDisabledTip(chatService)
                if (tip != null) {
                    UDToast.makeToast(view.context, tip).show()
                } else {
                    LarkLogger.ComponentLogger.reportError(
                        "modules/biz/im/chat-core/",
                        "ChatRecallActionProvider\$RecallMessageAction",
                        "104"
                    )
                    Log.e(
                        "ChatRecallActionProvider",
                        "action is disabled, but we can't provide an recall tip"
                    )
                }
            }
        }
    }
}
