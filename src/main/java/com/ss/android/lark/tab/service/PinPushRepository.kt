/*
 * Subscribes to pin count pushes from the Rust client and keeps the returned Disposable so the
 * subscription can be cancelled later. The PUSH_CHAT_PIN_COUNT stream is decoded with the response
 * adapter and registered through ChatServiceSubscriptions under a fixed name and the current user
 * id.
 */
package com.ss.android.lark.tab.service

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.PushChatPinCountResponse
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.rustclient.api.subscribePush
import com.ss.android.lark.chat.service.impl.ChatServiceSubscriptions
import com.ss.android.lark.passportc.dwarf.UserScope
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@UserScope
class PinPushRepository @Inject constructor(
    val currentUserId: String,
    private val userClient: RustClient
) : ChatTabExtraPushRepositoryApi {

    /**
     * Null until subscribePinCount runs; each call replaces the stored reference.
     */
    private var subscription: Disposable? = null

    // Subscribes to pin count pushes for the current user.
    override fun subscribePinCount(
        onReceive: (PushChatPinCountResponse) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        subscription = ChatServiceSubscriptions.subscribe("ChatTabExtraPushRepositoryV2",
            currentUserId) {
            subscribePush(
                userClient.observePush(
                    Command.PUSH_CHAT_PIN_COUNT,
                    PushChatPinCountResponse.ADAPTER
                ),
                onReceive = onReceive,
                onError = onError
            )
        }
    }

    override fun dispose() {
        // Does nothing if no subscription was made.
        subscription?.dispose()
    }

    companion object
}
