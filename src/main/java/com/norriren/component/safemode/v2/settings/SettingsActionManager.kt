/*
 * Decides when the settings-driven safe-mode actions run. parseSettingsConfig turns each JSON
 * entry into a SettingsActionProfile and drops entries already in the once-executed set. It runs
 * "immediately" entries on the spot through runImmediately and puts "restart" entries into the
 * returned config's restart list. loadPlugins gathers every SafeModePlugin into pluginMap and then
 * calls executeRestartActions, which runs matching restart profiles from the local config and
 * removes each one from the pending list. Every method consults the change redirect hook first and
 * returns its result when the hook handles the call.
 */
package com.norriren.component.safemode.v2.settings

import android.os.Build
import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.i18n.claymore.PluginServiceLoader
import com.norriren.component.safemode.v2.action.SafeModeActionRegistry
import com.norriren.component.safemode.v2.config.SafeModeConfigManager
import com.norriren.component.safemode.v2.config.SettingsConfig
import com.norriren.component.safemode.v2.statistic.SafeModeStatistics
import com.norriren.framework.utils.ApkUtil
import com.norriren.framework.utils.ProcessUtils
import com.ss.android.lark.monitor.collection.ListMonitor
import com.ss.android.lark.safemode.export.plugin.SafeModePlugin
import com.ss.android.lark.utils.LarkContext

