/*
 * Creates TabManagerViewModel from the chat push container and chat given to the constructor, for
 * use with ViewModelProvider. Unless PatchProxy reports isSupported and supplies the result, any
 * other requested class gets IllegalArgumentException.
 */
package com.ss.android.lark.tab.manager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.chatwindow.chat.v2.push.ChatPushContainer
import com.ss.android.lark.chat.entity.chat.Chat

class ChatTabViewModelFactory(
    private val chatContainer: ChatPushContainer,
    private val chat: Chat
) : ViewModelProvider.Factory {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PatchProxy.proxy(arrayOf<Any?>(modelClass), this, changeQuickRedirect, false, 326259)
            .let {
                if (it.isSupported) {
                    return@let it.result as T
                }
                // The check uses exact class equality, so a subclass of TabManagerViewModel is
                // rejected as well.
                if (modelClass == TabManagerViewModel::class.java) {
                    return@let TabManagerViewModel(chatContainer, chat) as T
                } else {
                    throw IllegalArgumentException("unsupported model class $modelClass")
                }
            }

}
