/*
 * Supplies ContractDApi to Koin through a Function2 singleton whose invoke checks PatchProxy first
 * and only then creates a ContractDImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.contract.contractd.ContractDApi
import com.bytedance.hotfix.PatchProxy
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContractDObjectFactory: Function2<Scope, DefinitionParameters, ContractDApi> {

    init {
        Covode.recordClassIndex(96760)
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): ContractDApi {
        val proxyResult = PatchProxy.proxy(
            arrayOf(p1, p2),
            this,
            changeQuickRedirect,
            false,
            207283
        )
        // isSupported decides the path: true returns the proxy's result after the cast, false
        // falls through to the default constructor.
        if (proxyResult.isSupported) {
            return proxyResult.result as ContractDApi
        }
        return ContractDImpl()
    }

    @JvmField
    var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

}
