/*
 * Supplies the urgent (ding) item of the message menu on the chat window, chat thread and
 * reply-in-thread pages. The provider returns its page list and builds one DingMessageAction per
 * menu context. Each action gets its visibility from the provider's canShow, which checks in turn
 * for a thread root, an on-call chat, permission, menu config and the chatter. When the item is
 * selected, bindView either passes the ding data to a context that implements IDingMenuHandler, or
 * reports a click and opens the P2P or group ding page according to the chat type.
 */
package com.ss.android.lark.chat.messagemenu.provider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.norriren.component.ui.toast.LKUIToast
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.ss.android.lark.AppComponents
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.chatwindow.chat.menu.handler.IDingMenuHandler
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.utils.ReplyInThreadUtil
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.statistics.chat.ChatStatisticsReporter
import com.ss.android.lark.utils.UIHelper

class DingMessageActionProvider : MessageActionProvider {

    companion object

    /**
     * Built on first access and returned as the same list by every getPages call.
     */
    private val pageTypes by lazy {
        listOf(
            PageType.CHAT_WINDOW,
            PageType.CHAT_THREAD,
            PageType.REPLY_IN_THREAD
        )
    }

    override fun getPages(): List<PageType> = pageTypes

    override fun createAction(actionContext: MessageActionContext): MessageAction =
        newDingAction(actionContext)


    /**
     * 能否展示
     */
    fun canShow(actionContext: MessageActionContext): Boolean {
        // A root message on the reply-in-thread page never offers ding. Each failing check returns
        // false at once, so the later checks are skipped.
        if (actionContext.getPageType() == PageType.REPLY_IN_THREAD && ReplyInThreadUtil.isThreadRoot(actionContext.getMessageInfo())) {
            return false
        }
        val chat = actionContext.getChat() ?: return false
        if(chat.isOnCall){
            return false
        }
        if (!AppComponents.getInstance().chatPermission.canDing(chat)) {
            return false
        }
        val menuConfig = actionContext.getMenuConfig()
        if (!menuConfig.isDingEnabled()) {
            return false
        }
        // When no chatter is known or the chat is a group, the item shows only if the chat has
        // more than one user, so a userCount of 1 hides it. Otherwise, in a one-to-one chat, it is
        // hidden when the chatter is a bot or has the current user's id.
        val chatter = actionContext.getChatter()
        //P2P下对方是机器人或者对方是自己
        return if (chatter == null || chat.isGroup) chat.userCount > 1 else
            !(chatter.isBot || AppComponents.getInstance().userService.getUserId() == chatter.id)
    }

    fun newDingAction(actionContext: MessageActionContext): DingMessageAction =
        DingMessageAction(actionContext)

    /**
     * Inner so that isVisible can call the outer provider's canShow with the same context this
     * action was created for.
     */
    inner class DingMessageAction(private val actionContext: MessageActionContext) : MessageAction {
        override fun getType(): MessageActionType = MessageActionType.DING

        override fun isVisible(): Boolean {
            return canShow(actionContext)
        }

        override fun getStatisticsParams(): Map<String, Any> =
            mutableMapOf("click" to "ding", "target" to "none")

        override fun getTitle(context: Context): String =
            UIHelper.getString(R.string.Lark_Legacy_MenuUrgent)

        override fun getIcon(context: Context): Drawable =
            UDIconUtils.getIconDrawable(
                context,
                R.drawable.ud_icon_buzz_outlined,
                UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector)
            )


        /**
         * [chatter]是否离职了
         * @param chatter Chatter 联系人
         * @return Boolean true离职,false在职
         */
        private fun isChatterDimission(chatter: Chatter?): Boolean {
            return chatter?.isDimission == true
        }


        // The IDingMenuHandler branch is checked first and returns, so a handling context skips
        // the null checks, the click report and the page opening below.
        override fun bindView(view: View, isSelected: Boolean) {
            if (!isSelected) {
                return
            }

            //交给加急菜单处理器处理
            if (actionContext is IDingMenuHandler) {
                actionContext.handleDing(actionContext.getMenuConfig().getDingData())
                return
            }

            val context = actionContext.getContext()
            val messageData = actionContext.getMessageInfo()


            // A missing message info or chat ends the call quietly, before any statistics are
            // reported.
            val messageInfo = messageData ?: return

            val id = messageInfo.message.id

            val chat = actionContext.getChat() ?: return
            // May be null. In the report below a null chatter counts as not a bot, so the last
            // argument is true only in a P2P chat whose chatter is a bot.
            val params = actionContext.getChatter()


            //P2P下对方是否是机器人
            ChatStatisticsReporter.reportDingClick(
                id, messageInfo.message.type, chat,
                chat.isP2PChat && params?.isBot ?: false
            )


            // This tests chat.type while canShow tests isGroup, so every chat whose type is not
            // P2P takes the group page path.
            if (chat.type == Chat.Type.P2P) {
                if (isChatterDimission(params)) {
                    LKUIToast.show(
                        context,
                        UIHelper.getString(R.string.Lark_Legacy_ChatterResignPermissionUrgent)
                    )
                    return
                }
                // If the chatter is null or the fragment is missing, no page opens and no toast is
                // shown.
                params?.also {
                    val fragment = actionContext.getFragment() ?: return
                    AppComponents.getInstance().dingDependency.openDingPage(
                        context, fragment, messageInfo
                            .message, it, 6
                    )
                }
            } else {
                // The group page is given the chat id and message id rather than the message and
                // chatter objects. Only a missing fragment stops it.
                val activity = actionContext.getActivity()
                val fragment = actionContext.getFragment() ?: return
                AppComponents.getInstance().chatDependency.openGroupDingPage(
                    activity, fragment,
                    chat.id, id, 6
                )
            }
        }


    }

    override fun getProviderName(): String = "DingActionProvider"
}
