/*
 * Adds a forward item to the message menu on chat window and chat thread pages. createAction wraps
 * each menu context in a ForwardAction. That action looks up ImForwardService lazily and uses it
 * both to decide visibility and to carry out the click. On click, bindView first checks the chat
 * mode. It then either passes the menu's forward data to a context that implements
 * IForwardMenuHandler, or forwards the message itself. In the second case it blocks unpaid
 * stickers, reports sticker usage, and then uses the AB-test flow, the service, or the template
 * factory, in that order of preference.
 */
package com.ss.android.lark.chat.messagemenu.provider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.norriren.component.ui.toast.LKUIToast
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.ss.android.lark.AppComponents
import com.ss.android.lark.biz.im.api.forward.ImForwardService
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.chatwindow.chat.menu.handler.IForwardMenuHandler
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.entity.message.content.StickerContent
import com.ss.android.lark.chat.utils.ChatModeUtils
import com.ss.android.lark.chat.utils.ReplyInThreadUtil
import com.ss.android.lark.chatwindow.statistics.StickerStatistics
import com.ss.android.lark.forwardv3.utils.ForwardAbTest
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import com.ss.android.lark.templatefactory.messgaefactory.MessageForwardTemplateFactory
import com.ss.android.lark.track.event.MenuClickParams
import com.ss.android.lark.track.event.MessageMenuEvents
import com.ss.android.lark.utils.UIHelper

/**
 * IM 聊天页面转发消息 Action Provider
 * 支持 CHAT_WINDOW 和 CHAT_THREAD
 */
class ChatForwardActionProvider : MessageActionProvider {

    override fun getPages(): List<PageType> =
        listOf(PageType.CHAT_WINDOW, PageType.CHAT_THREAD)

    override fun createAction(actionContext: MessageActionContext): ForwardAction = ForwardAction(actionContext)

    override fun getProviderName(): String = "ChatForwardActionProvider"

    class ForwardAction(val actionContext: MessageActionContext) : MessageAction {
        /**
         * The lookup runs at most once per action, and only when isVisible or bindView first read
         * forwardService; the result may be null, which selects the fallback paths.
         */
        private val lazyForwardService = lazy { actionContext.getService(ImForwardService::class.java) }

        private val forwardService: ImForwardService? get() = lazyForwardService.value

        override fun getType(): MessageActionType = MessageActionType.FORWARD

        override fun isVisible(): Boolean {
            val messageEntity = actionContext.getMessageEntity()
            // Entities that are not MessageInfo show the item without any forwarding check.
            val message = (messageEntity as? MessageInfo) ?: return true
            val forwardService = this.forwardService
            return if (forwardService != null) {
                forwardService.canForward(message)
            } else {
                // 降级：服务不可用时按是否为话题内回复判断
                !ReplyInThreadUtil.isReplyInThread(messageEntity)
            }
        }

        override fun getStatisticsEvent(): StatisticsEvent =
            MessageMenuEvents.MENU_CLICK.plus(MenuClickParams.FORWARD)

        override fun getTitle(context: Context): String = UIHelper.getString(R.string.Lark_Legacy_MenuForward)

        override fun getIcon(context: Context): Drawable = UDIconUtils.getIconDrawable(
                context, R.drawable.ud_icon_forward_outlined,
                UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector)
        )

        override fun bindView(view: View, shouldDismiss: Boolean) {
            // When shouldDismiss is false the click does nothing at all.
            if (!shouldDismiss) return

            // 当前模式不允许该操作时交由工具类处理
            if (!ChatModeUtils.isActionAllowed(actionContext.getMode())) {
                ChatModeUtils.handleActionBlocked(actionContext.getContext())
                return
            }
            val handler = actionContext
            // The handler is the action context itself; if it implements IForwardMenuHandler, the
            // whole forward is delegated to it and the sticker checks and statistics below are
            // skipped.
            if (handler is IForwardMenuHandler) {
                handler.onForward(actionContext.getMenuData().getForwardData())
            } else {
                // 非转发处理器的上下文：直接执行转发
                val messageEntity = actionContext.getMessageEntity()
                // For a non-MessageInfo entity the click ends here without forwarding.
                val messageInfo = (messageEntity as? MessageInfo) ?: return
                val message: Message = messageInfo.message
                val context = actionContext.getContext()

                // The block check runs before reporting, so an unpaid sticker shows a toast and is
                // neither reported nor forwarded.
                if (blockUnpaidSticker(context, message)) return
                reportStickerUsage(message)

                // When the AB test is on, neither ImForwardService nor the template factory is
                // used.
                if (ForwardAbTest.isEnabled()) {
                    // 新版转发流程
                    AppComponents.getInstance().forwardMessage(context, 1, message, "")
                } else {
                    // 优先使用 ImForwardService，降级时使用 MessageForwardTemplateFactory
                    val forwardService = this.forwardService
                    if (forwardService != null) {
                        forwardService.forward(context, message)
                    } else {
                        MessageForwardTemplateFactory.forward(
                            context, message,
                            "click", "chat", "", -1, null, null
                        )
                    }
                }
            }
        }

        /**
         * 非付费表情包拦截
         */
        private fun blockUnpaidSticker(context: Context, message: Message?): Boolean {
            // A null message counts as blocked, so the caller stops without forwarding.
            if (message == null) return true
            if (message.type != Message.Type.STICKER) return false
            // Paid stickers and stickers with null content pass; for example, a sticker with
            // isPaid false shows the purchase toast and returns true.
            val stickerContent = (message.content as StickerContent?) ?: return false
            if (stickerContent.isPaid) return false
            LKUIToast.show(context, R.string.Lark_Chat_StickerPackNeedBuy)
            return true
        }

        /**
         * 表情包使用统计
         */
        private fun reportStickerUsage(message: Message?) {
            // Only sticker messages with non-null content are reported; every other message
            // returns without a report.
            if (message == null || message.type != Message.Type.STICKER) return
            (message.content as StickerContent?) ?: return
            StickerStatistics.report("")
        }
    }
}
