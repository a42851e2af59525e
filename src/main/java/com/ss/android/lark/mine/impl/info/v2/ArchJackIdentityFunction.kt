/*
 * Supplies a reusable function object that maps any JackState to itself.
 */
package com.ss.android.lark.mine.impl.info.v2

import com.norriren.arch.jack.JackState

// Returns the state unchanged
object ArchJackIdentityFunction : (JackState) -> JackState {
    override fun invoke(value: JackState): JackState = value
}
