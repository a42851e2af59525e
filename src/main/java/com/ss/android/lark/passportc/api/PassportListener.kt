package com.ss.android.lark.passportc.api

import com.ss.android.lark.passportc.entity.GlobalState
import com.ss.android.lark.passportc.entity.PassportUser
import com.ss.android.lark.passportc.entity.ScopeState
import com.ss.android.lark.passportc.entity.UserState

/**
 * Told of the passport container's state changes: a user scope is prepared (before and after), a
 * transition is under way, or the scope is destroyed.
 */
interface PassportListener {
    fun passportContext(): PassportContext

    fun beforeDestroy(state: GlobalState) {}

    fun onDestroy(state: GlobalState) {}

    fun beforePrepared(state: UserState) {}

    fun onPrepared(state: UserState) {}

    fun onPreparing(user: PassportUser?, currentState: ScopeState) {}

    fun afterPreparing(user: PassportUser?, currentState: ScopeState) {}
}
