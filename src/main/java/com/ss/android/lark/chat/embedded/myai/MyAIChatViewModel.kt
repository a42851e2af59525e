package com.ss.android.lark.chat.embedded.myai

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ss.android.lark.biz.im.api.ThreadTopic
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowOpenViewModel
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.export.ChatModeService
import com.ss.android.lark.myai.export.MyAIChatParams
import com.ss.android.lark.myai.util.ChatBundleFactory
import com.ss.android.lark.pb.office_ai.PullChatModeThreadResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The embedded My AI chat page's model. It asks the server for the state of the page's chat-mode
 * thread: the thread and the user's read position in it go to [threadState], a closed thread is told
 * through [isThreadCloseState], a failed ask through [closePageData].
 */
class MyAIChatViewModel(params: MyAIChatParams) : MyAIViewModel(params), ChatWindowOpenViewModel {
    /** Emits when the page can't show its chat and has to close. */
    val closePageData = MutableLiveData<Unit>()

    /** Emits when the user asked to close the chat mode and must confirm it first. */
    val closeConfirmData = MutableLiveData<Unit>()

    private val threadClosed = MutableStateFlow(false)

    override val chatBundle: Bundle = ChatBundleFactory.create(params)

    init {
        viewModelScope.launch {
            try {
                val response = ChatModeService.instance().pullChatModeThread(params.aiChatModeId().toString())
                response.mthread?.let {
                    threadState.value = ThreadTopic(it.id, it.reply_count ?: 0, response.mread_position ?: 0, it.last_message_position ?: 0)
                }
                threadClosed.value = response.mstatus == PullChatModeThreadResponse.ChatModeThreadStatus.CLOSED
            } catch (e: Exception) {
                Log.e(TAG, "chat mode ${params.aiChatModeId()} not loaded: $e")
                closePageData.value = Unit
            }
        }
    }

    /** true once the server says the page's thread is closed. */
    fun isThreadCloseState(): StateFlow<Boolean> = threadClosed

    fun closeChatModeWithConfirmDialog() {
        closeConfirmData.value = Unit
    }

    companion object {
        private const val TAG = "[MyAI]MyAIChatViewModel"
    }
}

class MyAIChatViewModelFactory(private val params: MyAIChatParams) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MyAIChatViewModel(params) as T
}
