/*
 * Creates the ConfigApi used by Koin; invoke first passes its Scope and DefinitionParameters to
 * PatchProxy and returns that result when supported, else a new ConfigAImpl from the config impl
 * package.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.config.common.api.ConfigApi
import com.bytedance.hotfix.PatchProxy
import com.ss.android.lark.integrator.ccm.config.impl.ConfigAImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ConfigAObjectFactory: Function2<Scope, DefinitionParameters, ConfigApi> {

    init {
        Covode.recordClassIndex(96770)
    }

    override fun invoke(p1: Scope, p2: DefinitionParameters): ConfigApi {
        // The false flag and the int constant are passed exactly as given; the constant is
        // different in each of these factories, so keep it unchanged when editing.
        val proxyResult = PatchProxy.proxy(
            arrayOf(p1, p2),
            this,
            changeQuickRedirect,
            false,
            207293
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as ConfigApi
        }
        return ConfigAImpl()
    }

    @JvmField
    var changeQuickRedirect: com.bytedance.hotfix.base.ChangeQuickRedirect? = null

}
