/*
 * Provides the add-sticker entry of the message menu on the thread window and thread detail pages.
 * createAction wraps each MessageActionContext in an inner AddStickerAction. Its isVisible shows
 * the entry only for sticker messages for which canAddSticker finds no sticker under the message's
 * key. Its bindView, once the view is exposed, passes the message to the context cast to
 * IAddStickerMenuHandler. Every method except getProviderName and getType first hands its
 * arguments, a fixed numeric id and one companion redirect to PatchProxy.proxy, and returns the
 * proxied result when isSupported is true.
 */
package com.ss.android.lark.chat.messagemenu.provider

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.icon.UDIconUtils
import com.ss.android.lark.AppComponents
import com.ss.android.lark.biz.im.extension.PageType
import com.ss.android.lark.biz.im.extension.message_action.MessageAction
import com.ss.android.lark.biz.im.extension.message_action.MessageActionCallback
import com.ss.android.lark.biz.im.extension.message_action.MessageActionContext
import com.ss.android.lark.biz.im.extension.message_action.MessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionType
import com.ss.android.lark.chat.base.view.vo.message.StickerContentVO
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.vo.AbsMessageVO
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import com.ss.android.lark.threaddetail.view.menu.handler.IAddStickerMenuHandler
import com.ss.android.lark.utils.UIHelper

class ThreadAddStickerActionProvider : MessageActionProvider
{
    // @JvmField turns each redirect into a plain static field on the provider class, so they are
    // read and written directly rather than through accessors.
    companion object
    {
        // Redirect consulted by the provider's own createAction, canAddSticker and getPages, while
        // the inner action uses actionQuickRedirect.
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null;

        // hotfix redirect used by AddStickerAction
        @JvmField
        var actionQuickRedirect: ChangeQuickRedirect? = null;
    }

