package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.lark.dependency.PlatformDependency
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds a new PlatformDependencyImpl per invocation; the scope and definition parameters are
 * unused.
 */
object PlatformDependencyFactory : Function2<Scope, DefinitionParameters, PlatformDependency> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PlatformDependency {
        return PlatformDependencyImpl()
    }
}
