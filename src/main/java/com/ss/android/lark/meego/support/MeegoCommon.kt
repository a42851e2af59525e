/*
 * Gathers the calls this module makes into shared host services behind one singleton and its
 * nested helper objects: the monotonic clock, app and build flags, image download, language,
 * toasts, IPC proxies, the login account, process checks, feature gates, key-value storage and
 * remote settings. Most methods are thin pass-throughs that look up their service on each call.
 * PassportHelper instead resolves its API once and keeps it. Asynchronous results come back
 * through IGetDataCallback. Settings flow from getSettingsByKeys to getSettings, then to
 * SdkSender, with SettingsParser turning the response bytes into a map.
 */
package com.ss.android.lark.meego.support

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.settings.v1.GetSettingsRequest
import com.bytedance.lark.pb.settings.v1.GetSettingsResponse
import com.google.gson.JsonObject
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.utils.ApkUtil
import com.norriren.framework.utils.DevEnvUtil
import com.norriren.framework.utils.ProcessUtils
import com.ss.android.lark.component.appcontext.LarkAppContext
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.flutter.container.api.LarkUserInfo
import com.ss.android.lark.image.ImageLoader
import com.ss.android.lark.image.api.SimpleTarget
import com.ss.android.lark.image.entity.EncryptImage
import com.ss.android.lark.language.LanguageManager
import com.ss.android.lark.language.api.LanguageLoadListener
import com.ss.android.lark.monitor.callback.DevicePerfManager
import com.ss.android.lark.passport.signinsdk_api.interfaces.DeviceApi
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.storage.LarkKVStorage
import com.ss.android.lark.storage.kv.repo.KvRepo
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.utils.LarkProcessUtil
import com.obralix.lark.component.protocol.Biz
import ee.android.framework.manis.ManisClient
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * Meego IR 公共调用层，用于屏蔽对公共组件的调用
 */
object MeegoCommon {


    /**
     * 获取系统开机时长, 单调时间，不受系统时钟改变影响
     */
    @JvmStatic
    fun currentUptime(): Long {
        // Uptime stops counting while the device is in deep sleep, so intervals measured with it
        // exclude sleep time, and wall-clock changes never affect it.
        return SystemClock.uptimeMillis()
    }

    /**
     * 获取耗时，不受系统时钟改变影响
     */
    @JvmStatic
    fun elapsedSince(since: Long): Long {
        // since must come from currentUptime; for example, since 1000 and a current uptime of 1500
        // give 500 ms.
        return currentUptime() - since
    }

    @JvmStatic
    fun getApplication2(): Application {
        return LarkContext.getApplication()
    }

    @JvmStatic
    fun getDeviceId2(): String? {
        // The host can return null here, which is why getAppInfo falls back to an empty string.
        return ApiUtils.getApi(DeviceApi::class.java).deviceId
    }

    @JvmStatic
    fun isLowEndDevice(): Boolean {
        return DevicePerfManager.getInstance().isLowEndDevice()
    }

    @JvmStatic
    fun isUsPackage2(): Boolean {
        return LarkAppContext.instance().buildConfig().isUsPackage
    }

    @JvmStatic
    fun isDebugMode(): Boolean {
        return DevEnvUtil.isDebugMode(getApplication2())
    }

    @JvmStatic
    fun isDevelopPackage(): Boolean {
        return DevEnvUtil.isDevelopPackage(getApplication2())
    }

    object ImageDownloader {
        @JvmStatic
        fun downloadImage(imageKey: String, callback: IGetDataCallback<File>) {
            // The image is addressed by its key through EncryptImage and only downloaded to a
            // local File, never decoded into a bitmap; the callback receives that file.
            ImageLoader.with(getApplication2()).load(EncryptImage(imageKey)).downloadOnly(object : SimpleTarget<File>() {
                override fun onResourceReady(resource: File) {
                    callback.onSuccess(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    MeegoLogger.error("downloadImage <$imageKey> failed!")
                    // The error carries no details; the failing key appears only in the log line
                    // above.
                    callback.onError(ErrorResult.Builder.create().build())
                }
            })
        }
    }

