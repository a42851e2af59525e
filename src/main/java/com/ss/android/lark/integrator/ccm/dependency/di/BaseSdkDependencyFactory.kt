/*
 * Acts as the Koin definition for BaseSdkDependency, resolving it to BaseSdkDependencyImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.basesdk.dependency.BaseSdkDependency
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BaseSdkDependencyFactory : Function2<Scope, DefinitionParameters, BaseSdkDependency> {
    override fun invoke(scope: Scope, params: DefinitionParameters): BaseSdkDependency {
        // No other definitions are fetched from the scope, so this binding has no Koin-resolved
        // inputs.
        return BaseSdkDependencyImpl()
    }
}
