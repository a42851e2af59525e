/*
 * Builds the LarkBApi instance for Koin, letting PatchProxy supply a supported result before
 * defaulting to LarkBImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.lark.larkb.LarkBApi
import com.bytedance.hotfix.PatchProxy
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LarkBObjectFactory: Function2<Scope, DefinitionParameters, LarkBApi> {

    init {
        // Kotlin runs this init block once, when the LarkBObjectFactory object is first loaded.
        Covode.recordClassIndex(96764)
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): LarkBApi {
        val proxyResult = PatchProxy.proxy(
            arrayOf(p1, p2),
            this,
            changeQuickRedirect,
            false,
            207287
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as LarkBApi
        }
        // Nothing is cached, so every call on this path returns a distinct LarkBImpl.
        return LarkBImpl()
    }

    @JvmField
    var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

}
