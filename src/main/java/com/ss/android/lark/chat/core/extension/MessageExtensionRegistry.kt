/*
 * Gathers the message menu's extensions. providers() builds a new read-only list of 20 built-in
 * action providers on every call, in a fixed order. interceptors() asks ImExtensionService, at the
 * moment of each call, for the interceptors registered under MESSAGE_ACTION_INTERCEPTOR. Nothing
 * is kept between calls, so the two lists are rebuilt each time a caller asks.
 */
package com.ss.android.lark.chat.core.extension

import com.ss.android.lark.biz.im.api.extension.ImExtensionType
import com.ss.android.lark.im.base.ImExtensionService
import com.ss.android.lark.biz.im.extension.message_action.BaseMessageActionProvider
import com.ss.android.lark.biz.im.extension.message_action.MessageActionInterceptor
import com.ss.android.lark.chat.message.menu.provider.ChatRecallActionProvider
import com.ss.android.lark.chat.message.menu.provider.CopyUrlLinkActionProvider
import com.ss.android.lark.chat.message.menu.provider.ReactionActionProvider
import com.ss.android.lark.chat.messagemenu.provider.BackToChatActionProvider
import com.ss.android.lark.chat.messagemenu.provider.ChatForwardActionProvider
import com.ss.android.lark.chat.messagemenu.provider.ChatMultiSelectActionProvider
import com.ss.android.lark.chat.messagemenu.provider.DingMessageActionProvider
import com.ss.android.lark.chat.messagemenu.provider.FlagMessageActionProvider
import com.ss.android.lark.chat.messagemenu.provider.HidePreviewActionProvider
import com.ss.android.lark.chat.messagemenu.provider.ImageToStickerActionProvider
import com.ss.android.lark.chat.messagemenu.provider.ReplyInThreadActionProvider
import com.ss.android.lark.chat.messagemenu.provider.ThreadAddStickerActionProvider
import com.ss.android.lark.chat.messagemenu.provider.ThreadAudioToTextActionProvider
import com.ss.android.lark.chat.messagemenu.provider.ThreadCopyActionProvider
import com.ss.android.lark.chat.messagemenu.provider.ThreadDetailRecallActionProvider
import com.ss.android.lark.chat.messagemenu.provider.ThreadDetailReplyActionProvider
import com.ss.android.lark.chat.messagemenu.provider.ThreadFavoriteActionProvider
import com.ss.android.lark.chat.messagemenu.provider.ThreadForwardActionProvider
import com.ss.android.lark.chat.messagemenu.provider.ThreadMutePlayActionProvider
import com.ss.android.lark.chat.messagemenu.provider.chatpin.UniversalPinProvider

/** The message menu's extensions: the action providers and interceptors of the modules. */
object MessageExtensionRegistry {
    /**
     * Each call creates fresh provider instances, so no provider state carries from one call to
     * the next. A new built-in provider appears only if it is added to this list, and the position
     * where it goes sets its place in the returned order. The list from listOf is read-only, so
     * callers cannot add to it.
     */
    @JvmStatic
    fun providers(): List<BaseMessageActionProvider> = listOf(
        ReactionActionProvider(),
        ChatRecallActionProvider(),
        CopyUrlLinkActionProvider(),
        BackToChatActionProvider(),
        ChatForwardActionProvider(),
        ChatMultiSelectActionProvider(),
        DingMessageActionProvider(),
        FlagMessageActionProvider(),
        HidePreviewActionProvider(),
        ImageToStickerActionProvider(),
        ReplyInThreadActionProvider(),
        ThreadAddStickerActionProvider(),
        ThreadAudioToTextActionProvider(),
        ThreadCopyActionProvider(),
        ThreadDetailRecallActionProvider(),
        ThreadDetailReplyActionProvider(),
        ThreadFavoriteActionProvider(),
        ThreadForwardActionProvider(),
        ThreadMutePlayActionProvider(),
        UniversalPinProvider()
    )

    /**
     * Nothing is cached here, so interceptors registered after an earlier call show up in later
     * calls. The class argument gives the element type of the returned list.
     */
    @JvmStatic
    fun interceptors(): List<MessageActionInterceptor> =
        ImExtensionService.getExtensions(ImExtensionType.MESSAGE_ACTION_INTERCEPTOR, MessageActionInterceptor::class.java)
}
