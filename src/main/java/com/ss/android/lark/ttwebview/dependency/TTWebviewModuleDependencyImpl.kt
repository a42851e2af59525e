/*
 * Answers the web view kernel module's questions from app services: the application context, the
 * passport tenant, the app id, the overseas language setting and the app's setting store. The
 * settings-pull switch and the local-settings switch both read the same TTSettingsManager flag, so
 * they are on or off together.
 */
package com.ss.android.lark.ttwebview.dependency

import android.content.Context
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.component.appcontext.LarkAppContext
import com.ss.android.lark.framework.assembly.ttwebview.settings.TTSettingsManager
import com.ss.android.lark.language.LanguageManager
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext

/** The app's side of the web view kernel module; its settings go through TTSettingsManager. */
class TTWebviewModuleDependencyImpl : ITTWebviewModuleDependency {
    override fun getContext(): Context = LarkContext.getApplication()

    /**
     * Empty string when the passport API has no implementation or its tenant id is null.
     */
    override fun getTenantId(): String = ApiUtils.getApi(IPassportApi::class.java)?.tenantId ?: ""

    override fun getAppId(): String = LarkAppContext.inst().appIdInfo().appId.toString()

    override fun getAppFlavor(): String = if (isOverseas()) "lark" else "feishu"

    override fun isOverseas(): Boolean = LanguageManager.getInstance().languageConfig.isOverseas

    /**
     * Only the exact strings "true" and "false" parse; a null value or text such as "TRUE" or "1"
     * falls back to defaultValue.
     */
    override fun getBooleanConfig(key: String, defaultValue: Boolean): Boolean =
        AppSettingStore.getInstance().getValue(key, true)?.toBooleanStrictOrNull() ?: defaultValue

    override fun isSettingPullEnabled(): Boolean = TTSettingsManager.isEnableUseLarkSettingsForTT()

    override fun requestSettings(url: String) {
        TTSettingsManager.pullSettings(url)
    }

    override fun isLocalSettingEnabled(): Boolean = TTSettingsManager.isEnableUseLarkSettingsForTT()

    override fun getLocalSettingJson(): String = TTSettingsManager.getDefaultSettings()
}
