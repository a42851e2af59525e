/*
 * Adds a reply-in-thread entry to the message menu of the chat window page. The provider decides
 * visibility through canReplyInThread and builds a new ReplyInThreadAction for each context. The
 * action computes its thread flags once from the message info and resolves the chat window host
 * lazily. It uses the reply-optimize feature state to pick both its title and its statistics
 * event. When the entry is selected, bindView works out which message id the thread opens on and
 * hands it to ReplyInThreadUtil.openThread.
 */
package com.ss.android.lark.chat.messagemenu.provider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.bytedance.lark.pb.basic.v1.Message
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.hitpoint.params.BatchOptionTrackKeys
import com.ss.android.lark.hitpoint.params.CommonHitPointParams
import com.ss.android.lark.hitpoint.params.MessageIdParams
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionCallback
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.message.menu.provider.ChatReplyActionProvider.ReplyContext
import com.ss.android.lark.chat.topnoticemessage.extensions.isValidId
import com.ss.android.lark.chat.utils.DisabledActionChecker
import com.ss.android.lark.chat.utils.ReplyInThreadUtil
import com.ss.android.lark.chat.vo.ChatMessageVO
import com.ss.android.lark.chat.chatwindow.chat.v2.push.ChatPushContainer
import com.ss.android.lark.chatwindow.host.ChatWindowHost
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.statistics.chat.ChatHitPointExtraParams
import com.ss.android.lark.statistics.extensions.StatisticsEvent

/**
 * 话题回复入口
 */
class ReplyInThreadActionProvider : MessageActionProvider {

    /**
     * The menu offers this entry only on the chat window page.
     */
    override fun getPages(): List<PageType> {
        return listOf(PageType.CHAT_WINDOW)
    }

    override fun getProviderName(): String {
        return "GoToReplyInThreadAction"
    }

    /**
     * A new action is built on every call, so the thread flags inside it reflect the message info
     * at build time.
     */
    override fun createAction(actionContext: MessageActionContext): MessageAction {
        return createReplyAction(actionContext)
    }

    /**
     * 创建一个回复Action
     */
    fun createReplyAction(actionContext: MessageActionContext): ReplyInThreadAction {
        return ReplyInThreadAction(actionContext)
    }

    /**
     * The order of checks matters. A disabled REPLY_IN_THREAD action always hides the entry, even
     * for thread messages. A thread message then returns true before the chat support, chatter and
     * thread config checks run.
     */
    fun canReplyInThread(actionContext: MessageActionContext): Boolean {
        // 是否有禁用action
        if (!DisabledActionChecker.isActionEnabled(
                actionContext,
                Message.DisabledAction.Action.REPLY_IN_THREAD
            )
        ) {
            return false
        }

        // getMessageVO must return a ChatMessageVO, or this cast throws ClassCastException.
        if (ReplyInThreadUtil.isThreadMessage(actionContext.getMessageVO() as ChatMessageVO<*>)) {
            return true
        }

        if (!ReplyInThreadUtil.isChatSupported(actionContext.getChat())) {
            return false
        }

        val chatter = actionContext.getChatter()
        // A null chatter passes this check; only a chatter flagged isDimission hides the entry.
        if (chatter?.isDimission == true) {
            return false
        }

        // The context must also be a ReplyContext, or this cast throws ClassCastException.
        if (!ReplyInThreadUtil.isThreadEnabled((actionContext as ReplyContext).getThreadConfig())) {
            return false
        }

        return true
    }

