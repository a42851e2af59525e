/*
 * Connects pin-count pushes from PushCenter to callbacks supplied by the caller. subscribePinCount
 * registers a listener for the PUSH_CHAT_PIN_COUNT command, which decodes each payload and
 * forwards it. release unregisters that command. The repository keeps no subscription state of its
 * own, so callers must pair the two calls.
 */
package com.ss.android.lark.tab.service

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.PushChatPinCountResponse
import com.ss.android.lark.sdk.PushCenter

class ChatTabExtraPushRepository : ChatTabExtraPushRepositoryApi {
    override fun release() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 326431).isSupported) {

        } else {
            // Unregisters by command alone, with no reference to the listener that
            // subscribePinCount created.
            PushCenter.getInstance().unregisterPush(Command.PUSH_CHAT_PIN_COUNT)
        }
    }

    override fun subscribePinCount(
            onReceive: (PushChatPinCountResponse) -> Unit,
            onError: (Throwable) -> Unit
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(onReceive, onError), this, changeQuickRedirect, false, 326430).isSupported) {

        } else {
            // Each call creates a new listener wrapping the given callbacks; how repeated
            // registrations for the same command combine is decided by PushCenter.
            PushCenter.getInstance().registerPush(
                    Command.PUSH_CHAT_PIN_COUNT,
                    ChatTabExtraPushRepository.PushChatPinCountListener(onReceive, onError)
            )
        }
    }

    class PushChatPinCountListener(
            private val onReceive: (PushChatPinCountResponse) -> Unit,
            private val onError: (Throwable) -> Unit
    ) : PushCenter.PushListener {
        override fun onPush(bytes: ByteArray, tag: String, flagA: Boolean, flagB: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(bytes, tag, if (flagA) 1.toByte() else 0.toByte(), if (flagB) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 326429).isSupported) {

            } else {
                // The try covers both decoding and onReceive, so a malformed payload or an
                // exception thrown by the receiver goes to onError instead of propagating into
                // PushCenter.
                try {
                    onReceive(PushChatPinCountResponse.ADAPTER.decode(bytes))
                } catch (t: Throwable) {
                    onError(t)
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(141483)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141482)
        }
    }
}
