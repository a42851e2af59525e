/*
 * Maps PassportListener lifecycle callbacks onto open hooks. Destroy calls onLeaveState and then
 * the deprecated onUserDestroyed. Prepared calls onEnterState and then onUserPreparing. Preparing
 * calls onTransitionTo and then onUserTransition. The before and after callbacks are final no-ops,
 * so subclasses react only through the hooks. The context passed in is returned as-is by
 * passportContext.
 */
package com.ss.android.lark.passportc.convention.base

import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.entity.GlobalState
import com.ss.android.lark.passportc.entity.ScopeState
import com.ss.android.lark.passportc.entity.UserPayload
import com.ss.android.lark.passportc.entity.UserState

abstract class StateListenerBase(private val context: PassportContext) : PassportListener {

    /**
     * Final, so every subclass reports the PassportContext given to the constructor.
     */
    final override fun passportContext(): PassportContext {
        return context
    }

    /**
     * The GlobalState from onDestroy is passed here as a ScopeState.
     */
    open fun onLeaveState(toState: ScopeState) {}
    open fun onTransitionTo(user: UserPayload?, toState: ScopeState) {}
    /**
     * The UserState from onPrepared is passed here as a ScopeState.
     */
    open fun onEnterState(toState: ScopeState) {}

    @Deprecated(
        "UserPayload doesn't provide enough information. Use GlobalState instead.",
        ReplaceWith("Use GlobalScopeRepository.onPrepared(GlobalState)")
    )
    open fun onUserPreparing(user: UserPayload) {
    }

    @Deprecated(
        "UserPayload doesn't provide enough information. Use GlobalState instead.",
        ReplaceWith("Use GlobalScopeRepository.preparing(UserPayload?, GlobalState)")
    )
    open fun onUserTransition(oldUser: UserPayload?, newUser: UserPayload?) {
    }

    @Deprecated(
        "UserPayload doesn't provide enough information. Use GlobalState instead.",
        ReplaceWith("Use GlobalScopeRepository.destroy(GlobalState)")
    )
    open fun onUserDestroyed(user: UserPayload) {
    }

    final override fun beforeDestroy(state: GlobalState) {}
    final override fun onDestroy(state: GlobalState) {
        // The state-level hook runs before the deprecated user-level hook, so a subclass
        // overriding both sees the scope change first.
        onLeaveState(state)
        onUserDestroyed(state.user)
    }
    final override fun beforePrepared(state: UserState) {}
    final override fun onPrepared(state: UserState) {
        // As in onDestroy, the state hook comes first and the deprecated user hook follows, using
        // the prepared state's user.
        onEnterState(state)
        onUserPreparing(state.user)
    }
    /**
     * onTransitionTo fires before onUserTransition; the deprecated hook gets the user of the state
     * being left first and the incoming user second.
     */
    final override fun onPreparing(user: UserPayload?, currentState: ScopeState) {
        onTransitionTo(user, currentState)
        onUserTransition(currentState.user, user)
    }
    /**
     * Empty and final, so subclasses get no callback after preparing finishes.
     */
    final override fun afterPreparing(user: UserPayload?, currentState: ScopeState) {}

    companion object

}
