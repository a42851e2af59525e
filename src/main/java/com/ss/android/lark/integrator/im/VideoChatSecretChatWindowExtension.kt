/*
 * Marks this chat window extension as a secret chat hook and gives it a fixed name. All other
 * behavior is inherited.
 */
package com.ss.android.lark.integrator.im

import com.ss.android.lark.biz.im.api.extension.chat_window.SecretChatWindowHook

class VideoChatSecretChatWindowExtension : BaseChatWindowExtension(), SecretChatWindowHook {

    override fun getExtensionName() = "VideoChatSecretChatWindowExtension"

}
