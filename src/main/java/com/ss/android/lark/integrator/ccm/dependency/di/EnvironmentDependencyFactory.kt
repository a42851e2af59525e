/*
 * Gives Koin its EnvironmentDependency definition, built by EnvironmentDependencyImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.lark.dependency.EnvironmentDependency
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EnvironmentDependencyFactory : Function2<Scope, DefinitionParameters, EnvironmentDependency> {
    override fun invoke(scope: Scope, params: DefinitionParameters): EnvironmentDependency {
        // Any parameters passed at injection time are ignored, and the scope is never queried.
        return EnvironmentDependencyImpl()
    }
}
