/*
 * Koin definition for ApiSupport, shaped as a Function2 of Scope and DefinitionParameters; invoke
 * routes both arguments through PatchProxy before falling back to a new ApiSupportImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.basesdk.apisupport.ApiSupport
import com.bytedance.hotfix.PatchProxy
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ApiSupportObjectFactory: Function2<Scope, DefinitionParameters, ApiSupport> {

    init {
        Covode.recordClassIndex(96763)
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): ApiSupport {
        val proxyResult = PatchProxy.proxy(
            arrayOf(p1, p2),
            this,
            changeQuickRedirect,
            false,
            207286
        )
        // Only a result flagged isSupported replaces the default; it is cast to ApiSupport, so a
        // result of any other type would throw ClassCastException here.
        if (proxyResult.isSupported) {
            return proxyResult.result as ApiSupport
        }
        return ApiSupportImpl()
    }

    @JvmField
    var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

}
