/*
 * Provides MoreApi for dependency injection: invoke forwards Scope and DefinitionParameters to
 * PatchProxy and uses its result only when isSupported is true, otherwise a new MoreImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.more.api.MoreApi
import com.bytedance.hotfix.PatchProxy
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MoreObjectFactory: Function2<Scope, DefinitionParameters, MoreApi> {

    init {
        Covode.recordClassIndex(96768)
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): MoreApi {
        val proxyResult = PatchProxy.proxy(
            arrayOf(p1, p2),
            this,
            changeQuickRedirect,
            false,
            207291
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as MoreApi
        }
        return MoreImpl()
    }

    @JvmField
    var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

}
