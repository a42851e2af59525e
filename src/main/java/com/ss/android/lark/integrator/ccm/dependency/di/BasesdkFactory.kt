/*
 * Produces the BasesdkService as a Koin definition function: invoke hands its two arguments to
 * PatchProxy, returns that result when supported, and otherwise constructs BasesdkServiceImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.basesdk.service.BasesdkService
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BasesdkFactory : Lambda<BasesdkService>(2), Function2<Scope, DefinitionParameters, BasesdkService> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(96772)
    }

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): BasesdkService {
        // A hotfix patch may take over this call and supply the result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(scope, parameters), this, changeQuickRedirect, false, 207295)
        if (result.isSupported) {
            // The cast is unchecked at compile time; a supported result that is null or not a
            // BasesdkService throws here instead of falling back.
            return result.result as BasesdkService
        }
        return BasesdkServiceImpl()
    }
}
