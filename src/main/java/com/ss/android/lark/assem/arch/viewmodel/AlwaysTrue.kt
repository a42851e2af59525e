/*
 * A zero-argument predicate that returns true on every call.
 */
package com.ss.android.lark.assem.arch.viewmodel

internal class AlwaysTrue() : () -> Boolean {
    override fun invoke(): Boolean = true
}
