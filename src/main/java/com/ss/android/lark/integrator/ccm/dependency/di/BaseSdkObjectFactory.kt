/*
 * Produces a BaseSdkApi for a Koin scope: invoke hands its arguments, this object and
 * changeQuickRedirect to PatchProxy, and returns the supported result when there is one.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.basesdk.BaseSdkApi
import com.bytedance.hotfix.PatchProxy
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BaseSdkObjectFactory: Function2<Scope, DefinitionParameters, BaseSdkApi> {

    init {
        Covode.recordClassIndex(96757)
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): BaseSdkApi {
        val proxyResult = PatchProxy.proxy(
            arrayOf(p1, p2),
            this,
            changeQuickRedirect,
            false,
            207280
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as BaseSdkApi
        }
        // Otherwise each call builds a new BaseSdkApiImpl; the Scope and parameters are not passed
        // to it.
        return BaseSdkApiImpl()
    }

    @JvmField
    var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

}
