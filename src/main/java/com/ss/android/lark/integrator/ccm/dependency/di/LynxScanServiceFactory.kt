/*
 * Produces the LynxScanService as a Koin definition function: invoke tries PatchProxy with its two
 * arguments and, when the proxy reports no support, constructs a new LynxScanServiceImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.lynx.api.LynxScanService
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LynxScanServiceFactory : Lambda<LynxScanService>(2), Function2<Scope, DefinitionParameters, LynxScanService> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(96781)
    }

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): LynxScanService {
        // A hotfix patch may take over this call and supply the result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(scope, parameters), this, changeQuickRedirect, false, 207304)
        if (result.isSupported) {
            // If the proxy reports support but its result is null or not a LynxScanService, this
            // cast throws instead of falling back to the default.
            return result.result as LynxScanService
        }
        return LynxScanServiceImpl()
    }
}
