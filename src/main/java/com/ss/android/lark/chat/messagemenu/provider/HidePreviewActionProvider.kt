/*
 * Supplies the "hide preview" entry of the message menu for chat window and thread pages. The
 * provider builds one HidePreviewMessageAction for each MessageActionContext. The menu asks that
 * action whether it is visible. The action first narrows to text and post messages and then calls
 * back into the provider's canShowHidePreview for the URL-preview checks. When the entry is bound
 * in the selected state, the action passes the message id to the context's toggleUrlPreview, but
 * only when the context is a ChatMenuHandler.
 */
package com.ss.android.lark.chat.messagemenu.provider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionCallback
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.base.view.IUrlPreviewViewHolder
import com.ss.android.lark.chat.base.view.vo.message.PostContentVO
import com.ss.android.lark.chat.base.view.vo.message.UrlPreviewMessageVO
import com.ss.android.lark.chat.chatwindow.chat.menu.IHasChatContext
import com.ss.android.lark.chat.chatwindow.chat.menu.handler.ChatMenuHandler
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chatwindow.view.urlpreview.UrlPreviewHelper
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import com.ss.android.lark.utils.UIHelper

/**
 * 关闭预览 MessageActionProvider
 * - 适用场景：聊天窗口、话题
 */
class HidePreviewActionProvider : MessageActionProvider {
    
    /**
     * Built on the first getPages call and then reused, so every call returns the same list
     * instance.
     */
    private val pageTypes: Lazy<List<PageType>> = lazy {
        listOf(PageType.CHAT_WINDOW, PageType.CHAT_THREAD)
    }
    
    override fun getPages(): List<PageType> = pageTypes.value
    
    override fun getProviderName(): String = "HidePreviewActionProvider"
    
    override fun createAction(actionContext: MessageActionContext): HidePreviewMessageAction {
        return HidePreviewMessageAction(actionContext)
    }
    
    /**
     * 判断是否满足关闭预览的同步交互条件
     */
    fun canShowHidePreview(actionContext: MessageActionContext): Boolean {
        // Checks stop at the first failure, in this order: view holder type, the message's own
        // preview flag, a title on the content, and last the helper that needs the chat context.
        if (actionContext.viewHolder !is IUrlPreviewViewHolder) return false
        if (!actionContext.message.canPreviewUrl()) return false

        val contentVo = actionContext.message.contentVo
        // Only two content kinds can pass: a post that has a preview title, or a URL-preview
        // message that has a title. Any other content returns false.
        when (contentVo) {
            is PostContentVO -> {
                if (!contentVo.hasPreviewTitle()) return false
            }
            is UrlPreviewMessageVO -> {
                if (!contentVo.hasTitle()) return false
            }
            else -> return false
        }

        // The cast is unconditional, so once the earlier checks pass, the action context is
        // expected to also implement IHasChatContext. A new UrlPreviewHelper is created on each
        // call.
        val helper = UrlPreviewHelper((actionContext as IHasChatContext).chatContext)
        // The first check already proved the view holder is an IUrlPreviewViewHolder, so this cast
        // matches what was tested.
        val canShow = helper.canShow(actionContext.viewHolder as IUrlPreviewViewHolder)
        return canShow
    }
    
    /**
     * 关闭预览菜单项
     */
    inner class HidePreviewMessageAction(
        private val actionContext: MessageActionContext
    ) : MessageAction {
        
        override fun getType(): MessageActionType {
            return MessageActionType.TOGGLE_URL_PREVIEW
        }
        
        override fun isEnabled(): Boolean {
            return super.isEnabled()
        }
        
        override fun isVisible(): Boolean {
            // The type filter runs before canShowHidePreview. For example, an IMAGE message
            // returns false here without the view holder or content being inspected.
            val messageType = actionContext.messageType
            if (messageType != Message.Type.TEXT && messageType != Message.Type.POST) {
                return false
            }
            // 同步交互条件：是 URL 预览ViewHolder 且可关闭
            return canShowHidePreview(actionContext)
        }
        
        override fun isHighlighted(): Boolean {
            return super.isHighlighted()
        }

        override fun isChecked(): Boolean {
            return super.isChecked()
        }

        override fun onPressDown() {
            super.onPressDown()
        }

        override fun onPressUp() {
            super.onPressUp()
        }

        /**
         * A new map is built on each call, so a caller that changes it does not affect later
         * calls.
         */
        override fun getStatisticsParams(): MutableMap<String, Any> {
            return mutableMapOf(
                "click" to "hide_url_preview",
                "target" to "none"
            )
        }
        
        override fun getStatisticsEvent(): StatisticsEvent {
            return super.getStatisticsEvent()
        }
        
        override fun getIcon(context: Context): Drawable? {
            return UDIconUtils.getIconDrawable(
                context,
                R.drawable.ud_icon_visible_lock_outlined,
                UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector)
            )
        }
        
        override fun getTitle(context: Context): String {
            return UIHelper.getString(R.string.Lark_Legacy_MenuHidePreview)
        }
        
        override fun createView(context: Context): View? {
            return super.createView(context)
        }
        
        override fun setCallback(callback: MessageActionCallback?) {
            super.setCallback(callback)
        }
        
        /**
         * Unselected binds do nothing. The action type is TOGGLE_URL_PREVIEW and only the message
         * id is passed, so toggleUrlPreview decides the resulting preview state.
         */
        override fun bindView(view: View, isSelected: Boolean) {
            if (!isSelected) return
            
            // 通过扩展接口切换URL预览显示状态
            val handler = actionContext as? ChatMenuHandler
            // If the context is not a ChatMenuHandler, the safe cast yields null and the selection
            // has no effect, with no error and no log.
            handler?.toggleUrlPreview(actionContext.message.id)
        }
    }
}
