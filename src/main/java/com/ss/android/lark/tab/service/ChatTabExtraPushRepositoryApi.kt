package com.ss.android.lark.tab.service

import com.bytedance.lark.pb.im.v1.PushChatPinCountResponse

/** Receives the server's pin-count pushes until released. */
interface ChatTabExtraPushRepositoryApi {
    fun subscribePinCount(onReceive: (PushChatPinCountResponse) -> Unit, onError: (Throwable) -> Unit)

    /** Stops receiving pushes. */
    fun release() = dispose()

    fun dispose() {}
}
