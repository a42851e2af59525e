/*
 * Fetches TT webview settings over the SDK's HTTP command, keeps only the whitelisted top-level
 * entries in a "ttwebview" KV store, and later merges them into one JSON string. pullSettings
 * decodes the response through SettingsResponseParser and hands its body to saveSettingsResponse,
 * which writes a LocalTtSettings list under TT_SETTINGS_MANAGER_TT_SETINGS. getDefaultSettings
 * reads that list once, drops entries served by migratedProviders, then layers each provider's
 * JSON on top. Because the merged string is cached lazily, a save made after the first
 * getDefaultSettings call is not reflected until the process restarts.
 */
package com.ss.android.lark.framework.assembly.ttwebview.settings

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.google.gson.Gson
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UIGetDataCallback
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.log.Log
import com.ss.android.lark.monitor.collection.ListMonitor
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.storage.KVStorageConfig
import com.ss.android.lark.storage.LarkKVStorage
import com.ss.android.lark.storage.kv.repo.KvRepo
import okio.ByteString
import org.json.JSONException
import org.json.JSONObject

/**
 * 管理 TTWebview 需要的 setting：从 Lark 拉取配置、保存到 kv，并生成本地默认 setting 字符串
 */
object TTSettingsManager {

    // 保存拉取到的 TT setting 的 kv 存储
    private val kvRepoLazy by lazy { LarkKVStorage.getKVRepo(KVStorageConfig("ttwebview"), false) }

    // 允许保存的 TT setting 配置项
    private val enabledSettingKeys =
        listOf("tt_lark_sdk", "tt_public_mixrender", "scc_hips_rule", "scc_cloud_service", "tt_lark_net")

    // 迁移了setting的配置，会从这里加载
    private val migratedProviders = mapOf(
        "tt_lark_sdk" to migratedTtLarkSdkSettings,
        "tt_public_mixrender" to migratedPublicMixRenderSetting
    )

    /**
     * Built on first access and never rebuilt, so the stored list is read at most once per
     * process.
     */
    private val defaultSettingsLazy by lazy {
        generateLocalSettings()
    }

    /**
     * FG 关闭迁移时返回 false
     */
    fun isEnableUseLarkSettingsForTT(): Boolean {
        return enableUseLarkSettingsForTT
    }

    /**
     * The feature gate is read once; later gate changes do not affect this object until restart.
     */
    private val enableUseLarkSettingsForTT by lazy {
        val fgClose = FeatureGatingModule.getFeatureGatingService()
            .isEnable("fg.lark.openplatform.tt.settings.migration.close")
        Log.i(TAG, "fgClose = $fgClose")
        !fgClose
    }


    /**
     * 拉取settings配置
     *
     * @param url 请求地址
     */
    fun pullSettings(url: String) {
        if (!enableUseLarkSettingsForTT) {
            Log.i(TAG, "pull tt settings but fg not open, url=$url")
            return
        }

        // With the current lists, scc_hips_rule, scc_cloud_service and tt_lark_net have no
        // provider, so the check passes and a request is sent.
        if (!hasMigratedSettingKey()) {
            Log.i(TAG, "no need pull tt settings, just return")
            return
        }

        Log.i(TAG, "pullSettings start, url=$url")
        val request = SendHttpRequest.Builder().method(SendHttpRequest.Method.GET).url(url)
        val sendHttpCallback: IGetDataCallback<SendHttpResponse> = UIGetDataCallback(object : IGetDataCallback<SendHttpResponse> {
            override fun onSuccess(response: SendHttpResponse) {
                Log.i(TAG, "pullSettings onSucces")
                saveSettingsResponse(response.body)
            }

            override fun onError(err: ErrorResult) {
                Log.e(TAG, "pullSettings onError $err")
            }
        })

        SdkSender.asynSendRequestNonWrap(
            Command.SEND_HTTP, request, sendHttpCallback, SettingsResponseParser
        )
    }

    // 解析响应 PB 数据用的
    object SettingsResponseParser : SdkSender.IParser<SendHttpResponse> {
        /**
         * Decodes the raw protobuf bytes of the SEND_HTTP reply into a SendHttpResponse.
         */
        override fun parse(bytes: ByteArray?): SendHttpResponse {
            return SendHttpResponse.ADAPTER.decode(bytes)
        }

    }

    // 是否存在尚未迁移的配置项
    private fun hasMigratedSettingKey(): Boolean {
        // Returns true as soon as one whitelisted key lacks a migrated provider; it returns false
        // only when every key is covered.
        if (enabledSettingKeys.isNullOrEmpty()) return false
        for (key in enabledSettingKeys) {
            if (!migratedProviders.containsKey(key)) return true
        }
        return false
    }

    @JvmStatic
    fun addToList(list: ArrayList<LocalTtSettings?>, value: LocalTtSettings?): Boolean {
        // The monitor is notified before the element is appended.
        ListMonitor.onAdd(list, null)
        return list.add(value)
    }