    inner class ReplyInThreadAction constructor(
        val actionContext: MessageActionContext
    ) : MessageAction {

        /**
         * This is null when the context has no message info. Both flags below are computed once,
         * when the action is built.
         */
        private val messageInfo: MessageInfo? = actionContext.getMessageInfo()
        //是否已经回复到某个话题
        private val isInThread = ReplyInThreadUtil.isInThread(messageInfo)

        /**
         * Together with isInThread, this flag chooses the view-thread wording over the
         * start-thread wording in both the title and the online-state event.
         */
        private val isThreadTarget = ReplyInThreadUtil.isThreadTarget(messageInfo)

        /**
         * The container cast to ChatPushContainer is deferred until the title or event first needs
         * the host. After that, the same host is reused for the action's lifetime.
         */
        private val lazyChatWindow = lazy {
            (actionContext.getContainer() as ChatPushContainer).getWindowHost()
        }

        override fun getType(): MessageActionType {
            return MessageActionType.REPLY_IN_THREAD
        }

        override fun isEnabled(): Boolean {
            return super.isEnabled()
        }

        override fun isHighlighted(): Boolean {
            return super.isHighlighted()
        }

        override fun onPressDown() {
            super.onPressDown()
        }

        override fun onPressUp() {
            super.onPressUp()
        }

        override fun getStatisticsParams(): Map<String, Any> {
            return super.getStatisticsParams()
        }

        override fun getStatisticsEvent(): StatisticsEvent {
            val chatMessageVO = actionContext.getMessageVO()
            // The feature state is read again on every call rather than cached, so the event
            // follows the current state of the host and chat.
            return when (ReplyInThreadUtil.getReplyOptimizeFGState(this.getChatWindowHost(), actionContext.getChat())) {
                // Online state chooses the view or start key the same way the title does. The experiment
                // states share a single reply-in-thread key.
                ReplyInThreadUtil.ReplyOptimizeFGState.ONLINE_STATE -> {
                    (if (this.isInThread || this.isThreadTarget) BatchOptionTrackKeys.VIEW_THREAD_CLICK else BatchOptionTrackKeys.START_THREAD_CLICK).plus(
                        CommonHitPointParams.MESSAGE_MENU_CLICK
                    ).plus(MessageIdParams.of(chatMessageVO.getMessageId()))
                }
                ReplyInThreadUtil.ReplyOptimizeFGState.EXP1_STATE,
                ReplyInThreadUtil.ReplyOptimizeFGState.EXP2_STATE -> {
                    ChatHitPointExtraParams.Click.REPLY_IN_THREAD.plus(
                        CommonHitPointParams.MESSAGE_MENU_CLICK
                    ).plus(MessageIdParams.of(chatMessageVO.getMessageId()))
                }
            }
        }

        fun getChatWindowHost(): ChatWindowHost {
            return this.lazyChatWindow.value
        }

        override fun isVisible(): Boolean {
            // Visibility is re-evaluated on every call through the outer provider, unlike the
            // thread flags, which are fixed when the action is built.
            return canReplyInThread(actionContext)
        }

        override fun getIcon(context: Context): Drawable? {
            // The color comes from a selector resource, so the icon tint can follow the item's
            // view state.
            val color =
                UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector)
            return UDIconUtils.getIconDrawable(
                context,
                R.drawable.ud_icon_thread_chat_outlined,
                color
            )
        }

        override fun getTitle(context: Context): String {
            val chat = this.actionContext.getChat()
            // The when branch covers all three feature states, so each state gets its own button
            // text. Only the online state depends on the thread flags.
            return when (ReplyInThreadUtil.getReplyOptimizeFGState(this.getChatWindowHost(), chat)) {
                ReplyInThreadUtil.ReplyOptimizeFGState.ONLINE_STATE -> {
                    if (isInThread || isThreadTarget)
                        UIUtils.getString(actionContext.getContext(), R.string.Lark_IM_Thread_ViewThread_Button)
                    else
                        UIUtils.getString(actionContext.getContext(), R.string.Lark_IM_Thread_StartThread_Button)
                }

                ReplyInThreadUtil.ReplyOptimizeFGState.EXP1_STATE -> {
                    UIUtils.getString(actionContext.getContext(), R.string.Lark_IM_ReplyInThread_Test_Button)
                }

                ReplyInThreadUtil.ReplyOptimizeFGState.EXP2_STATE -> {
                    UIUtils.getString(actionContext.getContext(), R.string.Lark_IM_QReplyI_Test_Button)
                }
            }
        }

        override fun isChecked(): Boolean {
            return super.isChecked()
        }

        override fun createView(context: Context): View {
            return super.createView(context)
        }

        override fun setCallback(callback: MessageActionCallback) {
            super.setCallback(callback)
        }

        override fun bindView(view: View, selected: Boolean) {
            // Binding an unselected view does nothing; the thread opens only when the entry is
            // bound as selected.
            if (!selected) return
            val chatMessageVO = actionContext.getMessageVO() as ChatMessageVO<*>
            // This flag also goes to openThread, which tells it whether the chosen id is the
            // message's own root.
            val noRootId = chatMessageVO.getRootId().isNullOrEmpty()
            val messageId = if (noRootId) {
                val syncSourceId = chatMessageVO.getSyncSourceId()
                // Example: with an empty root id, type SYNC_TO_CHAT_TARGET_MESSAGE and
                // syncSourceId 123, the thread opens on "123". If the source id is 0 or fails
                // isValidId, the message's own id is used instead.
                if (chatMessageVO.getSyncToChatMessageType() == com.ss.android.lark.chat.entity.message.Message.SyncToChatMessageType.SYNC_TO_CHAT_TARGET_MESSAGE
                    && isValidId(syncSourceId)
                    && syncSourceId != 0L
                ) {
                    // 同步到会话的目标消息在没有根消息Id时，使用同步来源消息Id
                    syncSourceId.toString()
                } else {
                    chatMessageVO.getMessageId()
                }
            } else {
                // When a root id exists, the thread opens on that root whatever the sync type.
                chatMessageVO.getRootId()
            }
            // The page, the resolved id and the message position all pass through to openThread as
            // computed above.
            ReplyInThreadUtil.openThread(
                actionContext.getPage(),
                messageId,
                chatMessageVO.getPosition(),
                noRootId
            )
        }
    }

    /**
     * The companion object is empty and declares no members.
     */
    companion object
}