object SettingsActionManager {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(55640)
    }

    /**
     * Keyed by pluginName() and kept in insertion order; a later plugin with the same name
     * replaces the earlier one.
     */
    private val pluginMap: MutableMap<String, SafeModePlugin> = LinkedHashMap()

    /**
     * RESTART 类型的action，前置执行
     */
    private fun executeRestartActions() {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 96511).isSupported) {
            return
        }
        // Applies the same app version, OS level, update range and process rules as page actions,
        // but without a page name; a zero or empty field imposes no limit.
        val appVersion = ApkUtil.getAppVersionName(LarkContext.getApplication())
        val minUpdateVersion = ApkUtil.getUpdateVersionCode(LarkContext.getApplication())
        val osVersion = Build.VERSION.SDK_INT
        val curProcessName = ProcessUtils.getProcessName(LarkContext.getApplication())
        val pageActionList = SafeModeConfigManager.localConfig().settingsConfig.restartSettingsActionProfileList
        val willExecuteList: MutableList<SettingsActionProfile> = ArrayList()
        for (profile in pageActionList) {
            if ((TextUtils.isEmpty(profile.appVersion) || TextUtils.equals(
                    appVersion,
                    profile.appVersion
                ))
                && (profile.osVersion <= 0 || profile.osVersion == osVersion)
                && (profile.minUpdateVersion <= 0 || profile.minUpdateVersion <= minUpdateVersion)
                && (profile.maxUpdateVersion <= 0 || profile.maxUpdateVersion >= minUpdateVersion)
                && (TextUtils.isEmpty(profile.processName) || TextUtils.equals(
                    curProcessName,
                    profile.processName
                ))
            ) {
                willExecuteList.add(profile)
            }
        }
        for (profile in willExecuteList) {
            val action = profile.actionName?.let { SafeModeActionRegistry.getAction(it) }
            if (action != null) {
                // Every executed restart profile leaves the pending list, one-shot or not;
                // executeOnce only decides whether it is also added to executeOnceActionSet. The
                // save happens before execute, so an action that throws is already recorded.
                if (profile.executeOnce) {
                    SafeModeConfigManager.localConfig().settingsConfig.executeOnceActionSet.add(profile)
                }
                SafeModeConfigManager.localConfig().settingsConfig
                    .restartSettingsActionProfileList.remove(profile)
                SafeModeConfigManager.saveLocalConfig()
                val info = action.execute(profile.externalInfo)
                SafeModeStatistics.reportSettingsAction(action.actionName(), info, "restart")
            }
        }
    }

    /**
     * Returns the live map itself, so it also reflects plugins added after this call.
     */
    fun getPluginMap(): Map<String, SafeModePlugin> {
        return pluginMap
    }

    fun loadPlugins() {
        val patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 96512).isSupported) {
            return
        }
        val plugins = PluginServiceLoader.loadAll(
            SafeModePlugin::class.java
        )
        // Restart actions run only after every loaded plugin has been put into pluginMap.
        while (plugins.hasNext()) {
            val plugin = plugins.next()
            pluginMap[plugin.pluginName()] = plugin
        }
        executeRestartActions()
    }

    /**
     * Returns true only when every constraint passes and the action name resolves to a registered
     * action; the first failed check returns false before anything runs. For example, an empty
     * appVersion and an osVersion of 0 skip those checks, but maxUpdateVersion 50 against a device
     * code of 60 returns false.
     */
    @JvmStatic
    private fun runImmediately(profile: SettingsActionProfile): Boolean {
        val patchRedirect = changeQuickRedirect
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(profile), null, patchRedirect, true, 96513)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        val appVersion = ApkUtil.getAppVersionName(LarkContext.getApplication())
        val minUpdateVersion = ApkUtil.getUpdateVersionCode(LarkContext.getApplication())
        val osVersion = Build.VERSION.SDK_INT
        val curProcessName = ProcessUtils.getProcessName(LarkContext.getApplication())
        if (!TextUtils.isEmpty(profile.appVersion)) {
            if (!TextUtils.equals(appVersion, profile.appVersion)) {
                return false
            }
        }
        if (profile.osVersion > 0) {
            if (profile.osVersion != osVersion) {
                return false
            }
        }
        if (profile.minUpdateVersion > 0) {
            if (profile.minUpdateVersion > minUpdateVersion) {
                return false
            }
        }
        if (profile.maxUpdateVersion > 0) {
            if (profile.maxUpdateVersion < minUpdateVersion) {
                return false
            }
        }
        if (!TextUtils.isEmpty(profile.processName)) {
            if (!TextUtils.equals(curProcessName, profile.processName)) {
                return false
            }
        }
        val action = profile.actionName?.let { SafeModeActionRegistry.getAction(it) }
        if (action != null) {
            val info = action.execute(profile.externalInfo)
            SafeModeStatistics.reportSettingsAction(action.actionName(), info, "immediately")
            return true
        }
        return false
    }

    /**
     * Mutates onceActionSet, because immediate one-shot entries that run are added to it, and then
     * copies its whole contents into the new config. Immediate actions execute while parsing, so
     * calling this does more than build a config.
     */
    @JvmStatic
    fun parseSettingsConfig(
        settingsConfigJson: JSONObject,
        onceActionSet: MutableSet<SettingsActionProfile>
    ): SettingsConfig {
        val patchRedirect = changeQuickRedirect
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(settingsConfigJson, onceActionSet),
            null,
            patchRedirect,
            true,
            96514
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as SettingsConfig
        }
        val settingsConfig = SettingsConfig()
        val settingsActionListJson = settingsConfigJson.getJSONArray("settingsActionList")
        for (actionJsonObj in settingsActionListJson) {
            // Each array element is cast to JSONObject, and the cast throws for any other element
            // type.
            val actionJson = actionJsonObj as JSONObject
            val actionProfile = SettingsActionProfile()
            val runMode = actionJson.getString("runMode")
            // A missing or unrecognised runMode falls back to RUN_IMMEDIATELY, the same as
            // "immediately".
            actionProfile.runMode = if ("immediately" == runMode) {
                SettingsActionProfile.Type.RUN_IMMEDIATELY
            } else if ("restart" == runMode) {
                SettingsActionProfile.Type.RUN_RESTART
            } else {
                SettingsActionProfile.Type.RUN_IMMEDIATELY
            }
            actionProfile.actionName = actionJson.getString("actionName")
            actionProfile.externalInfo = actionJson.getString("externalInfo")
            actionProfile.processName = actionJson.getString("processName")
            actionProfile.appVersion = actionJson.getString("appVersion")
            // Missing numeric keys read as 0 and a missing executeOnce reads as false. The
            // matching checks treat 0 as no limit, and false means the entry is never added to the
            // once set.
            actionProfile.minUpdateVersion = actionJson.getIntValue("minUpdateVersion")
            actionProfile.maxUpdateVersion = actionJson.getIntValue("maxUpdateVersion")
            actionProfile.osVersion = actionJson.getIntValue("osVersion")
            actionProfile.executeOnce = actionJson.getBooleanValue("executeOnce")
            // An entry already present in onceActionSet is neither run nor queued for restart.
            if (onceActionSet.contains(actionProfile)) {
                continue
            }
            if (actionProfile.runMode === SettingsActionProfile.Type.RUN_RESTART) {
                addToList(
                    settingsConfig.restartSettingsActionProfileList,
                    actionProfile
                )
            } else {
                val executed = runImmediately(actionProfile)
                // An immediate entry that fails the device checks, or has no registered action,
                // returns false and is not recorded, so it is considered again whenever the config
                // is parsed.
                if (executed && actionProfile.executeOnce) {
                    onceActionSet.add(actionProfile)
                }
            }
        }
        // The returned once set holds entries recorded before this call as well as those added
        // during this pass.
        settingsConfig.executeOnceActionSet.addAll(onceActionSet)
        return settingsConfig
    }

    /**
     * Used for restart entries; it returns the result of ArrayList.add, which is always true.
     */
    @JvmStatic
    fun <T> addToList(list: ArrayList<T>?, item: T): Boolean {
        val patchRedirect = changeQuickRedirect
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(list, item), null, patchRedirect, true, 96515)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        ListMonitor.beforeAdd(list, null)
        return list!!.add(item)
    }
}
