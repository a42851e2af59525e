/*
 * Koin definition supplying ServiceDependency from ServiceDependencyImpl, matching the
 * Scope-and-parameters function shape.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.basesdk.services.dependency.ServiceDependency
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceFactory : Function2<Scope, DefinitionParameters, ServiceDependency> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ServiceDependency {
        // Scope and parameters play no part in producing the result.
        return ServiceDependencyImpl()
    }
}
