package com.ss.android.lark.passportc.container

import java.util.concurrent.ConcurrentHashMap

/**
 * What a user's dependency component binds: per type, how the instance for one user is made
 * (from that user's component). Modules add their user-scoped types with bind; each component
 * makes an instance once.
 */
object UserBindings {
    private val factories = ConcurrentHashMap<Class<*>, (UserScopeComponent) -> Any>()

    @JvmStatic
    fun <T : Any> bind(type: Class<T>, factory: (UserScopeComponent) -> T) {
        factories[type] = factory
    }

    @JvmStatic
    fun isBound(type: Class<*>): Boolean = factories.containsKey(type)

    internal fun factoryOf(type: Class<*>): ((UserScopeComponent) -> Any)? = factories[type]
}
