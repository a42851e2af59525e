/*
 * Supplies the copy entry of the message menu on the thread window and thread detail pages. The
 * provider builds a new CopyMessageAction for each menu context. The action is visible only for
 * POST, TEXT and CARD messages whose content passes canCopy, which checks two feature-gate keys
 * for card content and a copy block for text content. On a focused bind, CARD messages go through
 * ChatMenuHandler and every other type is bound to a ThreadMenuView; both branches then record the
 * action with ChatActionTracker.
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
import com.ss.android.lark.chat.base.view.vo.message.BaseTextContentVO
import com.ss.android.lark.chat.chatwindow.chat.menu.handler.ChatMenuHandler
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.export.vo.ContentVO
import com.ss.android.lark.chat.vo.AbsMessageVO
import com.ss.android.lark.chat.utils.ChatActionTracker
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.message.card.MessageCardManager
import com.ss.android.lark.message.card.view.MessageCardView
import com.ss.android.lark.message.lynxcard.entity.LynxCardEntity
import com.ss.android.lark.featuregating.service.impl.FeatureGatingManager
import com.ss.android.lark.threaddetail.view.menu.handler.ThreadMenuView
import com.ss.android.lark.chatwindow.ChatWindowUtils
import com.ss.android.lark.utils.UIHelper

class ThreadCopyActionProvider : MessageActionProvider {
    override fun getProviderName(): String = "ThreadCopyActionProvider"
    override fun getPages() = listOf(PageType.THREAD_WINDOW, PageType.THREAD_DETAIL)
    override fun createAction(actionContext: MessageActionContext): MessageAction {
        return CopyMessageAction(actionContext)
    }

    /**
     * Inner so that isVisible can call the outer isCopyableType and canCopy. It keeps the context
     * it was created for and reads the message from that context on every call.
     */
    inner class CopyMessageAction(
        private val actionContext: MessageActionContext
    ) : MessageAction {
        override fun getType() = MessageActionType.COPY

        override fun isEnabled(): Boolean = super.isEnabled()
        /**
         * The type check runs first, so a message outside the three copyable types never reaches
         * the content checks in canCopy.
         */
        override fun isVisible(): Boolean {
            if (!isCopyableType(actionContext.getMessageType())) return false
            return canCopy(actionContext)
        }

        override fun isChecked(): Boolean = super.isChecked()
        override fun isHighlighted(): Boolean = super.isHighlighted()

        override fun getStatisticsParams(): MutableMap<String, Any> = mutableMapOf("click" to "copy", "target" to "none")
        override fun getIcon(context: Context): Drawable {
            return UDIconUtils.getIconDrawable(context, R.drawable.ud_icon_copy_outlined,
                    UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector))
        }

        override fun getTitle(context: Context): String = UIHelper.getString(R.string.Lark_Legacy_Copy)
        override fun bindView(view: View, hasFocus: Boolean) {
            if (!hasFocus) {
                // 当前手机版本的菜单处于被点击的状态才会触发handle逻辑
                return
            }
            val context: Context = actionContext.getContext()
            val messageVO = actionContext.getMessageVO()

            // CARD messages reuse the chat-window handler. Any other type falls to ThreadMenuView,
            // so the else branch relies on isVisible having already filtered types.
            when (actionContext.getMessageVO().type) {
                Message.Type.CARD -> {
                    // 消息卡片复用chat copy逻辑
                    val cardMessageVO = actionContext.getMessageVO()
                    ChatMenuHandler(actionContext.getContext())
                        .handle(cardMessageVO)
                    ChatActionTracker.track(actionContext, cardMessageVO.type)
                }
                else -> {
                    // 消息卡片以外的类型暂时没有复用chat copy逻辑
                    val v = ThreadMenuView(context)
                    // Requires the VO to be an AbsMessageVO; otherwise the cast throws and the
                    // tracker call below never runs.
                    v.bind(messageVO as AbsMessageVO<out ContentVO<*>>)
                    ChatActionTracker.track(actionContext, messageVO.type)
                }
            }
        }
    }

    /**
     * Kept outside the inner action class, so a provider instance can check a type without
     * building an action.
     */
    internal fun isCopyableType(type: Message.Type): Boolean {
        return type == Message.Type.POST ||
                type == Message.Type.TEXT ||
                type == Message.Type.CARD
    }

    /**
     * Checks run in order. Card-view content is copyable as soon as the messagecard copy gate is
     * on. Lynx card content depends only on its own gate. Anything else must be BaseTextContentVO
     * and not copy-blocked. Example: a MessageCardView with the gate off falls through, is not a
     * LynxCardEntity, and is copyable only if it is also a BaseTextContentVO.
     */
    private fun canCopy(actionContext: MessageActionContext): Boolean {
        val content = actionContext.getMessageVO().contentVo
        if (MessageCardManager.getInstance().getFgValue("messagecard.surpportcopy.enable")
            && content is MessageCardView
        ) {
            return true
        }

        if (content is LynxCardEntity) {
            return FeatureGatingManager.getInstance().isEnable("messagecard.jsoncardsurpportcopy.enable")
        }

        // Same as content is BaseTextContentVO and not isCopyBlocked(content). Short-circuiting
        // means the block check runs only for text content.
        return !(content !is BaseTextContentVO<*> || ChatWindowUtils.isCopyBlocked(content))
    }
}
