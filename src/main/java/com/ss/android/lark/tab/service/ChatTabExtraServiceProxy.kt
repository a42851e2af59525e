/*
 * Exposes ChatTabExtraService by forwarding each call to a service instance that DependencyLocator
 * resolves for a passport session scope. The default holder resolves that instance for the current
 * session, or for the default session when there is none. The service field reads the instance
 * once, at construction. As a StateListenerBase, the class also receives user transitions,
 * resolves a fresh instance for the incoming user's session and stores it in the holder.
 */
package com.ss.android.lark.tab.service

import com.ss.android.lark.chat.entity.chat.ChatTabExtra
import com.ss.android.lark.log.Log
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportSessionDefaults
import com.ss.android.lark.passportc.convention.InstanceHolder
import com.ss.android.lark.passportc.convention.base.StateListenerBase
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.entity.UserPayload
import com.ss.android.lark.passportc.internal.PassportAccessor

class ChatTabExtraServiceProxy(
    passport: PassportContext,
    private val accessor: PassportAccessor,
    private val instanceHolder: InstanceHolder<ChatTabExtraService> = InstanceHolder(
        DependencyLocator.get(
            accessor.scopeFor(passport.currentSession() ?: PassportSessionDefaults.defaultSession()),
            ChatTabExtraService::class.java
        ),
        ChatTabExtraService::class.java
    )
) : StateListenerBase(passport), ChatTabExtraService {

    // Taken from the holder once, at construction.
    private val service: ChatTabExtraService = instanceHolder.get()


    override fun onUserTransition(from: UserPayload?, to: UserPayload?) {
        Log.i("ChatTabExtraServiceProxy", "preparing IChatTabExtraService")
        // A null target user and a user without a session both fall back to the default session,
        // which matches the lookup done at construction.
        val session = to?.getSession() ?: PassportSessionDefaults.defaultSession()
        val service = DependencyLocator.get(
            accessor.scopeFor(session),
            ChatTabExtraService::class.java
        )
        instanceHolder.set(service)
    }

    override fun getChatTabExtra(chatId: String): ChatTabExtra? {
        return service.getChatTabExtra(chatId)
    }

    override fun fetchChatTabExtra(chatId: String): ChatTabExtra? {
        return service.fetchChatTabExtra(chatId)
    }

    companion object
}
