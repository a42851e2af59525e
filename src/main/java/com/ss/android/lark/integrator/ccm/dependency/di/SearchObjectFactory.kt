/*
 * Object factory for SearchApi with Koin's Scope and DefinitionParameters signature; invoke defers
 * to PatchProxy when its result is supported and otherwise builds a SearchApiImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.search.SearchApi
import com.bytedance.hotfix.PatchProxy
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SearchObjectFactory: Function2<Scope, DefinitionParameters, SearchApi> {

    init {
        Covode.recordClassIndex(96767)
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): SearchApi {
        val proxyResult = PatchProxy.proxy(
            arrayOf(p1, p2),
            this,
            changeQuickRedirect,
            false,
            207290
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as SearchApi
        }
        // On this fallback path SearchApiImpl takes no constructor arguments, so Scope and
        // DefinitionParameters have no effect here.
        return SearchApiImpl()
    }

    @JvmField
    var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

}
