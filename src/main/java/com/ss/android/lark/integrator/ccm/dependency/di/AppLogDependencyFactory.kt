/*
 * Provides AppLogDependency to Koin, with ClaymoreAppLogImpl as the implementation behind that
 * contract.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.contract.applog.AppLogDependency
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AppLogDependencyFactory : Function2<Scope, DefinitionParameters, AppLogDependency> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AppLogDependency {
        // Neither scope nor params is read here.
        return ClaymoreAppLogImpl()
    }
}
