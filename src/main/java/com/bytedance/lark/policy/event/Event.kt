package com.bytedance.lark.policy.event

import java.util.concurrent.CopyOnWriteArrayList

/** What happens to the engine: sign-in and sign-out, new policies, and the timer's tick. */
enum class Event {
    EVENT_LOGIN,
    EVENT_LOGOUT,
    EVENT_STRATEGY_CHANGE,
    EVENT_POINTCUT_CHANGE,
    EVENT_TIMER,
    EVENT_NETWORK_CHANGE
}

/** The events the engine sends itself. */
object InnerEvent {
    @JvmField
    val EVENT_TIMER = Event.EVENT_TIMER
}

interface EventListener {
    /** Listeners take events under one of these two names; each default asks the other. */
    fun onEvent(event: Event): Unit = onPolicyEvent(event)

    fun onPolicyEvent(event: Event): Unit = onEvent(event)
}

/** Tells the registered listeners of each event, in order of registration. */
object PolicyEventBus {
    private val listeners = CopyOnWriteArrayList<EventListener>()

    @JvmStatic
    fun register(listener: EventListener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun unregister(listener: EventListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun post(event: Event) {
        listeners.forEach { it.onEvent(event) }
    }
}

/** The bus under the name the policy manager uses. */
typealias EventBus2 = PolicyEventBus
