/*
 * Registers the video-chat pieces with the IM extension context. These are the message-action
 * interceptors, a chat window keyboard menu, the cell provider, the content renderer provider and
 * a chat setting item.
 */
package com.ss.android.lark.integrator.im

import com.ss.android.lark.biz.im.api.extension.ExtensionContext
import com.ss.android.lark.biz.im.api.extension.ExtensionPlugin
import com.ss.android.lark.biz.im.api.extension.ImExtensionType
import com.ss.android.lark.biz.im.api.extension.ImPlugin
import com.ss.android.lark.integrator.im.chatsetting.ChatSettingItem

@ImPlugin
class VideoChatImPlugin : ExtensionPlugin {

    override fun registerExtensions(context: ExtensionContext) {
        // The interceptors and the setting item are passed as classes, while the window, cell and
        // content providers below are passed as instances.
        context.register(
            ImExtensionType.MESSAGE_ACTION_INTERCEPTOR, listOf(
            VideoChatMessageAction::class.java,
            KeyboardContext::class.java
        )
        )
        context.registerChatWindowProvider(KeyboardMenu())
        context.registerCellProvider(VideoChatCellProvider())
        context.registerExtensionProvider(VideoChatContentListProvider())
        context.register(ImExtensionType.CHAT_SETTING_ITEM, ChatSettingItem::class.java)
    }
}
