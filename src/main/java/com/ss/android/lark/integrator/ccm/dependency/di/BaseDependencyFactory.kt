/*
 * Acts as a two-argument function from a Koin Scope and DefinitionParameters to a BaseDependency,
 * giving PatchProxy the first chance to produce it before falling back to BaseDependencyImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.lark.dependency.BaseDependency
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BaseDependencyFactory : Lambda<BaseDependency>(2), Function2<Scope, DefinitionParameters, BaseDependency> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        // Runs once, the first time this object is accessed, so it always happens before the first
        // invoke; the argument is a fixed constant.
        Covode.recordClassIndex(96784)
    }

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): BaseDependency {
        // A hotfix patch may take over this call and supply the result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(scope, parameters), this, changeQuickRedirect, false, 207307)
        if (result.isSupported) {
            return result.result as BaseDependency
        }
        // Neither argument is used on this path, and a new BaseDependencyImpl is built on each
        // call.
        return BaseDependencyImpl()
    }
}
