/*
 * Supplies the BannerDependency binding as a Koin definition whose signature matches Scope plus
 * DefinitionParameters.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.ee.bear.banner.dependency.BannerDependency
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BannerFactory : Function2<Scope, DefinitionParameters, BannerDependency> {
    override fun invoke(scope: Scope, params: DefinitionParameters): BannerDependency {
        // Definition parameters are unused, so callers need not pass any.
        return BannerDependencyImpl()
    }
}
