/*
 * Function2 object that Koin can use as the definition of ListApi; invoke consults PatchProxy and
 * returns a new ListApiImpl when nothing supported comes back.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.list.ListApi
import com.bytedance.hotfix.PatchProxy
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ListObjectFactory: Function2<Scope, DefinitionParameters, ListApi> {

    init {
        Covode.recordClassIndex(96759)
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): ListApi {
        val proxyResult = PatchProxy.proxy(
            arrayOf(p1, p2),
            this,
            changeQuickRedirect,
            false,
            207282
        )
        // This check comes before construction, so a supported result means no ListApiImpl is
        // created for that call.
        if (proxyResult.isSupported) {
            return proxyResult.result as ListApi
        }
        return ListApiImpl()
    }

    @JvmField
    var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

}
