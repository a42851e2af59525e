/*
 * Keeps one shared manager with a replaceable dependency; the login and docs getters read the
 * current dependency on each access, so a replacement reaches later callers.
 */
package com.ss.android.lark.browser

import com.ss.android.lark.browser.dependency.IBrowserModuleDependency
import com.ss.android.lark.platform.browser.BrowserModuleDependencyImpl

/** The browser module's entry: the app's dependency it runs with. */
class BrowserManager private constructor() {
    /**
     * Volatile, so a replacement set on one thread is seen by others.
     */
    @Volatile
    var dependency: IBrowserModuleDependency = BrowserModuleDependencyImpl()

    val loginDependency: IBrowserModuleDependency.IPassportDependency
        get() = dependency.passportDependency

    val docsDependency: IBrowserModuleDependency.IDocsDependency
        get() = dependency.docsDependency

    companion object {
        private val INSTANCE = BrowserManager()

        @JvmStatic
        fun getInstance(): BrowserManager = INSTANCE
    }
}
