/*
 * Provides SecretGroupDependency for Koin, with SecretGroup as its implementing type.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.contract.group.SecretGroupDependency
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SecretGroupFactory : Function2<Scope, DefinitionParameters, SecretGroupDependency> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SecretGroupDependency {
        // Nothing is read from scope or params before returning.
        return SecretGroup()
    }
}
