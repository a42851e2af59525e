/*
 * Provides a RuntimeDependency as a Koin definition function; invoke hands its Scope and
 * DefinitionParameters to PatchProxy and returns a new RuntimeDependencyImpl when the proxy does
 * not support the call.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.lark.dependency.RuntimeDependency
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RuntimeDependencyFactory : Lambda<RuntimeDependency>(2), Function2<Scope, DefinitionParameters, RuntimeDependency> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(96783)
    }

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): RuntimeDependency {
        // A hotfix patch may take over this call and supply the result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(scope, parameters), this, changeQuickRedirect, false, 207306)
        if (result.isSupported) {
            // Any supported result must be a non-null RuntimeDependency, since this cast throws
            // otherwise.
            return result.result as RuntimeDependency
        }
        return RuntimeDependencyImpl()
    }
}
