/*
 * Chooses the clipboard manager on each call from the user_container feature gate. The gate is
 * read through the same cache that ClipboardManagerProvider.initialize fills, so both agree once
 * either has looked it up. With the gate on, the manager comes from the provider registered with
 * DependencyLocator; with it off, a new DefaultClipboardManager is built on each call.
 */
package com.obralix.lark.emm.impl

import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.utils.LarkContext
import com.obralix.lark.emm.impl.clipboard.ClipboardHookApi
import com.obralix.lark.emm.impl.clipboard.DefaultClipboardManager
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder
import com.obralix.lark.emm.impl.clipboard.helper.ClipDataUtilsKt

object ClipboardProvider {

    fun getClipboardManager(): ClipboardHookApi {
        // The feature gate value is cached after the first lookup
        val cached = ClipDataUtilsKt.getFgCache()["lark.scs.clipboard_manager.user_container"]
        val isEnableUserContainer: Boolean
        if (cached == null) {
            isEnableUserContainer = FeatureGatingModule.getFeatureGatingService()
                .isEnable("lark.scs.clipboard_manager.user_container")
            ClipDataUtilsKt.getFgCache()["lark.scs.clipboard_manager.user_container"] = isEnableUserContainer
        } else {
            isEnableUserContainer = cached
        }
        // This log line is written on every call, even when the value comes from the cache.
        ScsConfigHolder.getScsLogger().log(
            "FGAction",
            "executeFG lark.scs.clipboard_manager.user_container, value: $isEnableUserContainer"
        )
        // With the gate off, separate calls return separate objects, so a scene set on one is not
        // seen by another; callers must set the scene and write on the same returned manager, as
        // copyWithScene does.
        return if (isEnableUserContainer) {
            DependencyLocator.get(
                LarkContext.getApplication(),
                com.obralix.lark.emm.impl.clipboard.provider.ClipboardProvider::class.java
            )
                .getManager()
        } else {
            DefaultClipboardManager()
        }
    }
}
