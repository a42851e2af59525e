/*
 * Gives the contact pages their app services through one shared object: feature gates from the
 * gating service, opening of in-app links, and entry to contact search. Search is not a page of
 * its own here; it is reached by building a link on the current link host and opening it through
 * the core API, so search and link opening take the same path.
 */
package com.ss.android.lark.contact

import android.content.Context
import android.graphics.drawable.Drawable
import com.ss.android.lark.biz.core.api.ICoreApi
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext

/** What the contact pages need from the app. */
object ContactDependencies {
    interface FeatureGatingDependency {
        fun isEnable(key: String): Boolean
    }

    interface SearchDependency {
        fun getTitleBarBackgroundDrawable(): Drawable?

        /** Opens the contact search; the page above it is the snapshot cached under [snapshotKey]. */
        fun startSearch(context: Context, snapshotKey: String, topHeight: Int)
    }

    interface ApplinkDependency {
        fun getApplinkHost(): String

        fun openApplink(url: String)
    }

    interface ContactDependency {
        fun getFeatureGatingDependency(): FeatureGatingDependency

        fun getSearchDependency(): SearchDependency

        fun getApplinkDependency(): ApplinkDependency
    }

    private val dependency = object : ContactDependency {
        private val featureGating = object : FeatureGatingDependency {
            // Each call asks the gating service afresh, so a gate that changes at runtime is seen
            // on the next call.
            override fun isEnable(key: String): Boolean = FeatureGatingModule.getFeatureGatingService().isEnable(key)
        }

        private val applink = object : ApplinkDependency {
            // Read from dynamic config on every call, so a host changed by the config is picked up
            // without restarting.
            override fun getApplinkHost(): String = DynamicConfigManager.getInstance().getDomain("applink")

            override fun openApplink(url: String) {
                // Opened with the application context rather than a caller's, so the call needs no
                // Activity.
                ApiUtils.getApi(ICoreApi::class.java).openUrl(LarkContext.getApplication(), url, UrlParams.newBuilder().build())
            }
        }

        private val search = object : SearchDependency {
            // Null means no custom title bar background is supplied.
            override fun getTitleBarBackgroundDrawable(): Drawable? = null

            override fun startSearch(context: Context, snapshotKey: String, topHeight: Int) {
                // The search is opened through a link on the current host and targets contacts.
                applink.openApplink("https://${applink.getApplinkHost()}/client/search/open?target=CONTACTS")
            }
        }

        override fun getFeatureGatingDependency(): FeatureGatingDependency = featureGating

        override fun getSearchDependency(): SearchDependency = search

        override fun getApplinkDependency(): ApplinkDependency = applink
    }

    @JvmStatic
    fun getDependency(): ContactDependency = dependency
}
