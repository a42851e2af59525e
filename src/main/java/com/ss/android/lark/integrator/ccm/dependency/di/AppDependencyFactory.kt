/*
 * Supplies an AppDependency as a Koin definition function: invoke takes the Scope and
 * DefinitionParameters, lets PatchProxy answer first, and otherwise builds a new
 * AppDependencyImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.lark.dependency.AppDependency
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AppDependencyFactory : Lambda<AppDependency>(2), Function2<Scope, DefinitionParameters, AppDependency> {

    /**
     * Read on every invoke and passed to PatchProxy; being a field of a singleton object, it is
     * shared by all callers and nothing in this file sets it.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(96780)
    }

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): AppDependency {
        // A hotfix patch may take over this call and supply the result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(scope, parameters), this, changeQuickRedirect, false, 207303)
        if (result.isSupported) {
            return result.result as AppDependency
        }
        return AppDependencyImpl()
    }
}
