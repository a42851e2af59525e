/*
 * A Hilt singleton that sets up clipboard interception once it is given a config. initialize first
 * stores the config in ScsConfigHolder, then reads the user_container feature gate through a cache
 * it shares with ClipboardProvider. With the gate on and the host not integrated, it installs the
 * service hook, adds the Sem hook on legacy ROMs and initializes GlobalClipboardManager. With the
 * gate on but the host integrated, no hook is installed. With the gate off, it hands over to
 * SCClipboardManager. The companion gives code outside injection access to the singleton and its
 * injected ScopeProvider.
 */
package com.obralix.lark.emm.impl

import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.utils.LarkContext
import com.obralix.lark.emm.impl.clipboard.ClipboardHookApi
import com.obralix.lark.emm.impl.clipboard.SCClipboardManager
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfig
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder
import com.obralix.lark.emm.impl.clipboard.manager2.GlobalClipboardManager
import com.obralix.lark.emm.impl.clipboard.helper.ClipDataUtilsKt
import com.obralix.lark.emm.impl.clipboard.e.ClipboardServiceHook
import com.obralix.lark.emm.impl.clipboard.sem.SemClipboardHook
import com.obralix.lark.emm.impl.clipboard.scope.ScopeProvider
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClipboardManagerProvider @Inject constructor() {
    /**
     * This entry point lets code that is not injected fetch the singleton from the application
     * component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ClipboardEntryPoint {
        fun getClipboardProvider(): ClipboardManagerProvider
    }

    /**
     * This field is set by Hilt injection; reading it through getDependency before injection
     * throws because it is lateinit.
     */
    @Inject
    lateinit var dependency: ScopeProvider

    fun initialize(scClipboardConfig: ScsConfig) {
        // The config is stored before the holder's logger and helper are read below.
        ScsConfigHolder.setConfig(scClipboardConfig)
        // The feature gate value is cached after the first lookup
        val cached = ClipDataUtilsKt.getFgCache()["lark.scs.clipboard_manager.user_container"]
        val isEnableUserContainer: Boolean
        // Null means the gate has not been looked up yet. A stored false is reused like a stored
        // true.
        if (cached == null) {
            isEnableUserContainer = FeatureGatingModule.getFeatureGatingService()
                .isEnable("lark.scs.clipboard_manager.user_container")
            ClipDataUtilsKt.getFgCache()["lark.scs.clipboard_manager.user_container"] = isEnableUserContainer
        } else {
            isEnableUserContainer = cached
        }
        ScsConfigHolder.getScsLogger().log(
            "FGAction",
            "executeFG lark.scs.clipboard_manager.user_container, value: $isEnableUserContainer"
        )
        if (isEnableUserContainer) {
            // Integrated hosts get no hook, which matches EditableCompat.canUseClipboardHook
            // returning false for them.
            if (ScsConfigHolder.getEmmHelper().isIntegrated()) {
                ScsConfigHolder.getScsLogger()
                    .log("SCClipboardManager_US", "zzy integrated, hook disable")
            } else {
                val hook = ClipboardServiceHook.installHook()
                ScsConfigHolder.getScsLogger()
                    .log("SCClipboardManager_US", "hook = $hook")
                // On legacy ROMs the Sem hook is installed in addition to the service hook, not
                // instead of it.
                if (ClipDataUtilsKt.isLegacyRom()) {
                    val semHook = SemClipboardHook.installSemHook()
                    ScsConfigHolder.getScsLogger()
                        .log("SCClipboardManager_US", "semHook = $semHook")
                }

                with(DependencyLocator.get(LarkContext.getApplication(), GlobalClipboardManager::class.java)) {
                    this.init()
                }
            }
        } else {
            // With the gate off, the older SCClipboardManager path is set up instead.
            SCClipboardManager.initClipboardHook()
        }
    }

    @Deprecated(
        message = "no need for user scope",
        replaceWith = ReplaceWith("SCClipboardProvider.getClipboardManager()")
    )
    /**
     * This simply forwards to ClipboardProvider, so it follows the same gate choice.
     */
    fun getClipboardManager(): ClipboardHookApi {
        return ClipboardProvider.getClipboardManager()
    }

    companion object {
        /** What the legacy clipboard classes read of the host. */
        @JvmStatic
        fun getDependency(): ClipboardDependency = ClipboardDependency(getInstance().dependency)

        @JvmStatic
        fun getInstance(): ClipboardManagerProvider {
            // The singleton is looked up through the application's entry point on every call, and
            // the result is not kept in a field.
            return EntryPointAccessors.fromApplication(
                LarkContext.getApplication(),
                ClipboardEntryPoint::class.java
            )
                .getClipboardProvider()
        }
    }
}
