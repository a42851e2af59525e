/*
 * Builds a module list for a React application context, holding one FgReactModule bound to that
 * context. If PatchProxy reports the call as supported, its list is returned instead.
 */
package com.bytedance.ee.bear.rn.rn

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.k

class FgReactPackage : k {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(26147)
        }
    }
    override fun a(context: ReactApplicationContext): MutableList<NativeModule> {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 55649)
        if (patchProxyResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return patchProxyResult.result as MutableList<NativeModule>
        }

        // Each call creates a new FgReactModule, so every context gets its own instance.
        return mutableListOf(FgReactModule(context))
    }
}
