/*
 * Supplies a HandlerDependency as a Koin definition function, checking PatchProxy first and
 * otherwise creating HandlerDependencyImpl from the host package; the Scope and
 * DefinitionParameters reach only the proxy call.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.lark.dependency.HandlerDependency
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.integrator.ccm.host.HandlerDependencyImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LarkHandlerFactory : Lambda<HandlerDependency>(2), Function2<Scope, DefinitionParameters, HandlerDependency> {

    /**
     * A static field of this singleton, so one value applies to every invoke; it is passed to
     * PatchProxy each time and is null unless assigned elsewhere.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(96776)
    }

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): HandlerDependency {
        // A hotfix patch may take over this call and supply the result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(scope, parameters), this, changeQuickRedirect, false, 207299)
        if (result.isSupported) {
            return result.result as HandlerDependency
        }
        return HandlerDependencyImpl()
    }
}