    // Builds a fresh action on each call; because AddStickerAction is an inner class, it keeps a
    // reference to this provider so its isVisible can call canAddSticker.
    override fun createAction(actionContext: MessageActionContext) : AddStickerAction
    {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(actionContext), this, ThreadAddStickerActionProvider.quickRedirect, false, 162808)
        if (result.isSupported)
            return result.result as AddStickerAction;
        return AddStickerAction(actionContext);
    }

    // Requires the message content to be a StickerContentVO, otherwise the cast throws
    // ClassCastException. Returns true only when the sticker manager returns null for that key,
    // for example a key it has no sticker for gives true and a known key gives false.
    fun canAddSticker(actionContext: MessageActionContext) : Boolean
    {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(actionContext), this, ThreadAddStickerActionProvider.quickRedirect, false, 162807)
        if (result.isSupported)
            return result.result as Boolean;
        val stickerVo = actionContext.chatMessage.content as StickerContentVO;
        return AppComponents.getInstance().stickerManager.getSticker(stickerVo.key) == null;
    }

    override fun getProviderName(): String
    {
        return "ThreadAddStickerActionProvider";
    }

    // Restricts this provider to the two thread pages, THREAD_WINDOW and THREAD_DETAIL.
    override fun getPages(): List<PageType>
    {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, ThreadAddStickerActionProvider.quickRedirect, false, 162806)
        if (result.isSupported)
            return result.result as List<PageType>;
        return listOf(PageType.THREAD_WINDOW, PageType.THREAD_DETAIL);
    }

    // One instance per menu context; it holds that context for visibility, binding and the handler
    // cast.
    inner class AddStickerAction(private val actionContext: MessageActionContext) : MessageAction {

        override fun getType(): MessageActionType = MessageActionType.ADD_STICKER

        /**
         * Without a proxied result, enabled, highlighted and checked states all fall back to the
         * MessageAction defaults.
         */
        override fun isEnabled(): Boolean {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, ThreadAddStickerActionProvider.actionQuickRedirect, false, 162796)
                if (result.isSupported)
                    return result.result as Boolean;
                return super.isEnabled();
            }

        override fun isVisible(): Boolean {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, ThreadAddStickerActionProvider.actionQuickRedirect, false, 162800)
                if (result.isSupported)
                    return result.result as Boolean;
                // The type check runs first so the StickerContentVO cast in canAddSticker is
                // reached only for sticker messages; any other type hides the entry.
                if (actionContext.messageType != Message.Type.STICKER) {
                    return false;
                }
                return canAddSticker(actionContext);
            }

        override fun isHighlighted(): Boolean {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, ThreadAddStickerActionProvider.actionQuickRedirect, false, 162802)
                if (result.isSupported)
                    return result.result as Boolean;
                return super.isHighlighted();
            }

        override fun isChecked(): Boolean {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, ThreadAddStickerActionProvider.actionQuickRedirect, false, 162799)
                if (result.isSupported)
                    return result.result as Boolean;
                return super.isChecked();
            }

        override fun onPressDown() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, ThreadAddStickerActionProvider.actionQuickRedirect, false, 162795).isSupported)
                return;
            super.onPressDown();
        }

        override fun onPressUp() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, ThreadAddStickerActionProvider.actionQuickRedirect, false, 162805).isSupported)
                return;
            super.onPressUp();
        }

        /**
         * A new map is built on each call, so callers may add to it without affecting later calls.
         */
        override fun getStatisticsParams(): MutableMap<String, Any>? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, ThreadAddStickerActionProvider.actionQuickRedirect, false, 162793)
            if (result.isSupported)
                return result.result as MutableMap<String, Any>?;
            return mutableMapOf<String, Any>("click" to "add_sticker", "target" to "none")
        }

        override fun getStatisticsEvent(): StatisticsEvent? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, ThreadAddStickerActionProvider.actionQuickRedirect, false, 162794)
            if (result.isSupported)
                return result.result as StatisticsEvent?;
            return super.getStatisticsEvent();
        }

        /**
         * The add-emoji icon is tinted with the chat_operation_item_color_selector colour.
         */
        override fun getIcon(context: Context): Drawable? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, ThreadAddStickerActionProvider.actionQuickRedirect, false, 162797)
            if (result.isSupported)
                return result.result as Drawable?;
            return UDIconUtils.getIconDrawable(context, R.drawable.ud_icon_emoji_add_outlined, UDColorUtils.getColor(context, R.color.chat_operation_item_color_selector));
        }

        override fun getTitle(context: Context): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, ThreadAddStickerActionProvider.actionQuickRedirect, false, 162804)
            if (result.isSupported)
                return result.result as String;
            return UIHelper.getString(R.string.Lark_Legacy_AddStickerForChat);
        }

        override fun createView(context: Context): View? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(context), this, ThreadAddStickerActionProvider.actionQuickRedirect, false, 162798)
            if (result.isSupported)
                return result.result as View?;
            return super.createView(context);
        }

        override fun setCallback(callback: MessageActionCallback?) {
            if (PatchProxy.proxy(arrayOf<Any?>(callback), this, ThreadAddStickerActionProvider.actionQuickRedirect, false, 162803).isSupported)
                return;
            super.setCallback(callback);
        }

        /**
         * The Boolean is passed to the proxy as byte 1 or 0. Nothing is done while exposed is
         * false, so a sticker is added only on an exposed bind.
         */
        override fun bindView(view: View, exposed: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any>(view, if (exposed) 1.toByte() else 0.toByte()), this, ThreadAddStickerActionProvider.actionQuickRedirect, false, 162801).isSupported) return;
            if (!exposed) {
                return;
            }
            // The context must implement IAddStickerMenuHandler, otherwise this cast throws; the
            // message is passed on as an AbsMessageVO of StickerContentVO.
            val handler = actionContext as IAddStickerMenuHandler
            handler.addSticker(actionContext.chatMessage as AbsMessageVO<StickerContentVO>)
        }
    }
}
