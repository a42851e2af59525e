/*
 * Creates the ImDependency as a Koin definition function; invoke routes through PatchProxy first
 * and otherwise instantiates ImDependencyImpl from the im package, ignoring its Scope and
 * parameters.
 */
package com.ss.android.lark.integrator.ccm.dependency.di

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.lark.dependency.ImDependency
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.integrator.ccm.im.ImDependencyImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ImFactory : Lambda<ImDependency>(2), Function2<Scope, DefinitionParameters, ImDependency> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Runs once, the first time this object is accessed, so it happens before the first invoke;
     * the numeric argument is a fixed constant.
     */
    init {
        Covode.recordClassIndex(96778)
    }

    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): ImDependency {
        // A hotfix patch may take over this call and supply the result.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(scope, parameters), this, changeQuickRedirect, false, 207301)
        if (result.isSupported) {
            return result.result as ImDependency
        }
        return ImDependencyImpl()
    }
}
