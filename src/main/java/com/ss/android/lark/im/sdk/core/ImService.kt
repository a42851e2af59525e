package com.ss.android.lark.im.sdk.core

import com.bytedance.lark.rustclient.api.RustClient
import com.ss.android.lark.chat.api.service.ChatApiService
import com.ss.android.lark.chat.api.service.impl.ChatServiceImpl

/** The IM SDK's services: the chat RPCs, sent through the Rust client. */
class ImService {
    val chatApiService: ChatApiService by lazy { ChatServiceImpl(RustClient()) }
}
