/*
 * Object matching Koin's definition signature that yields a BasesdkBApi, preferring whatever
 * PatchProxy reports as supported over a newly built BasesdkBImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.basesdk.basesdkb.BasesdkBApi
import com.bytedance.hotfix.PatchProxy
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BasesdkBObjectFactory: Function2<Scope, DefinitionParameters, BasesdkBApi> {

    init {
        // Runs once, on first access to this object, before any invoke call.
        Covode.recordClassIndex(96765)
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): BasesdkBApi {
        val proxyResult = PatchProxy.proxy(
            arrayOf(p1, p2),
            this,
            changeQuickRedirect,
            false,
            207288
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as BasesdkBApi
        }
        return BasesdkBImpl()
    }

    @JvmField
    var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

}
