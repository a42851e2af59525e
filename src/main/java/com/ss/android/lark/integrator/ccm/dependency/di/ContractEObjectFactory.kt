/*
 * Koin definition object for ContractEApi; each invoke asks PatchProxy for a supported result and
 * otherwise returns a new ContractEImpl, ignoring the Scope and parameters in that branch.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.contract.contracte.ContractEApi
import com.bytedance.hotfix.PatchProxy
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContractEObjectFactory: Function2<Scope, DefinitionParameters, ContractEApi> {

    init {
        Covode.recordClassIndex(96762)
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): ContractEApi {
        val proxyResult = PatchProxy.proxy(
            arrayOf(p1, p2),
            this,
            changeQuickRedirect,
            false,
            207285
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as ContractEApi
        }
        return ContractEImpl()
    }

    @JvmField
    var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

}
