/*
 * Builds the TitlebarDependency as a Koin definition function: PatchProxy is consulted first with
 * the Scope and DefinitionParameters, and when it does not take over, a new TitlebarDependencyImpl
 * is created.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.document.titlebar.TitlebarDependency
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TitlebarFactory : Lambda<TitlebarDependency>(2), Function2<Scope, DefinitionParameters, TitlebarDependency> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(96773)
    }

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): TitlebarDependency {
        // A hotfix patch may take over this call and supply the result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(scope, parameters), this, changeQuickRedirect, false, 207296)
        if (result.isSupported) {
            return result.result as TitlebarDependency
        }
        // Each unpatched call returns a separate TitlebarDependencyImpl; the arguments play no
        // part in it.
        return TitlebarDependencyImpl()
    }
}
