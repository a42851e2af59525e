/*
 * Serves as the Koin definition for IntegrationDependency, backed by IntegrationDependencyImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.lark.dependency.IntegrationDependency
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IntegrationDependencyFactory : Function2<Scope, DefinitionParameters, IntegrationDependency> {
    override fun invoke(scope: Scope, params: DefinitionParameters): IntegrationDependency {
        // The scope and parameters are accepted only to match Function2 and are not used.
        return IntegrationDependencyImpl()
    }
}
