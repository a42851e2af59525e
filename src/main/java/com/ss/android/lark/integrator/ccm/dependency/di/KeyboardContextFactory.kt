/*
 * Feeds the KeyboardContextDependency contract to Koin through the KeyboardContext implementation.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.keyboard.KeyboardContextDependency
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object KeyboardContextFactory : Function2<Scope, DefinitionParameters, KeyboardContextDependency> {
    override fun invoke(scope: Scope, params: DefinitionParameters): KeyboardContextDependency {
        // The result depends on nothing from the scope or definition parameters.
        return KeyboardContext()
    }
}
