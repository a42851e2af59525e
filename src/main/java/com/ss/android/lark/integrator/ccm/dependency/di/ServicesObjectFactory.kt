/*
 * Creates ServicesApi for Koin; invoke routes its call through PatchProxy with this object's
 * changeQuickRedirect and returns a new ServicesImpl unless a supported result comes back.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.basesdk.services.api.ServicesApi
import com.bytedance.hotfix.PatchProxy
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServicesObjectFactory: Function2<Scope, DefinitionParameters, ServicesApi> {

    init {
        // Executed once, on first access to the object, so it always precedes the first invoke.
        Covode.recordClassIndex(96761)
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): ServicesApi {
        val proxyResult = PatchProxy.proxy(
            arrayOf(p1, p2),
            this,
            changeQuickRedirect,
            false,
            207284
        )
        // When true, the proxy result is returned directly after casting to ServicesApi, and
        // ServicesImpl is never built for that call.
        if (proxyResult.isSupported) {
            return proxyResult.result as ServicesApi
        }
        return ServicesImpl()
    }

    @JvmField
    var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

}
