/*
 * Gives callers one stable ChatTabExtraPushApi while the logged-in user changes, delegating to the
 * per-user instance found through DependencyLocator. Listener adds and removes are recorded in an
 * InstanceHolder as action pairs keyed by the listener. The holder therefore decides which user's
 * instance those actions run against. On a user transition, the outgoing instance may be released,
 * and then the holder switches to the instance for the new user's scope. When a user is destroyed,
 * the current instance's push subscription is released.
 */
package com.ss.android.lark.tab.service

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.log.Log
import com.ss.android.lark.passportc.api.PassportSessionDefaults
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.convention.InstanceHolder
import com.ss.android.lark.passportc.convention.base.StateListenerBase
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.entity.User
import com.ss.android.lark.passportc.internal.PassportAccessor
import com.obralix.lark.component.logger.location.LogLocation

/**
 * The default holder starts on the instance for the current session's user scope, falling back to
 * the default session when there is no current session.
 */
class ChatTabExtraPushProxy(
        passport: PassportContext,
        private val accessor: PassportAccessor,
        private val instanceHolder: InstanceHolder<ChatTabExtraPushApi> = InstanceHolder(
                DependencyLocator.get(
                        accessor.getUserScope(passport.getCurrentUserSession() ?: PassportSessionDefaults.defaultSession()),
                        ChatTabExtraPushApi::class.java
                ),
                ChatTabExtraPushApi::class.java
        )
):
        StateListenerBase(passport), ChatTabExtraPushApi {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141480)
        }
    }

    private val instance = instanceHolder.getProxyInstance()

    override fun onUserPreparing(user: User) {
        if (PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 326425).isSupported) {

        } else {
            LogLocation.record("modules/biz/im/chat-core/", "ChatTabExtraPushProxy", "45")
            Log.i("ChatTabExtraPush", "user onPrepared: ${user.getUserSession().getUserId()}")
            super.onUserPreparing(user)
        }
    }

    override fun onUserDestroyed(user: User) {
        if (PatchProxy.proxy(arrayOf<Any?>(user), this, changeQuickRedirect, false, 326426).isSupported) {

        } else {
            LogLocation.record("modules/biz/im/chat-core/", "ChatTabExtraPushProxy", "50")
            Log.i("ChatTabExtraPush", "destroy user: ${user.getUserSession().getUserId()}")
            super.onUserDestroyed(user)
            // Assumes the held instance is a ChatTabExtraPush; any other implementation makes this
            // cast throw ClassCastException.
            val chatTabPush = instanceHolder.getCurrentInstance() as ChatTabExtraPush
            // Runs after the base class has handled the destroy, and unregisters the pin-count
            // push for that user.
            chatTabPush.release()
        }
    }

    override fun addListener(listener: ChatTabExtraPush.ChatTabExtraListenerBase?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 326427).isSupported) {

        } else {
            if (listener == null) {
                return
            }
            // The key pairs the listener base class with the listener itself, and removeListener
            // builds the same key to unregister, so the add and remove actions stay tied to this
            // one listener.
            instanceHolder.register(
                    InstanceHolder.ListenerKey(ChatTabExtraPush.ChatTabExtraListenerBase::class.java, listener),
                    InstanceHolder.ListenerAction({ instance: ChatTabExtraPushApi ->
                        instance.addListener(listener)
                    }, { instance: ChatTabExtraPushApi ->
                        instance.removeListener(listener)
                    })
            )
        }
    }

    override fun removeListener(listener: ChatTabExtraPush.ChatTabExtraListenerBase?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 326428).isSupported) {

        } else {
            if (listener == null) {
                return
            }
            instanceHolder.unregister(InstanceHolder.ListenerKey(ChatTabExtraPush.ChatTabExtraListenerBase::class.java, listener))
        }
    }

    override fun onUserTransition(fromUser: User?, toUser: User?) {
        if (PatchProxy.proxy(arrayOf<Any?>(fromUser, toUser), this, changeQuickRedirect, false, 326424).isSupported) {

        } else {
            LogLocation.record("modules/biz/im/chat-core/", "ChatTabExtraPushProxy", "28")
            Log.i("ChatTabExtraPush", "preparing, fromUser: ${fromUser?.getUserSession()?.getUserId() ?: ""}, toUser: ${toUser?.getUserSession()?.getUserId() ?: ""}")
            // The base class handles the transition first; the outgoing instance is still the
            // current one here, because switchInstance runs only at the end.
            super.onUserTransition(fromUser, toUser)
            val chatTabPush = instanceHolder.getCurrentInstance() as ChatTabExtraPush
            val pushRepo = chatTabPush.pushRepo
            // Both casts assume these concrete types, so any other repository or API
            // implementation throws ClassCastException here.
            val realPushRepo = pushRepo as PinPushRepository
            val currentUserId = realPushRepo.currentUserId
            // When the outgoing instance belongs to the placeholder "absent_user", its push
            // subscription is released explicitly before the switch.
            if (currentUserId == "absent_user") {
                LogLocation.record("modules/biz/im/chat-core/", "ChatTabExtraPushProxy", "35")
                Log.w("ChatTabExtraPush", "from user is ABSENT_USER, call release manually")
                chatTabPush.release()
            }
            // A null target user resolves to the default session's scope, so an instance is still
            // looked up for the switch.
            val realToUser = toUser?.getUserSession() ?: PassportSessionDefaults.defaultSession()
            val chatTabPushApi = DependencyLocator.get(
                    accessor.getUserScope(realToUser),
                    ChatTabExtraPushApi::class.java
            )
            // Makes the new user's instance the current one for later calls through the holder.
            instanceHolder.switchInstance(chatTabPushApi)
        }
    }
}
