/*
 * Provides the AccountDependency binding as a Koin definition function, taking a scope and
 * definition parameters.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.lark.dependency.AccountDependency
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AccountDependencyFactory : Function2<Scope, DefinitionParameters, AccountDependency> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AccountDependency {
        // Both arguments are ignored; the result comes only from AccountDependencyImpl().
        return AccountDependencyImpl()
    }
}
