package com.ss.android.lark.passportc.api

import com.ss.android.lark.passportc.entity.GlobalState
import com.ss.android.lark.passportc.entity.PassportAccount
import com.ss.android.lark.passportc.entity.PassportCurrentState
import com.ss.android.lark.passportc.entity.PassportLoginState
import com.ss.android.lark.passportc.entity.PassportOnlineState
import com.ss.android.lark.passportc.entity.PassportUser
import com.ss.android.lark.passportc.entity.ScopeState
import com.ss.android.lark.passportc.entity.UserState

/**
 * Told of the passport container's state changes: a user scope is prepared (before and after), a
 * transition is under way, or the scope is destroyed.
 */
interface PassportListener {
    /**
     * Listeners give their context under one of these three names; each default asks the next,
     * so a listener overrides one of them.
     */
    fun passportContext(): PassportContext = getPassportContext()

    fun getPassportContext(): PassportContext = passport

    val passport: PassportContext
        get() = passportContext()

    /** The user came online. */
    fun onUserOnline(state: PassportOnlineState) {}

    /** The user went offline. */
    fun onUserOffline(state: PassportOnlineState) {}

    /** The signed-in account changed: a user came in (user) or all users left (null). */
    fun onUserTransition(user: PassportUser?, currentState: ScopeState) {}

    /** A user signed in. */
    fun onLogin(state: PassportLoginState) {}

    /** The account changed from oldAccount to the current state's account (null: signed out). */
    fun onAccountStateChanged(oldAccount: PassportAccount?, currentState: PassportCurrentState) {}

    fun beforeDestroy(state: GlobalState) {}

    fun onDestroy(state: GlobalState) {}

    fun beforePrepared(state: UserState) {}

    fun onPrepared(state: UserState) {}

    fun onPreparing(user: PassportUser?, currentState: ScopeState) {}

    fun afterPreparing(user: PassportUser?, currentState: ScopeState) {}
}
