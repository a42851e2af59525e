/*
 * Builds an ImServiceDependency when called with a Koin Scope and DefinitionParameters, first
 * letting PatchProxy produce it and otherwise constructing ImServiceDependencyImpl from the im
 * package.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.lark.dependency.ImServiceDependency
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.integrator.ccm.im.ImServiceDependencyImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ImServiceDependencyFactory : Lambda<ImServiceDependency>(2), Function2<Scope, DefinitionParameters, ImServiceDependency> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(96779)
    }

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ImServiceDependency {
        // A hotfix patch may take over this call and supply the result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(scope, parameters), this, changeQuickRedirect, false, 207302)
        if (result.isSupported) {
            // A supported result must be an ImServiceDependency; a null or differently typed value
            // makes this cast throw, and the fallback is not reached.
            return result.result as ImServiceDependency
        }
        return ImServiceDependencyImpl()
    }
}
