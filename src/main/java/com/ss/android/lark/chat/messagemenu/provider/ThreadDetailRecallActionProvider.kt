/*
 * Supplies the recall (withdraw) entry of the message menu on the thread detail page. Visibility
 * comes from canRecall: thread status or the app recall config first decides support, then the
 * context can block the specific message, and thread roots outside thread chats must also pass
 * RecallUtils.isRecallable. bindView either hands the message to the context as an
 * IRecallMenuHandler or, when unfocused, shows a toast with the reason recall is unavailable. The
 * action context is cast without checks to RecallActionDependency and IRecallMenuHandler, and its
 * push container to ChatPushContainer.
 */
package com.ss.android.lark.chat.messagemenu.provider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.AppComponents
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.chatwindow.chat.v2.push.ChatPushContainer
import com.ss.android.lark.chat.export.vo.ContentVO
import com.ss.android.lark.chat.vo.ChatMessageVO
import com.ss.android.lark.chat.service.ChatService
import com.ss.android.lark.chat.utils.ChatUtils
import com.ss.android.lark.chat.utils.RecallUtils
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.threaddetail.view.menu.handler.IRecallMenuHandler
import com.ss.android.lark.utils.UIHelper

class ThreadDetailRecallActionProvider : MessageActionProvider {

    override fun getProviderName(): String = "ThreadDetailRecallActionProvider"

    override fun getPages() = pageTypes

    override fun createAction(actionContext: MessageActionContext): MessageAction {
        return RecallMessageAction(actionContext)
    }

    inner class RecallMessageAction(
            public val actionContext: MessageActionContext
    ) : MessageAction {

        /**
         * Resolved on first use and reused afterwards. The ChatPushContainer cast happens only
         * then, so an action that never needs the service never performs the cast.
         */
        private val chatServiceLazy = lazy {
            (actionContext.getPushContainer() as ChatPushContainer).chatService
        }

        private val chatService: ChatService
            get() = chatServiceLazy.value

        override fun getType(): MessageActionType = MessageActionType.RECALL

        override fun isEnabled(): Boolean = super.isEnabled()
        override fun isVisible(): Boolean {
            return canRecall(actionContext)
        }

        /**
         * Returns true for thread chats and when the menu transformation gate is off. Only
         * otherwise does it ask RecallUtils whether the message create time still allows recall.
         */
        override fun isChecked(): Boolean {
            return if (ChatUtils.isThreadChat(actionContext.getChat())) {
                true
            } else if (!FeatureGatingModule.getFeatureGatingService().isEnable("messenger.message.mobile_message_menu_transformation")) {
                true
            } else RecallUtils.isRecallable(chatService, actionContext.getMessageVO().createTime)
        }

        override fun isHighlighted(): Boolean = super.isHighlighted()

        override fun getStatisticsParams(): MutableMap<String, Any> {
            return mutableMapOf("click" to "withdraw", "target" to "none")
        }

        override fun getIcon(context: Context): Drawable {
            return UDIconUtils.getIconDrawable(context, R.drawable.ud_icon_recall_outlined,
                    UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector))
        }

        override fun getTitle(context: Context): String {
            return UIHelper.getString(R.string.Lark_Legacy_ChatWithdrow)
        }

        /**
         * A focused bind passes the message to the context acting as recall handler. An unfocused
         * bind only explains why recall is unavailable, and logs an error when RecallUtils returns
         * no reason.
         */
        override fun bindView(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                val handler = actionContext as IRecallMenuHandler
                handler.handleRecall(actionContext.getMessageVO() as ChatMessageVO<out ContentVO<*>>)
            } else {
                val reason = RecallUtils.getDisabledReason(chatService)
                if (reason != null) {
                    UDToast.makeToast(view.context, reason).show()
                } else {
                    Log.e(ME, "action is disabled, but we can't provide an recall tip")
                }
            }
        }

    }

    /**
     * Decides visibility in steps: support first, then the per-message block, then a recall-time
     * check only for thread roots in non-thread chats. Example: a plain reply in a normal chat,
     * with the recall config enabled and not blocked, returns true without calling RecallUtils.
     */
    private fun canRecall(actionContext: MessageActionContext): Boolean {
        val supportRecall = if (actionContext.getMessageVO().isThreadRoot || ChatUtils.isThreadChat(actionContext.getChat())) {
            true
        } else {
            // A null config, or a config whose enabled is not true, counts as unsupported.
            AppComponents.getInstance().recallDependency.getRecallConfig()?.enabled == true
        }
        if (!supportRecall) return false

        // The context must implement RecallActionDependency, or this cast throws
        // ClassCastException.
        if ((actionContext as RecallActionDependency).isRecallBlocked(actionContext.getMessageVO().messageId)) return false

        if (ChatUtils.isThreadChat(actionContext.getChat())) {
            // thread消息都可以撤回
            return true
        }

        return if (actionContext.getMessageVO().isThreadRoot) {
            // thread root 需检查是否可以撤回
            RecallUtils.isRecallable((actionContext.getPushContainer() as ChatPushContainer).chatService)
        } else {
            true
        }
    }

    /**
     * Implemented by the action context rather than by this provider; canRecall reaches it only
     * through a cast.
     */
    internal interface RecallActionDependency {
        fun isRecallBlocked(messageId: String): Boolean
    }

    companion object {
        /**
         * Only the thread detail page, so this action never appears in the thread window.
         */
        private val pageTypes: List<PageType> = listOf(PageType.THREAD_DETAIL)
        /**
         * Log tag used when an unfocused bind has no recall tip to show.
         */
        private const val ME = "ThreadDetailRecallActionProvider"
    }
}