    /**
     * 解析响应数据，保存启用的 settings
     */
    fun saveSettingsResponse(byteArray: ByteString?) {
        if (byteArray == null) {
            Log.e(TAG, "setting response byteString is null! just return")
            return
        }
        var root: JSONObject? = null
        var settingsJsonStr: String? = null
        try {
            settingsJsonStr = String(byteArray.toByteArray())
            root = JSONObject(settingsJsonStr)
        } catch (e: Throwable) {
            Log.e(TAG, "setting response cast json error, settingsJson=$settingsJsonStr", e)
        }
        root ?: return
        // The body is expected to look like {"data":{"app":{"<key>":{...}}}}; a missing level
        // aborts without touching stored data.
        val data = root.optJSONObject("data")
        if (data == null) {
            Log.e(TAG, "tt setting response read 'data' field null")
            return
        }

        val getLarkSetting: (String?) -> Boolean = { key ->
            val isEnable = enabledSettingKeys.any { item -> item == key }
            Log.i(TAG, "tt settings reponse has settings filed: $key, isEnable = $isEnable")
            isEnable
        }

        val appObj = data.optJSONObject("app")
        if (appObj == null) {
            Log.e(TAG, "tt setting response read 'data.app' field null")
            return
        }

        val iter: Iterator<String> = appObj.keys()
        Log.i(TAG, "enable settings filed: $enabledSettingKeys")
        val list = ArrayList<LocalTtSettings?>()
        while (iter.hasNext()) {
            val key: String = iter.next()
            if (key.isEmpty()) continue
            // Only keys in enabledSettingKeys are kept, and migrated keys are still stored here.
            // They are filtered out later, when the string is generated.
            if (getLarkSetting(key)) {
                val message = HashMap<String, Any>()
                val localTtSettings = LocalTtSettings(key = key, message = message)
                // If the value under the key is not a JSON object, optJSONObject yields null and
                // the entry is saved with an empty message.
                copyJsonToMap(message, appObj.optJSONObject(key))
                addToList(list, localTtSettings)
            }
        }

        // The whole filtered list is written in one call under the shared key that
        // generateLocalSettings reads back.
        getKvRepo().putList(TT_SETTINGS_MANAGER_TT_SETINGS, list)
    }

    /**
     * 获取本地缓存的默认setting字符串
     */
    fun getDefaultSettings(): String {
        return defaultSettingsLazy
    }

    private fun getKvRepo(): KvRepo {
        return kvRepoLazy
    }

    private fun generateLocalSettings(): String {
        val localTTSettings =
            getKvRepo().getList(TT_SETTINGS_MANAGER_TT_SETINGS, LocalTtSettings::class.java)
        if (localTTSettings.isNullOrEmpty()) {
            Log.e(TAG, "generateLocalSettings localTTSettings is null or empty")
        }

        val map: MutableMap<String, Any> = HashMap()

        localTTSettings?.let {
            // Each entry's inner fields are flattened into one top-level map, so a field name
            // shared by two entries keeps the value of the later one.
            for (tmp in it) {
                //不读migratedProviders里面的内容
                if (migratedProviders.containsKey(tmp.key)) continue
                val message = tmp.message
                if (message != null) {
                    map.putAll(message)
                }
            }
        }

        for (key in migratedProviders.keys) {
            val migratedSettingsProvider = migratedProviders[key]
            if (migratedSettingsProvider == null) continue
            // A provider that returns null becomes "", which JSONObject rejects; settingJson stays
            // null and nothing is copied for that key.
            val setting = migratedSettingsProvider.getSettingsString() ?: ""
            var settingJson: JSONObject? = null
            try {
                settingJson = JSONObject(setting)
            } catch (ex: JSONException) {
                Log.e(TAG, "migratedSettingsProvider cast json error, key=$key setting=$setting")
            }
            Log.i(TAG, "migratedSettingsProvider, key=$key setting=$setting")
            // Provider fields are copied after the stored ones, so they win on collisions. For
            // example, stored {"a":1} followed by provider {"a":2} gives "a":2.
            copyJsonToMap(map, settingJson)
        }
        val settingsStr = Gson().toJson(map) ?: ""

        // Long strings are logged in 3500-character slices. A 8000-character string prints
        // [0,3500), [3500,7000) and [7000,8000) as part0 to part2.
        if (settingsStr.length > 3500) {
            val bufferSize = 3500
            var index = 0
            var partIndex = 0
            while (index < settingsStr.length) {
                // Ensure the calculated indices don't exceed the string length
                val startIndex = minOf(index, settingsStr.lastIndex)
                val endIndex = minOf(index + bufferSize, settingsStr.length)
                val part = settingsStr.substring(startIndex, endIndex)
                Log.i(TAG, "use final settings string part$partIndex: $part")
                index += bufferSize
                partIndex++
            }
        } else {
            Log.i(TAG, "use final settings string: $settingsStr")
        }
        return settingsStr
    }

    private fun copyJsonToMap(map: MutableMap<String, Any>, jsonObj: JSONObject?) {
        if (jsonObj == null) return
        val iter: Iterator<String> = jsonObj.keys()
        while (iter.hasNext()) {
            val key: String = iter.next()
            // Empty keys are skipped. Any other value, including JSONObject.NULL or nested
            // objects, is stored as returned by opt.
            if (key.isEmpty()) continue
            val value = jsonObj.opt(key)
            map[key] = value
        }
    }

    private const val TAG = "TTSettingsManager"
    const val TT_SETTINGS_MANAGER_TT_SETINGS = "TT_SETTINGS_MANAGER_TT_SETINGS"

}
