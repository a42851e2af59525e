/*
 * Supplies the "add image as sticker" entry of the message menu for chat window, thread and
 * reply-in-thread pages. Each MessageActionContext gets its own ImageToStickerMessageAction. That
 * action is visible only for image messages whose content carries a non-empty origin key, which it
 * checks through the provider's hasImageCaption. On a selected bind, the action first checks the
 * chat's sticker permission, and if that is denied it shows a toast and stops. Otherwise it reads
 * the origin key again and passes it, with the message id, to a new ImageToStickerHandler.
 */
package com.ss.android.lark.chat.messagemenu.provider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionCallback
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.base.view.vo.message.ImageContentVO
import com.ss.android.lark.chat.chatwindow.chat.menu.handler.ImageToStickerHandler
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.utils.ChatPermissionUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import com.ss.android.lark.utils.UIHelper

/**
 * 图转表情 MessageActionProvider
 * - 适用场景：聊天窗口、话题、话题回复
 */
class ImageToStickerActionProvider : MessageActionProvider {
    
    /**
     * Built once, on the first getPages call, and shared by all later calls.
     */
    private val pageTypes: Lazy<List<PageType>> = lazy {
        listOf(PageType.CHAT_WINDOW, PageType.CHAT_THREAD, PageType.REPLY_IN_THREAD)
    }
    
    override fun getPages(): List<PageType> = pageTypes.value
    
    override fun getProviderName(): String = "ImageToStickerActionProvider"
    
    override fun createAction(actionContext: MessageActionContext): ImageToStickerMessageAction {
        return ImageToStickerMessageAction(actionContext)
    }
    
    /**
     * 判断图片消息是否存在原图 key
     */
    fun hasImageCaption(actionContext: MessageActionContext): Boolean {
        // The content is cast to ImageContentVO without a type check, so callers must first
        // confirm the message is an image, as isVisible does. Any other content type makes the
        // cast throw ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val originKey = (actionContext.message.contentVo as ImageContentVO).originKey
        // Null and zero-length keys both count as absent and hide the entry.
        return !originKey.isNullOrEmpty()
    }
    
    /**
     * 图转表情菜单项
     */
    inner class ImageToStickerMessageAction(
        private val actionContext: MessageActionContext
    ) : MessageAction {
        
        override fun getType(): MessageActionType {
            return MessageActionType.IMAGE_TO_STICKER
        }
        
        override fun isEnabled(): Boolean {
            return super.isEnabled()
        }
        
        override fun isVisible(): Boolean {
            // This check must run before hasImageCaption, because that method casts the content to
            // ImageContentVO.
            if (actionContext.messageType != Message.Type.IMAGE) {
                return false
            }
            // 同步交互条件：图片消息且有原图 key
            return hasImageCaption(actionContext)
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
         * A new map is built on each call, always holding the same fixed click and target pair.
         */
        override fun getStatisticsParams(): MutableMap<String, Any> {
            return mutableMapOf(
                "click" to "sticker_save",
                "target" to "im_chat_main_view"
            )
        }
        
        override fun getStatisticsEvent(): StatisticsEvent {
            return super.getStatisticsEvent()
        }
        
        override fun getIcon(context: Context): Drawable? {
            return UDIconUtils.getIconDrawable(
                context,
                R.drawable.ud_icon_emoji_add_outlined,
                UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector)
            )
        }
        
        override fun getTitle(context: Context): String {
            return UIHelper.getString(R.string.Lark_Legacy_AddStickerForChat)
        }
        
        override fun createView(context: Context): View? {
            return super.createView(context)
        }
        
        override fun setCallback(callback: MessageActionCallback?) {
            super.setCallback(callback)
        }
        
        /**
         * Nothing happens unless the entry is bound as selected.
         */
        override fun bindView(view: View, isSelected: Boolean) {
            if (!isSelected) return
            
            // 检查会话管控模式
            val chat = actionContext.chat
            // Permission is checked before the key is read. A restricted chat therefore always
            // gets the toast and never reaches the handler, even when the key is missing.
            if (!ChatPermissionUtils.isStickerAllowed(chat)) {
                UDToast.show(actionContext.context, R.string.Lark_IM_RestrictedMode_EnabledUnableToAddStickers_Tooltip)
                return
            }
            
            // 从MessageActionContext获取messageId
            val messageId = actionContext.message.id
            // 从MessageActionContext获取imageKey
            @Suppress("UNCHECKED_CAST")
            val imageKey = (actionContext.message.contentVo as ImageContentVO).originKey
            
            // This bind-time check rejects only null. Zero-length keys are handled earlier,
            // because isVisible hides the entry for them.
            if (imageKey == null) {
                val errorMsg = "originKey is null for message: $messageId"
                // The failure is only logged, so the user sees no toast in this case.
                Log.e("ImageToStickerMenu", errorMsg)
                return
            }
            
            // 通过handler执行图转表情操作
            val handler = ImageToStickerHandler(actionContext.context)
            // The key is passed first and the message id second. For example, a message with
            // originKey "k1" and id "m1" calls saveAsSticker("k1", "m1").
            handler.saveAsSticker(imageKey, messageId)
        }
    }
}
