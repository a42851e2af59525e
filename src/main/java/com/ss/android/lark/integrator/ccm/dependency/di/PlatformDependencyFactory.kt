/*
 * Creates a PlatformDependency from a Koin Scope and DefinitionParameters; PatchProxy gets the
 * first chance to supply it, and PlatformDependencyImpl is the default.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.lark.dependency.PlatformDependency
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlatformDependencyFactory : Lambda<PlatformDependency>(2), Function2<Scope, DefinitionParameters, PlatformDependency> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        // Executed once when the singleton is first touched, ahead of any invoke; the argument is
        // a fixed constant.
        Covode.recordClassIndex(96782)
    }

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): PlatformDependency {
        // A hotfix patch may take over this call and supply the result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(scope, parameters), this, changeQuickRedirect, false, 207305)
        if (result.isSupported) {
            return result.result as PlatformDependency
        }
        // A fresh instance is returned on each unpatched call, with both arguments unused.
        return PlatformDependencyImpl()
    }
}
