/*
 * Adds a save-to-favorites entry to the message menu on the thread forward and thread detail
 * pages. The provider builds one FavoriteAction per MessageActionContext. The action supplies a
 * fixed type, statistics map, icon and title. On click it passes the context's message to the
 * context itself, which must implement IAddFavoriteMenuHandler.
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
import com.ss.android.lark.chat.vo.ChatMessageVO
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper
import com.ss.android.lark.threaddetail.view.menu.handler.IAddFavoriteMenuHandler

/**
 * @Description: 话题收藏入口
 */
class ThreadFavoriteActionProvider : MessageActionProvider {

    /**
     * Action可用的策略
     */
    override fun createAction(actionContext: MessageActionContext): MessageAction {
        // Each call wraps the given context in a fresh action, so the click later acts on that
        // context's message.
        return FavoriteAction(actionContext)
    }

    /**
     * 允许生效的页面
     */
    override fun getPages(): List<PageType> {
        // Both thread pages share this entry; isVisible is not overridden here, so unlike the
        // reply entry there is no deleted or restricted check.
        return listOf<PageType>(PageType.THREAD_FORWARD, PageType.THREAD_DETAIL)
    }

    /**
     * provider name
     */
    override fun getProviderName(): String {
        return "ThreadFavoriteActionProvider"
    }

    companion object

    /**
     * Action 类
     */
    inner class FavoriteAction(private val actionContext: MessageActionContext) : MessageAction {
        /**
         * Action type
         */
        override fun getType(): MessageActionType {
            return MessageActionType.ADD_TO_FAVORITE
        }

        /**
         * 上报的参数
         */
        override fun getStatisticsParams(): Map<String, Any> {
            // Fixed analytics payload: click is favorite and target is none, the same for every
            // message.
            return mutableMapOf<String, Any>("click" to "favorite", "target" to "none")
        }

        /**
         * 图标
         */
        override fun getIcon(context: Context): Drawable? {
            return UDIconUtils.getIconDrawable(
                context,
                R.drawable.ud_icon_collection_outlined, UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector)
            )
        }

        /**
         * 文案
         */
        override fun getTitle(context: Context): String {
            return UIHelper.getString(R.string.Lark_Legacy_SaveFavorite)
        }

        /**
         * 点击事件
         */
        override fun bindView(view: View, isDismiss: Boolean) {
            // Only a dismissing call acts. The message is then cast to ChatMessageVO, so a message
            // object of another type, or a context not implementing IAddFavoriteMenuHandler,
            // throws a ClassCastException.
            if (!isDismiss) {
                return
            }
            (actionContext as IAddFavoriteMenuHandler).addFavorite(actionContext.getMessageVO() as ChatMessageVO<*>)
        }

    }
}
