package com.ss.android.lark.chat.embedded.myai

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ss.android.lark.biz.im.api.ThreadTopic
import com.ss.android.lark.chat.entity.message.MessageInfo

/** The embedded My AI page's state: the thread it shows and that thread's root message. */
open class MyAIViewModel : ViewModel() {
    val threadState = MutableLiveData<ThreadTopic>()
    val threadRootMsgData = MutableLiveData<MessageInfo>()
}
