/*
 * Provides a HostServiceDependency as a Koin definition function, taking the Scope and
 * DefinitionParameters it is called with: PatchProxy may answer first, otherwise a new
 * HostServiceDependencyImpl from the host package is returned.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.lark.dependency.HostServiceDependency
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.integrator.ccm.host.HostServiceDependencyImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HostServiceDependencyFactory : Lambda<HostServiceDependency>(2), Function2<Scope, DefinitionParameters, HostServiceDependency> {

    /**
     * Static state of this singleton, handed to PatchProxy on each invoke; it is null unless
     * something outside this file assigns it.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(96777)
    }

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): HostServiceDependency {
        // A hotfix patch may take over this call and supply the result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(scope, parameters), this, changeQuickRedirect, false, 207300)
        if (result.isSupported) {
            return result.result as HostServiceDependency
        }
        return HostServiceDependencyImpl()
    }
}
