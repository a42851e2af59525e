/*
 * Shows a one-time onboarding guide for adding a bitable file to the workbench, anchored to the
 * title bar's MORE_OPERATE button. setMenus schedules the check 500 ms after the menus are set,
 * unless BitableCoreSwitch is enabled. Owners see the guide at once. Others wait for an
 * asynchronous WorkbenchRepo check, whose result goes to WorkbenchCheckConsumer and whose failure
 * goes to WorkbenchErrorConsumer. Pending checks are held in a shared CompositeDisposable, which
 * is cleared when the plugin detaches from the UI container.
 */
package com.bytedance.ee.bear.bitable.plugin

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.bitable.core.BitableCoreSwitch
import com.bytedance.ee.bear.bitable.workbench.WorkbenchOnboardingGuide
import com.bytedance.ee.bear.bitable.workbench.WorkbenchRepo
import com.bytedance.ee.bear.browser.plugin.MenuItem
import com.bytedance.ee.bear.browser.plugin.PluginHost
import com.bytedance.ee.bear.browser.plugin.UiContainer
import com.bytedance.ee.bear.document.menu.TitleMenuPlugin
import com.bytedance.ee.bear.onboarding.export.OnboardingService
import com.bytedance.ee.util.ui.UiHandler
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import io.reactivex.disposables.CompositeDisposable
import org.koin.java.KoinJavaComponent

class BitableTitleMenuPlugin : TitleMenuPlugin() {

    /**
     * Log tag that WorkbenchErrorConsumer reads when a check fails.
     */
    @JvmField
    val TAG = "BitableTitleMenuPlugin"
    /**
     * Holds the subscriptions of pending non-owner checks until onDetachFromUIContainer clears
     * them.
     */
    @JvmField
    val disposable = CompositeDisposable()
    private var isLeftActionAdded = false

    override fun onAttachToHost(host: PluginHost) {
        if (PatchProxy.proxy(arrayOf(host), this, changeQuickRedirect, false, 20088).isSupported) return
        super.onAttachToHost(host)
    }

    override fun setMenus(menus: MutableList<MenuItem>?) {
        if (PatchProxy.proxy(arrayOf(menus), this, changeQuickRedirect, false, 20089).isSupported) return
        super.setMenus(menus)

        // With the core switch enabled, the menus are still set but no guide is scheduled.
        if (BitableCoreSwitch.isEnabled()) return

        // Every setMenus call that gets past the switch posts its own delayed runnable, so the
        // button and guide-state lookups happen 500 ms later rather than inside this call.
        UiHandler.postDelayed(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, runnableChangeQuickRedirect, false, 20087).isSupported) return

                val fileMenuButton = titleBar?.findMenuView("MORE_OPERATE")
                val manager = KoinJavaComponent.inject<OnboardingService>(OnboardingService::class.java).value.manager
                // All three conditions must hold: a null title bar or missing button, a missing
                // onboarding manager, or a guide already recorded as shown each skips the guide.
                if (fileMenuButton != null && manager != null && !manager.isGuideShown("bitable_file_add_to_workbench_guide")) {
                    // Wrapping the show call in one action lets the owner path and the
                    // asynchronous consumer share it.
                    val function: () -> Unit = {
                        manager.show(
                            WorkbenchOnboardingGuide(titleBar),
                            activity
                        )
                    }
                    // Owners get the guide directly; others only when the check reports true
                    if (documentMetadata.isOwner) {
                        function.invoke()
                    } else {
                        // When onDetachFromUIContainer clears this CompositeDisposable, a check
                        // added here is cancelled, so no late result can show the guide.
                        disposable.add(
                                WorkbenchRepo.OnboardingCheck.needWorkbenchOnboarding(documentMetadata.token)
                                        .subscribe(WorkbenchCheckConsumer(function), WorkbenchErrorConsumer(this@BitableTitleMenuPlugin))
                        )
                    }
                }
            }
        }, 500)
    }

    override fun onAttachToUIContainer(host: PluginHost, container: UiContainer) {
        if (PatchProxy.proxy(arrayOf(host, container), this, changeQuickRedirect, false, 20090).isSupported) return
        super.onAttachToUIContainer(host, container)
    }

    /**
     * clear, unlike dispose, leaves the CompositeDisposable usable, so a later setMenus can still
     * add new checks.
     */
    override fun onDetachFromUIContainer(host: PluginHost, container: UiContainer) {
        if (PatchProxy.proxy(arrayOf(host, container), this, changeQuickRedirect, false, 20091).isSupported) return
        // Clearing cancels a pending onboarding check, so its consumers never run after detach.
        disposable.clear()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        var runnableChangeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(13444)
        }
    }
}
