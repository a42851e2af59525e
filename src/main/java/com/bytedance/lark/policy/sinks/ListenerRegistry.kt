/*
 * Contract for adding, removing and clearing callbacks that take no arguments.
 */
package com.bytedance.lark.policy.sinks

interface ListenerRegistry {

    fun addListener(listener: () -> Unit)

    fun removeListener(listener: () -> Unit)

    fun clearListeners(listener: () -> Unit)
}
