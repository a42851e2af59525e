/*
 * Bundles what a more-menu manager needs inside a plugin: the activity, the plugin, its UI
 * container and a CompositeDisposable, all fixed at construction from a Builder. The lifecycle
 * owner and host readiness are read through plugin.host on each call rather than stored. The
 * container view is looked up from uiContainer for this plugin. Two mutable observer slots, for
 * menu statistics and for name updates, start null and are left for callers to fill.
 */
package com.bytedance.ee.bear.contract.drive.sdk.entity.menu

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.ee.bear.browser.plugin.BasePlugin
import com.bytedance.ee.bear.browser.plugin.UiContainer
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import io.reactivex.disposables.CompositeDisposable

class MoreMenuContext(builder: Builder) {
    /**
     * Each builder creates its own CompositeDisposable unless setDisposable replaces it, so two
     * contexts share one only when the same instance is passed to both builders.
     */
    val disposable = builder.getDisposable()
    val activity = builder.getActivity()
    val plugin = builder.getPlugin()
    val uiContainer = builder.getUiContainer()

    /**
     * Both are public vars that start null, so code that reads them must handle the unset case.
     */
    var menuObserver: Observer<EasterEggStatistics>? = null
    var nameObserver: Observer<String>? = null

    /**
     * Resolved through plugin.host on every call, so the result follows whatever host the plugin
     * has at that moment.
     */
    fun getLifecycleOwner(): LifecycleOwner {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22888)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as LifecycleOwner
        }
        return plugin.host.lifecycleOwner
    }

    fun getPluginContainerView(): ViewGroup {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22889)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ViewGroup
        }
        return uiContainer.getPluginContainer(plugin)
    }

    /**
     * Asks the host each time and does not cache the answer.
     */
    fun isHostReady(): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22890)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        return plugin.host.isHostReady()
    }

    /**
     * Activity, plugin and UI container are required constructor arguments, so the disposable is
     * the only optional setting.
     */
    class Builder constructor(private val activity: FragmentActivity, private val plugin: BasePlugin<*>, private val uiContainer: UiContainer) {

        private var disposable: CompositeDisposable = CompositeDisposable()

        fun getActivity(): FragmentActivity {
            return activity
        }

        fun getPlugin(): BasePlugin<*> {
            return plugin
        }

        fun getUiContainer(): UiContainer {
            return uiContainer
        }

        fun getDisposable(): CompositeDisposable {
            return disposable
        }

        fun setDisposable(disposable: CompositeDisposable): Builder {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(disposable), this, changeQuickRedirect, false, 22887)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Builder
            }
            this.disposable = disposable
            return this
        }

        fun build(): MoreMenuContext {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22885)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as MoreMenuContext
            }
            return MoreMenuContext(this)
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
