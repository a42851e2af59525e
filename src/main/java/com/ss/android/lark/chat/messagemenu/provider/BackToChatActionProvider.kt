/*
 * Adds a "view in chat" entry to the message menu on chat-thread and reply-in-thread pages, and
 * opens the parent chat at the message's position when the entry is selected. The provider names
 * its pages, and createAction wraps each MessageActionContext in a BackToChatAction that reads
 * everything it needs from that context. Visibility depends on the page: on reply-in-thread pages
 * the entry shows only if ReplyInThreadUtil reports the message as visible in chat. Most methods
 * first call PatchProxy.proxy with their class's changeQuickRedirect and return the patch result
 * when it reports isSupported, otherwise falling back to the default shown.
 */
package com.ss.android.lark.chat.messagemenu.provider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionCallback
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.utils.ReplyInThreadUtil
import com.ss.android.lark.chat.vo.AbsMessageVO
import com.ss.android.lark.chatwindow.ChatWindowLauncher
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import com.ss.android.lark.utils.UIHelper

class BackToChatActionProvider : MessageActionProvider {
    companion object {
        /**
         * Static slot handed to every PatchProxy.proxy call made by the provider itself; the
         * nested action passes its own companion's field instead.
         */
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(80783)
            Covode.recordClassIndex(80785)
        }
    }

    /**
     * A patch result, when supported, is cast to List<PageType> unchecked; otherwise the menu is
     * offered on exactly these two page types.
     */
    override fun getPages(): List<PageType>? {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162452)
        return if (patch.isSupported) {
            patch.result as List<PageType>
        } else {
            listOf(PageType.CHAT_THREAD, PageType.REPLY_IN_THREAD)
        }
    }

    /**
     * Returned directly with no PatchProxy check, like getType and createAction.
     */
    override fun getProviderName(): String {
        return "BackToChatActionProvider"
    }

    /**
     * Goes through newBackToChatAction so that construction of the action can also be replaced by
     * a patch.
     */
    override fun createAction(messageActionContext: MessageActionContext): MessageAction? {
        return newBackToChatAction(messageActionContext)
    }

    fun newBackToChatAction(messageActionContext: MessageActionContext): BackToChatActionProvider.BackToChatAction {
        val patch = PatchProxy.proxy(arrayOf<Any>(messageActionContext), this, changeQuickRedirect, false, 162451)
        return if (patch.isSupported) {
            patch.result as BackToChatActionProvider.BackToChatAction
        } else BackToChatActionProvider.BackToChatAction(messageActionContext)
    }

    /**
     * Holds no state besides the context; chat, message, page type and launch context are all read
     * from it on each call.
     */
    class BackToChatAction(private val actionContext: MessageActionContext) : MessageAction {
        override fun getType(): MessageActionType {
            return MessageActionType.BACK_TO_CHAT
        }

        override fun isHighlighted(): Boolean {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162441)
            return if (patch.isSupported) {
                patch.result as Boolean
            } else super.isHighlighted()
        }

        override fun isVisible(): Boolean {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162445)
            if (patch.isSupported) {
                return patch.result as Boolean
            }
            // On a reply-in-thread page visibility follows ReplyInThreadUtil.isVisibleInChat for
            // the current message; on every other page the entry is shown.
            if (actionContext.getPageType() == PageType.REPLY_IN_THREAD) {
                return if (ReplyInThreadUtil.isVisibleInChat(actionContext.getMessage())) {
                    true
                } else {
                    false
                }
            }
            return true
        }

        override fun isEnabled(): Boolean {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162447)
            return if (patch.isSupported) {
                patch.result as Boolean
            } else super.isEnabled()
        }

        override fun isChecked(): Boolean {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162444)
            return if (patch.isSupported) {
                patch.result as Boolean
            } else super.isChecked()
        }

        override fun onPressDown() {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162440)
            if (patch.isSupported) {
                return
            }
            super.onPressDown()
        }

        override fun onPressUp() {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162450)
            if (patch.isSupported) {
                return
            }
            super.onPressUp()
        }

        /**
         * A fresh mutable map is built on each call, so callers may add keys without affecting
         * later calls.
         */
        override fun getStatisticsParams(): Map<String, Any>? {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162438)
            return if (patch.isSupported) {
                patch.result as Map<String, Any>
            } else mutableMapOf("click" to "back_to_chat", "target" to "none")
        }

        override fun getStatisticsEvent(): StatisticsEvent? {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 162439)
            return if (patch.isSupported) {
                patch.result as StatisticsEvent
            } else super.getStatisticsEvent()
        }

        override fun getIcon(context: Context): Drawable? {
            val patch = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 162442)
            return if (patch.isSupported) {
                patch.result as Drawable
            } else UDIconUtils.getIconDrawable(context, R.drawable.ud_icon_viewinchat_outlined,
                    UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector))
        }

        override fun getTitle(context: Context): String? {
            val patch = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 162449)
            return if (patch.isSupported) {
                patch.result as String
            } else UIHelper.getString(R.string.Lark_Message_ThreadMessageActionViewInChat)
        }

        override fun createView(context: Context): View? {
            val patch = PatchProxy.proxy(arrayOf<Any>(context), this, changeQuickRedirect, false, 162443)
            return if (patch.isSupported) {
                patch.result as View
            } else super.createView(context)
        }

        override fun setCallback(messageActionCallback: MessageActionCallback) {
            val patch = PatchProxy.proxy(arrayOf<Any>(messageActionCallback), this, changeQuickRedirect, false, 162448)
            if (patch.isSupported) {
                return
            }
            super.setCallback(messageActionCallback)
        }

        override fun bindView(view: View, selected: Boolean) {
            // The Boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false,
            // inside the argument array.
            val patch = PatchProxy.proxy(arrayOf<Any>(view, java.lang.Byte.valueOf(if (selected) 1.toByte() else 0.toByte())), this, changeQuickRedirect, false, 162446)
            if (patch.isSupported) {
                return
            }
            // Work happens only when the entry is selected; binding with selected false leaves the
            // view untouched.
            if (!selected) return
            // Without a chat in the context nothing is opened and the call ends quietly.
            val chat = actionContext.getChat() ?: return
            val chatId = chat.getId()
            // Requires the message VO to be an AbsMessageVO; its position becomes the scroll
            // target passed to the chat window.
            val mediaIndex = (actionContext.getMessageVO() as AbsMessageVO<*>).getPosition()
            // The bundle carries source "chat_thread" whichever of the two pages the menu was
            // opened from.
            val bundle = ChatBundle.builder().chatId(chatId).position(mediaIndex).source("chat_thread").build()
            ChatWindowLauncher.getInstance().openChat(actionContext.getContext(), bundle)
        }

        companion object {
            @JvmStatic
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(80784)
            }
        }
    }
}
