/*
 * Turns the payload-carrying PassportServiceListener state callbacks into no-argument hooks that
 * subclasses can override. The UserStatePayload is dropped before the hook runs. All four listener
 * overrides are final, so subclasses can react only through the deprecated hooks.
 */
package com.ss.android.lark.passportc.convention.base

import com.ss.android.lark.passportc.api.PassportService
import com.ss.android.lark.passportc.api.PassportServiceListener
import com.ss.android.lark.passportc.entity.UserStatePayload

/**
 * The passport is exposed as the listener's passport property, so subclasses and binders read the
 * same instance.
 */
abstract class PassportCallbackBase(override val passport: PassportService) :
    PassportServiceListener {

    @Deprecated(
        "this callback doesn't provide enough information. Passing UserStatePayload instead.",
        ReplaceWith("Use UserScopeRepository.preparing(UserStatePayload)")
    )
    open fun onUserPreparingCallback() {
    }

    @Deprecated(
        "this callback doesn't provide enough information. Passing UserStatePayload instead.",
        ReplaceWith("Use UserScopeRepository.onPrepared(UserStatePayload)")
    )
    open fun onUserPrepared() {
    }

    @Deprecated(
        "this callback doesn't provide enough information. Passing UserStatePayload instead.",
        ReplaceWith("Use UserScopeRepository.destroy(UserStatePayload)")
    )
    open fun onUserDestroy() {
    }

    /**
     * Final, so a subclass cannot see the payload. It can only override onUserPrepared, which gets
     * no arguments.
     */
    final override fun onUserStatePrepared(state: UserStatePayload) {
        onUserPrepared()
    }

    final override fun onUserStatePreparing(state: UserStatePayload) {
        onUserPreparingCallback()
    }

    /**
     * The offline callback is final and empty, so no subclass hook runs when a user goes offline.
     */
    final override fun onUserOffline(state: UserStatePayload) {}

    final override fun onUserStateDestroyed(state: UserStatePayload) {
        onUserDestroy()
    }

}