    /**
     * Builds a new map of six string entries on each call, so callers may modify it freely.
     */
    @JvmStatic
    fun getAppInfo(): MutableMap<String, String> {
        val context = MeegoCommon.getApplication2()
        val isDebug = MeegoCommon.isDebugMode()
        val appId = LarkAppContext.instance().appIdInfo().appId().toString()
        val appName = context.packageName
        val appVersion = ApkUtil.getAppVersionName(context)
        val updateVersionCode = ApkUtil.getUpdateVersionCode(context).toString()
        //host里面存在deviceId为null的场景，所以这里默认string为空
        val deviceId = MeegoCommon.getDeviceId2() ?: ""
        val map = HashMap<String, String>()

        map["appId"] = appId
        map["appName"] = appName
        map["appVersion"] = appVersion
        // For example, a debug build reports channel "local_test"; every other build reports
        // "normal".
        map["channel"] = if (isDebug) "local_test" else "normal"
        map["deviceId"] = deviceId
        map["updateVersionCode"] = updateVersionCode
        return map
    }

    object LanguageHelper {
        /**
         * 获取本地化语言
         */
        @JvmStatic
        fun getLanguageTag(): String {
            //返回一个小写的标签
            val languageService = LanguageManager.getModule().languageSettingService
            // Lowercasing with Locale.ROOT keeps the result independent of the device's default
            // locale, whose casing rules can differ for some letters.
            return languageService.getLanguageLocalTag(languageService.languageSetting).lowercase(Locale.ROOT)
        }

        @JvmStatic
        fun runAfterLanguageLoaded(runnable: Runnable) {
            // Only registers a listener; the runnable runs inside onLoaded rather than before this
            // method returns.
            LanguageManager.getModule().languageSettingService.addLanguageLoadListener(object : LanguageLoadListener {
                override fun onLoaded(application: Application) {
                    // Any Throwable from the runnable is caught and logged here, so it never
                    // reaches the code that notifies the listener, and the failure is reported
                    // only in the log.
                    try {
                        runnable.run()
                    } catch (ignore: Throwable) {
                        MeegoLogger.error("Language", "runAfterLanguageLoaded runnable failed: $ignore")
                    }
                }
            })
        }

        @JvmStatic
        fun getLocale(): Locale {
            return LanguageManager.getModule().languageSettingService.languageSetting
        }
    }

    object ToastHelper {
        @JvmStatic
        fun showToast(text: String) {
            MeegoToast.show(getApplication2(), text)
        }
    }

    object ManisProxy {
        /**
         * 获取IR代理类对象
         */
        @JvmStatic
        fun <T> getProxy(clazz: Class<T>): T? {
            // The proxy is resolved anew on each call and not cached; a null result is logged as a
            // warning and then handed to the caller.
            val proxy = ManisClient.getInstance().getProxy(getApplication2(), clazz)
            if (proxy == null) {
                MeegoLogger.warn("MGCommmon.Manis, proxy is null")
            }
            return proxy
        }

        /**
         * 获取IR代理类对象并交给 consumer 处理
         */
        @JvmStatic
        fun <T> getProxyAsync(clazz: Class<T>, consumer: ApiUtils.Consumer<T>) {
            // Unlike getProxy, a null proxy is never exposed; the consumer runs synchronously on
            // the calling thread, and only when a proxy exists.
            val proxy: T? = ManisClient.getInstance().getProxy(getApplication2(), clazz)
            if (proxy == null) {
                MeegoLogger.warn("MGCommmon.Manis, proxy is null")
            } else {
                consumer.consume(proxy)
            }
        }
    }

    object PassportHelper {
        /**
         * Resolved once, when PassportHelper is first used, and shared by all of its methods
         * afterwards.
         */
        private val passportApi = ApiUtils.getApi(IPassportApi::class.java)

        @JvmStatic
        fun getLoginUserInfo(): LarkUserInfo {
            // Each field is read from the passport API at call time, so the returned object is a
            // snapshot of the current login.
            return LarkUserInfo(
                    passportApi.userName,
                    passportApi.avatarUrl,
                    passportApi.userId,
                    passportApi.tenantId,
                    passportApi.accountManager.sessionId,
                    passportApi.tenantBrand,
                    passportApi.foregroundUser.userGeo
            )
        }

