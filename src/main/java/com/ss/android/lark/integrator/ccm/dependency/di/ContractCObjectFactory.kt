/*
 * Koin factory object for ContractCApi: invoke gives PatchProxy the call arguments packed into an
 * array and, failing a supported result, returns a freshly constructed ContractCImpl.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.contract.contractc.ContractCApi
import com.bytedance.hotfix.PatchProxy
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContractCObjectFactory: Function2<Scope, DefinitionParameters, ContractCApi> {

    init {
        Covode.recordClassIndex(96758)
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): ContractCApi {
        val proxyResult = PatchProxy.proxy(
            arrayOf(p1, p2),
            this,
            changeQuickRedirect,
            false,
            207281
        )
        if (proxyResult.isSupported) {
            // The cast assumes the supported result is a ContractCApi; a null result would also
            // throw here because the return type is non-null.
            return proxyResult.result as ContractCApi
        }
        return ContractCImpl()
    }

    @JvmField
    var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

}
