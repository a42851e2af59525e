package com.norriren.component.safemode.v2.config

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.norriren.component.safemode.v2.page.PageActionProfile
import com.norriren.component.safemode.v2.settings.SettingsActionManager
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.LarkContext

/**
 * Holds safe mode v2's config: the server's (the "safe_mode_v2_config" setting) merged into the
 * local one, which is saved on the device so that pending and already-run actions survive starts.
 *
 * The setting looks like
 * `{"pageConfig":{"pageActionList":[{"pageName":..,"actionName":..,...}]},
 *   "settingsConfig":{"settingsActionList":[{"runMode":"restart",...}]}}`.
 */
object SafeModeConfigManager {
    private const val TAG = "safe_mode_2_0_config"
    const val SETTING_KEY = "safe_mode_v2_config"
    private const val PREFS = "safe_mode_v2"
    private const val KEY_LOCAL_CONFIG = "local_config"

    private val gson = Gson()

    @Volatile
    private var local: LocalConfig? = null

    @JvmStatic
    @Synchronized
    fun localConfig(): LocalConfig {
        local?.let { return it }
        val saved = prefs().getString(KEY_LOCAL_CONFIG, null)
        val loaded = try {
            if (saved.isNullOrEmpty()) null else gson.fromJson(saved, LocalConfig::class.java)
        } catch (e: Exception) {
            Log.e(TAG, "bad local config: " + e.message)
            null
        } ?: LocalConfig()
        local = loaded
        return loaded
    }

    /** The page actions that the page monitor matches against created activities. */
    @JvmStatic
    fun currentPageConfig(): PageConfig = localConfig().pageConfig

    @JvmStatic
    @Synchronized
    fun saveLocalConfig() {
        prefs().edit().putString(KEY_LOCAL_CONFIG, gson.toJson(localConfig())).commit()
    }

    /** Applies the server config as stored in the settings (this run's or the last one's). */
    @JvmStatic
    fun applyStoredSettings() {
        applySettings(AppSettingStore.getInstance().getValue(SETTING_KEY, true))
    }

    /**
     * Merges a server config into the local one: page actions not yet run replace the pending
     * list; settings actions are parsed by SettingsActionManager (which runs the immediate ones
     * now and keeps the restart ones for the next start). Then the local config is saved.
     */
    @JvmStatic
    @Synchronized
    fun applySettings(settingJson: String?) {
        if (TextUtils.isEmpty(settingJson)) {
            return
        }
        val json = try {
            JSON.parseObject(settingJson)
        } catch (e: Exception) {
            Log.e(TAG, "bad setting: " + e.message)
            return
        } ?: return
        val config = localConfig()
        json.getJSONObject("pageConfig")?.let { pageJson ->
            config.pageConfig.newPageActionProfileList = parsePageActions(pageJson, config.pageConfig.executedActionSet)
        }
        json.getJSONObject("settingsConfig")?.let { settingsJson ->
            val parsed = SettingsActionManager.parseSettingsConfig(settingsJson, config.settingsConfig.executeOnceActionSet)
            config.settingsConfig.restartSettingsActionProfileList = parsed.restartSettingsActionProfileList
            config.settingsConfig.executeOnceActionSet = parsed.executeOnceActionSet
        }
        saveLocalConfig()
    }

    private fun parsePageActions(pageJson: JSONObject, executed: Set<PageActionProfile>): ArrayList<PageActionProfile> {
        val list = ArrayList<PageActionProfile>()
        val array = pageJson.getJSONArray("pageActionList") ?: return list
        for (item in array) {
            val actionJson = item as? JSONObject ?: continue
            val profile = PageActionProfile()
            profile.pageName = actionJson.getString("pageName")
            profile.actionName = actionJson.getString("actionName")
            profile.externalInfo = actionJson.getString("externalInfo")
            profile.processName = actionJson.getString("processName")
            profile.appVersion = actionJson.getString("appVersion")
            profile.minUpdateVersion = actionJson.getIntValue("minUpdateVersion")
            profile.maxUpdateVersion = actionJson.getIntValue("maxUpdateVersion")
            profile.osVersion = actionJson.getIntValue("osVersion")
            profile.executeEverytime = actionJson.getBooleanValue("executeEverytime")
            if (!executed.contains(profile)) {
                list.add(profile)
            }
        }
        return list
    }

    /** Forgets the loaded config (the saved one stays), so the next read loads it again. */
    @JvmStatic
    @Synchronized
    fun reload() {
        local = null
    }

    private fun prefs() = LarkContext.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