        fun getUserId(): String {
            return passportApi.userId
        }

        @JvmStatic
        fun isTenantDefault(): Boolean {
            val foregroundUser = passportApi.foregroundUser
            // True only when the foreground user is not flagged isC and its tenantTag is 0.
            return !foregroundUser.isC && foregroundUser.tenantTag == 0
        }

        @JvmStatic
        fun getTenantBrand(): String? {
            return passportApi.tenantBrand
        }

        @JvmStatic
        fun getAccountSession(): String? {
            return passportApi.accountManager.sessionId
        }

        @JvmStatic
        fun getAccountAlias(): String? {
            return passportApi.accountManager.alias
        }

        @JvmStatic
        fun isOverseasEnv(): Boolean {
            return passportApi.envType() == 2
        }

        @JvmStatic
        fun isLoggedIn(): Boolean {
            return passportApi.isLogin
        }
    }

    object ProcessHelper {

        @JvmStatic
        fun isMainProcess(): Boolean {
            // The Application is cast to a nullable Context only to fit the parameter type of
            // ProcessUtils.isMainProcess.
            return ProcessUtils.isMainProcess(LarkContext.getApplication() as Context?)
        }

        @JvmStatic
        fun isProcessRunning(simpleProcessName: String): Boolean {
            // Returns true without querying the system whenever the caller already runs in the
            // process that LarkProcessUtil.isInMeegoProcess recognizes, whatever simpleProcessName
            // says.
            if (LarkProcessUtil.isInMeegoProcess(getApplication2())) return true
            try {
                // A missing or wrongly typed system service is logged and treated as the process
                // not running.
                val activityManager = getApplication2().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                        ?: run {
                            MeegoLogger.error("Process", "activityManager is null")
                            return false
                        }

                val runningAppProcessInfos = getRunningProcesses(activityManager)
                if (runningAppProcessInfos.isNullOrEmpty()) {
                    MeegoLogger.error("Process", "get running process info is null or empty")
                    return false
                }
                // Full process names are the package name, a colon and the suffix; for example, a
                // package "com.x" with suffix "meego" is matched as "com.x:meego".
                val meegoProcessName = "${getApplication2().packageName}:$simpleProcessName"
                for (processInfo in runningAppProcessInfos) {
                    val processName = processInfo.processName
                    if (processName == meegoProcessName) {
                        MeegoLogger.debug("Process", "found process: $meegoProcessName")
                        return true
                    }
                }
            } catch (e: Exception) {
                MeegoLogger.error("Process", e.toString())
            }
            return false
        }

        @JvmStatic
        fun getCurrentProcessName(): String {
            return ProcessUtils.getProcessName(getApplication2())
        }

        @JvmStatic
        fun isMeegoProcessRunning(): Boolean {
            // Inherits the early true return from isProcessRunning when already inside that
            // process.
            return isProcessRunning("meego")
        }

        private fun getRunningProcesses(manager: ActivityManager): List<ActivityManager.RunningAppProcessInfo>? {
            return manager.runningAppProcesses
        }
    }

    object FeatureGate {
        @JvmStatic
        fun isCurrentEnabled(featureName: String): Boolean = FeatureGatingModule.getFeatureGatingService().isCurrentEnable(featureName)

        @JvmStatic
        fun isFeatureEnabled(featureName: String): Boolean = FeatureGatingModule.getFeatureGatingService().isEnable(featureName)
    }

    object KvStorageProvider {
        fun getMeegoKvStorage(): KvRepo {
            // Storage and shared storage come from two different LarkKVStorage factories under the
            // same Biz key; both are requested with the same false flag.
            return LarkKVStorage.getStorage(Biz.Meego, false)
        }

        fun getMeegoSharedKvStorage(): KvRepo {
            return LarkKVStorage.getSharedStorage(Biz.Meego, false)
        }
    }

