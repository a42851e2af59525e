/*
 * Resolves the BlockitInstance as a Koin definition function without building one itself: unless
 * PatchProxy supplies a result, invoke asks the IOpenPlatformApi obtained through ApiUtils for its
 * instance.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.blockit.BlockitInstance
import com.ss.android.lark.openplatform_api.IOpenPlatformApi
import com.ss.android.lark.utils.ApiUtils
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BlockitInstanceFactory : Lambda<BlockitInstance>(2), Function2<Scope, DefinitionParameters, BlockitInstance> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(96771)
    }

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): BlockitInstance {
        // A hotfix patch may take over this call and supply the result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(scope, parameters), this, changeQuickRedirect, false, 207294)
        if (result.isSupported) {
            return result.result as BlockitInstance
        }
        // Reads the blockitInstance property from whatever ApiUtils returns for IOpenPlatformApi,
        // so the result depends on that API rather than on the Scope or parameters.
        return ApiUtils.getApi(IOpenPlatformApi::class.java).blockitInstance
    }
}
