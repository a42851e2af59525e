/*
 * Koin definition for KeyboardMenuDependency; resolving that type through this function yields a
 * KeyboardMenu.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.lark.dependency.KeyboardMenuDependency
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object KeyboardMenuFactory : Function2<Scope, DefinitionParameters, KeyboardMenuDependency> {
    override fun invoke(scope: Scope, params: DefinitionParameters): KeyboardMenuDependency {
        // Scope lookups and parameters are skipped entirely.
        return KeyboardMenu()
    }
}
