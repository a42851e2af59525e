package com.ss.android.lark.passportc.convention

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

/**
 * Holds the instance of an interface for the current user and moves to the next user's instance
 * (set, switchInstance, replace). Listeners registered through it move along: they are detached
 * from the old instance and attached to the new one. get(), getProxyInstance() and
 * initialInstance() hand out a proxy that always calls the current instance;
 * getCurrentInstance() and current() give the instance itself.
 */
class InstanceHolder<T : Any>(instance: T, private val type: Class<T>) {
    /** Identifies a registered listener. */
    open class ListenerKey(val type: Class<*>, val listener: Any) {
        override fun equals(other: Any?): Boolean =
            other is ListenerKey && other.type == type && other.listener == listener

        override fun hashCode(): Int = 31 * type.hashCode() + listener.hashCode()
    }

    class InstanceKey(type: Class<*>, listener: Any) : ListenerKey(type, listener)

    /** Attaches a listener to an instance, and detaches it again. */
    open class ListenerAction<T>(val attach: (T) -> Unit, val detach: (T) -> Unit)

    class InstanceRegistration<T>(attach: (T) -> Unit, detach: (T) -> Unit) : ListenerAction<T>(attach, detach)

    @Volatile
    private var current: T = instance
    private val registrations = LinkedHashMap<ListenerKey, ListenerAction<T>>()

    @Suppress("UNCHECKED_CAST")
    private val proxy: T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        try {
            method.invoke(current, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    } as T

    fun get(): T = proxy

    fun getProxyInstance(): T = proxy

    fun initialInstance(): T = proxy

    fun getCurrentInstance(): T = current

    fun current(): T = current

    @Synchronized
    fun set(instance: T) {
        if (instance === current) return
        val old = current
        registrations.values.forEach { it.detach(old) }
        current = instance
        registrations.values.forEach { it.attach(instance) }
    }

    fun switchInstance(instance: T) = set(instance)

    fun replace(instance: T) = set(instance)

    @Synchronized
    fun register(key: ListenerKey, action: ListenerAction<T>) {
        registrations.put(key, action)?.detach(current)
        action.attach(current)
    }

    @Synchronized
    fun unregister(key: ListenerKey) {
        registrations.remove(key)?.detach(current)
    }

    fun remove(key: ListenerKey) = unregister(key)

    fun proxyInstance(): T = proxy

    fun asProxy(): T = proxy

    fun getProxy(): T = proxy

    fun update(instance: T) = set(instance)

    fun updateTarget(instance: T) = set(instance)

    fun setTarget(instance: T) = set(instance)
}
