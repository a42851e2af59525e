/*
 * Answers three feature-gate checks for icon features and builds the base URL for icon images from
 * two app settings. Every method lets PatchProxy short-circuit the call first. getImageDomain
 * combines the first cdn entry of the biz_domain_config JSON with the bucket path from
 * ccm_custom_icon_config, and keeps the last successful result in imageDomain.
 */
package com.ss.android.lark.docs.icon.util

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.trace.LarkLogger
import org.json.JSONObject

object DocsIconConfig {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    private const val CUSTOM_ICON_FEATURE = "ccm.icon.suite_custom_icon"
    private const val CIRCLE_BACKGROUND_COLOR_FEATURE = "ccm.icon.circle_background_color"
    private const val BITABLE_SQUARE_ICON_FEATURE = "ccm.bitable.square_icon"

    init {
        Covode.recordClassIndex(86869)
    }

    fun isCustomIconEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 180559)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Each gate check queries the feature-gating service on every call; nothing is cached
        // here.
        return FeatureGatingModule.getFeatureGatingService().isEnable(CUSTOM_ICON_FEATURE)
    }

    fun isCircleBackgroundColorEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 180561)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return FeatureGatingModule.getFeatureGatingService().isEnable(CIRCLE_BACKGROUND_COLOR_FEATURE)
    }

    fun isBitableSquareIconEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 180560)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return FeatureGatingModule.getFeatureGatingService().isEnable(BITABLE_SQUARE_ICON_FEATURE)
    }

    /**
     * Holds the last domain built. When a rebuild fails, the previous value is returned, or null
     * if no build has succeeded yet.
     */
    private var imageDomain: String? = null


    fun getImageDomain(): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 180558)
        if (result.isSupported) {
            return result.result as String?
        }
        try {
            // Both settings are read again on every call, so a changed setting takes effect on the
            // next call.
            val domainConfig = SettingManager.getInstance().getString(BizDomainConfig::class.java)
            val bucketPath = SettingManager.getInstance().get(BizPathConfig::class.java).bucketPath
            // For example, a first cdn entry h with bucket path b gives h/b/. A missing cdn key or
            // an empty cdn array throws, and the catch below logs it.
            imageDomain = JSONObject(domainConfig).optJSONArray("cdn")[0].toString() + "/" + bucketPath + "/"
        } catch (e: Exception) {
            LarkLogger.markLocation("modules/platform-feature/docs-icon/", "DocsIconConfig", "38")
            Log.e(LOG_TAG, "getImageDomain error $e")
        }
        return imageDomain
    }

    private const val LOG_TAG = "DOCS_ICON_DocsIconConfig"
}
