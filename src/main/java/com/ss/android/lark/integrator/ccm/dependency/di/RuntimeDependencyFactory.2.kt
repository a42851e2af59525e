package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.lark.dependency.RuntimeDependency
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Returns a new RuntimeDependencyImpl each call; any passed DefinitionParameters are silently
 * ignored.
 */
object RuntimeDependencyFactory : Function2<Scope, DefinitionParameters, RuntimeDependency> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RuntimeDependency {
        return RuntimeDependencyImpl()
    }
}
