package com.ss.android.lark.passportc.dwarf

import android.content.Context
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.dwarf.spi.b_2

/**
 * Finds the instance that a scope binds for a type. The scope is a component (a user's, say), a
 * holder of one (a user-scope view), or a context, which stands for the application component.
 */
object DependencyLocator {
    @JvmStatic
    fun <T> get(scope: Any, type: Class<T>): T = locatorOf(scope).a(type)

    @JvmStatic
    fun <T> locate(scope: Any, type: Class<T>): T = get(scope, type)

    @JvmStatic
    fun <T> getService(scope: Any, type: Class<T>): T = get(scope, type)

    private fun locatorOf(scope: Any): b_2.Locator = when (scope) {
        is b_2 -> scope.de()
        is dagger.hilt.android.dwarf.a_2 -> locatorOf(scope.u_())
        is Context -> EntryPointAccessors.fromApplication(scope.applicationContext ?: scope, b_2::class.java).de()
        else -> throw IllegalArgumentException("no dependencies for ${scope.javaClass.name}")
    }
}