    object FlutterPluginProvider {
        @JvmStatic
        fun getFlutterPluginApi(): FlutterPluginApi {
            return ApiUtils.getApi(FlutterPluginApi::class.java)
        }
    }

    object SettingsFetcher {

        /**
         * 通过 keysStr 获取配置, keysStr 由 separator 分隔的多个 key 组成,
         * 返回以 key 为字段、配置为值的 JSON 字符串, 无结果时返回空字符串
         */
        @JvmStatic
        fun getSettingsByKeys(keysStr: String, separator: String, callback: IGetDataCallback<String>) {
            MeegoLogger.info("Settings", "getSettings, keysStr:$keysStr")
            // An empty key string or an empty separator ends the call early with an empty string
            // and sends no request.
            if (TextUtils.isEmpty(keysStr) || TextUtils.isEmpty(separator)) {
                callback.onSuccess("")
                return
            }

            // Splitting keeps empty pieces, so "a,,b" with "," becomes ["a", "", "b"] and the
            // empty key is requested as well.
            getSettings(keysStr.split(separator), object : IGetDataCallback<Map<String, String>> {
                override fun onSuccess(map: Map<String, String>) {
                    // An empty result map is reported as an empty string, the same value as empty
                    // input, rather than as "{}".
                    if (map.isEmpty()) {
                        callback.onSuccess("")
                    } else {
                        val result = JsonObject()
                        for (entry in map.entries) {
                            // Every value is added as a JSON string; for example, a map with a →
                            // "1" and b → "x" yields {"a":"1","b":"x"}.
                            result.addProperty(entry.key, entry.value)
                        }
                        callback.onSuccess(result.toString())
                    }
                }

                override fun onError(err: ErrorResult) {
                    // Errors from getSettings are passed through unchanged.
                    callback.onError(err)
                }
            })

        }

        /**
         * 通过 keyList 获取对应的配置
         */
        @JvmStatic
        fun getSettings(keyList: List<String>?, callback: IGetDataCallback<Map<String, String>>) {
            MeegoLogger.info("Settings", "getSettings, keyList:$keyList")
            val emptyKeyMap = mapOf<String, String>()
            // Null and empty key lists both succeed immediately with an empty map, and no request
            // is sent.
            if (keyList.isNullOrEmpty()) {
                callback.onSuccess(emptyKeyMap)
                return
            }
            // The listed keys go into the request's fields; the reply maps each key to its
            // configuration value.
            val requestBuilder = GetSettingsRequest.Builder().fields(keyList)
            // The request is sent asynchronously, and SettingsParser turns the raw response bytes
            // into the map that onSuccess receives.
            SdkSender.asynSendRequestNonWrap(Command.GET_SETTINGS, requestBuilder, object : IGetDataCallback<Map<String, String>> {
                override fun onSuccess(stringStringMap: Map<String, String>) {
                    MeegoLogger.info("Settings", "onSuccess")
                    callback.onSuccess(stringStringMap)
                }

                override fun onError(err: ErrorResult) {
                    MeegoLogger.info("Settings", "onError")

                    callback.onError(err)
                }
            }, SettingsParser)
        }


        /**
         * 用于解析返回 GetSettingsResponse 的 IParser
         */
        object SettingsParser : SdkSender.IParser<Map<String, String>> {
            /**
             * 解析返回的 byte[] 数组
             *
             * @param data 返回的 byte[]
             * @return 解析出的配置 map
             * @throws IOException
             */
            @Throws(IOException::class)
            override fun parse(data: ByteArray): Map<String, String>? {
                // Decoding is delegated to decodeSettings; an IOException from a malformed payload
                // propagates out of parse to SdkSender.
                return decodeSettings(data)
            }
            private fun decodeSettings(data: ByteArray): Map<String, String>? {
                // GetSettingsResponse.ADAPTER decodes the protobuf bytes into the response
                // message.
                val getSettingsResponse = GetSettingsResponse.ADAPTER.decode(data)
                // Only the field_groups map of the response is kept; any other data in the message
                // is dropped.
                return getSettingsResponse.field_groups
            }

        }

    }

}
