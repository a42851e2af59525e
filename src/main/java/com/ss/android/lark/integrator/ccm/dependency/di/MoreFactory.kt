/*
 * Registers MoreDependency with Koin through a definition function returning MoreDependencyImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.more.dependency.MoreDependency
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MoreFactory : Function2<Scope, DefinitionParameters, MoreDependency> {
    override fun invoke(scope: Scope, params: DefinitionParameters): MoreDependency {
        // The arguments Koin supplies go unused in building the result.
        return MoreDependencyImpl()
    }
}
