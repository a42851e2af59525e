/*
 * Implements the Koin definition signature to provide HostDependency through HostDependencyImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.lark.dependency.HostDependency
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HostDependencyFactory : Function2<Scope, DefinitionParameters, HostDependency> {
    override fun invoke(scope: Scope, params: DefinitionParameters): HostDependency {
        // Neither the scope nor the parameters influence what is returned.
        return HostDependencyImpl()
    }
}
