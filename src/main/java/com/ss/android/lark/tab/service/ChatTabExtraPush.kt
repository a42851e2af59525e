/*
 * Fans pin-count pushes and chat status changes out to per-chat listeners for the current user
 * scope. Adding a listener stores it in a shared list and passes ListenerUtils a callback that
 * subscribes the repository to pin-count pushes. It also registers a wrapper with ChatService for
 * status changes. Removing a listener undoes both, using a callback that releases the repository.
 * Pushes arrive through onPushChatPinCount, which hands the work to a thread pool and notifies
 * each listener whose chat id matches. The list and the wrapper map are concurrent collections
 * because push delivery iterates the list on a pool thread while callers add and remove listeners.
 */
package com.ss.android.lark.tab.service

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.im.v1.PushChatPinCountResponse
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.chat.entity.chat.ChatTabExtra
import com.ss.android.lark.chatstatus.ChatStatusListener
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.log.Log
import com.ss.android.lark.passportc.dwarf.UserScope
import com.ss.android.lark.sdk.ListenerUtils
import com.obralix.lark.component.logger.location.LogLocation
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

@UserScope
class ChatTabExtraPush @Inject constructor(
        val pushRepo: ChatTabExtraPushRepositoryApi
) : ChatTabExtraPushApi {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141468)
        }
    }

    val listeners = CopyOnWriteArrayList<ChatTabExtraListenerBase>()
    /**
     * Maps each listener to its ChatService wrapper so removeListener can unregister the same
     * object that addListener registered.
     */
    private val listenerWrappers = ConcurrentHashMap<ChatTabExtraListenerBase, ChatTabExtraListener>()

    /**
     * Passed with each subscription; failures the repository reports for a push end up here and
     * are only logged, so no listener is notified for that push.
     */
    val onError: (Throwable) -> Unit = { throwable ->
        val msg: String? = throwable.message
        LogLocation.record("modules/biz/im/chat-core/", "ChatTabExtraPush\$onError\$1", "33")
        Log.e("ChatTabExtraPush", msg, throwable)
    }

    fun release() {
        // Each patch-proxy check in this file skips the method body entirely when the proxy
        // reports the call as supported.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 326418).isSupported) {

        } else {
            // Unregisters the pin-count push for all listeners at once; the listener list and the
            // ChatService wrappers are left as they are.
            pushRepo.release()
        }
    }

    override fun addListener(listener: ChatTabExtraListenerBase?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 326419).isSupported) {

        } else {
            // A null listener is ignored rather than treated as an error.
            if (listener == null) {
                return
            }
            ListenerUtils.addListener(listeners, listener, object : ListenerUtils.Callback {
                override fun handle() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 326416).isSupported) {

                    } else {
                        // A bound method reference, so pushes are routed back into this instance's
                        // onPushChatPinCount.
                        pushRepo.subscribePinCount(::onPushChatPinCount, onError)
                    }
                }
            })
            // The wrapper is what ChatService sees; it narrows status changes down to this
            // listener's chat id.
            val listenerWrapper = ChatTabExtraPush.ChatTabExtraListener(listener)
            listenerWrappers[listener] = listenerWrapper
            ChatService.getInstance().addChatStatusListener(listenerWrapper)
        }
    }

    override fun removeListener(listener: ChatTabExtraListenerBase?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 326420).isSupported) {

        } else {
            if (listener == null) {
                return
            }
            ListenerUtils.removeListener(listeners, listener, object : ListenerUtils.Callback {
                override fun handle() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 326417).isSupported) {

                    } else {
                        // Drops the pin-count push subscription entirely, not just for this
                        // listener.
                        pushRepo.release()
                    }
                }
            })
            val listenerWrapper: ChatTabExtraListener? = listenerWrappers[listener]
            // A listener that was never added, or was already removed, has no wrapper and is
            // skipped.
            if (listenerWrapper != null) {
                ChatService.getInstance().removeChatStatusListener(listenerWrapper)
                listenerWrappers.remove(listener)
            }
        }
    }

    fun onPushChatPinCount(response: PushChatPinCountResponse) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 326421).isSupported) {

        } else {
            // Listener callbacks run on a pool thread, not on the thread that delivered the push.
            CoreThreadPool.getDefault().getFixedThreadPool().execute(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 326414).isSupported) {

                    } else {

                        for (listener in listeners) {

                            // The numeric chat id is compared as text, e.g. chat_id 42 matches a
                            // listener created with chatId "42"; listeners for other chats are
                            // skipped.
                            if (listener.chatId == response.chat_id.toString()) {
                                // Type 0 marks a pin-count update carrying the pushed count.
                                listener.onChatTabExtraChanged(ChatTabExtra(0, response.count.toInt()))
                            }

                        }
                    }
                }
            })
        }
    }

    /**
     * Each subclass is bound to one chat id, fixed at construction, which both the push path and
     * the status path use to filter events.
     */
    abstract class ChatTabExtraListenerBase(val chatId: String) {
        abstract fun onChatTabExtraChanged(tabExtra: ChatTabExtra)

        companion object {
            init {
                Covode.recordClassIndex(141470)
            }
        }
    }

    class ChatTabExtraListener(private val listener: ChatTabExtraListenerBase) : ChatStatusListener {
        override fun onChatStatusChanged(chatId: String, enabled: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any?>(chatId, if (enabled) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 326412).isSupported) {

            } else {
                if (this.listener.chatId == chatId) {
                    val target = this.listener
                    // Status changes use type 2 for enabled and 1 for disabled, with -1 as the
                    // count because no pin count is involved; e.g. disabling chat "42" sends
                    // ChatTabExtra(1, -1) to the listener for "42".
                    val type = if (enabled) 2 else 1
                    target.onChatTabExtraChanged(ChatTabExtra(type, -1))
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(141471)
            }
        }
    }
}
