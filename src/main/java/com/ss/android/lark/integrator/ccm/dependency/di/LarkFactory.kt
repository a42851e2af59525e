/*
 * Returns the HostDependency as a Koin definition function: invoke passes its Scope and
 * DefinitionParameters only to PatchProxy, and if no supported result comes back it constructs
 * HostDependencyImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.lark.dependency.HostDependency
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LarkFactory : Lambda<HostDependency>(2), Function2<Scope, DefinitionParameters, HostDependency> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(96775)
    }

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): HostDependency {
        // A hotfix patch may take over this call and supply the result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(scope, parameters), this, changeQuickRedirect, false, 207298)
        if (result.isSupported) {
            return result.result as HostDependency
        }
        // A new HostDependencyImpl is made on every unpatched call; this factory keeps no instance
        // of its own.
        return HostDependencyImpl()
    }
}
