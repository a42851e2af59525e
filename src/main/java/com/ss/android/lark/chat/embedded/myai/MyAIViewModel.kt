package com.ss.android.lark.chat.embedded.myai

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.lark.pb.basic.v1.ChatContext
import com.ss.android.lark.biz.im.api.ThreadTopic
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.myai.export.MyAIChatParams

/**
 * The embedded My AI page's state: its params, the thread it shows and that thread's root message,
 * and the context it was triggered in (the opener's context params).
 */
open class MyAIViewModel(val params: MyAIChatParams) : ViewModel() {
    val threadState = ThreadState()
    val threadRootMsgData = MutableLiveData<MessageInfo>()

    val triggerParams: Map<String, String> = params.chatContextProvider()?.invoke()?.params ?: emptyMap()

    val myAIChatContext: ChatContext = ChatContext.Builder().extra_map(triggerParams).build()

    /** The thread the page shows; null until it is known. */
    class ThreadState : MutableLiveData<ThreadTopic>() {
        fun current(): ThreadTopic? = value
    }
}
