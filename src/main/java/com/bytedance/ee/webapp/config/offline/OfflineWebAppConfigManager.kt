/*
 * Fetches a session string for an offline web app by POSTing the app id, the current session and
 * the page url to a login endpoint through SdkSender's SEND_HTTP command. The session parsed from
 * the JSON reply goes to the registered OfflineWebAppPermissionListener on the main thread.
 * startAutoConfig is the entry point: when the feature flags allow it, it fires an asynchronous
 * request via startConfigAsync and gives OfflineWebAppApi a Callable that fetches the session
 * synchronously through fetchSessionSync. Both paths build the request with buildSendHttpRequest
 * and parse the reply into OfflineWebAppConfigInfo. On success they call the listener and hand
 * OfflineWebAppApi.runAfterConfig a runnable that starts startConfigAsync again. The listener
 * field and the main-looper Handler are the shared state; most methods first call PatchProxy.proxy
 * and return its result instead of their own body when it reports isSupported.
 */
package com.bytedance.ee.webapp.config.offline

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.bytedance.ee.eenet.util.ThreadUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.norriren.component.webapp_api.offline.OfflineWebAppApi
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UIGetDataCallback
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.log.Log
import com.ss.android.lark.monitor.collection.ListMonitor
import com.ss.android.lark.openapi.http.verify.VerifyRequest
import com.ss.android.lark.openapi.http.verify.VerifyResponse
import com.ss.android.lark.openplatform.dependency.LarkExtensionManager
import com.ss.android.lark.opmonitor.service.OPMonitor
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.utils.ApiUtils
import com.obralix.lark.component.logger.location.ComponentLogger
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * One instance holds at most one listener; every callback it triggers is posted to the main looper
 * through the handler field.
 */
class OfflineWebAppConfigManager {
    companion object {
        /**
         * Tag for every Log call in this class.
         */
        private const val TAG = "OfflineWebAppConfigOpt"
        /**
         * LOG_PATH and LOG_CLASS go with a location label to ComponentLogger.recordLocation before
         * each log line, so the log can be traced back to its source.
         */
        private const val LOG_PATH = "modules/biz/openplatform/webview-container/webapp/"
        private const val LOG_CLASS = "OfflineWebAppConfigManager"

        @JvmStatic
        fun <K, V> putMapValue(map: HashMap<K, V>, key: K, value: V): Any? = PatchProxy.proxy(arrayOf<Any?>(map, key, value), null, changeQuickRedirect, true, 69594).let {
            // Calls ListMonitor.onMapWrite before writing. It returns HashMap.put's result, which
            // is the value previously stored under key, or null if there was none.
            if (it.isSupported) {
                it.result
            } else {
                ListMonitor.onMapWrite(null, map)
                map.put(key, value)
            }
        }

        /**
         * Passed to PatchProxy.proxy by the outer class and its two helper methods. Each anonymous
         * object below declares its own field of the same name, which shadows this one inside that
         * object.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Set by setListener and nulled by clearAutoConfig. The main-thread runnables read it: the
     * sync path skips the callback when it is null, and the async path then skips parsing
     * altogether.
     */
    private var listener: OfflineWebAppPermissionListener? = null
    /**
     * Bound to the main looper, so listener callbacks, runAfterConfig registrations and result
     * reports run on the main thread whichever thread the response comes back on.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Event name under which reportOfflineResult sends every OPMonitor record.
     */
    private val sessionRequestName = "wb_offlinewebapp_session_request"

    /**
     * 控制同步获取session的开关
     */
    private fun isSyncFetchSessionDisabled() = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 69602).let {
        // Reads the feature gate once per call and logs it. True makes fetchSessionSync return an
        // empty string without sending any request.
        if (it.isSupported) {
            it.result as Boolean
        } else {
            val disableSyncFetchSessionFG = FeatureGatingModule.getFeatureGatingService().isEnable("openplatform.webapp.sync_fetch_session_disable")
            ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "237")
            Log.i(TAG, "disableSyncFetchSessionFG: $disableSyncFetchSessionFG")
            disableSyncFetchSessionFG
        }
    }

    /**
     * Gates both startAutoConfig and shouldUpdateSession.
     */
    private fun isConfigOptimizeEnabled(): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69605)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        val checkFg = FeatureGatingModule.getFeatureGatingService().isEnable("openplatform.webapp.offline.configoptimize")
        ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "260")
        Log.i(TAG, "first fg enable: $checkFg")
        // A true isEnable answer is final; only a false one falls through to isCurrentEnable for
        // the same key, and that second answer is returned as is.
        if (checkFg) {
            return true
        }
        val fg2 = FeatureGatingModule.getFeatureGatingService().isCurrentEnable("openplatform.webapp.offline.configoptimize")
        ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "264")
        Log.i(TAG, "second fg enable: $fg2")
        return fg2
    }

    /**
     * The session is read from the extension on every call, so each request carries the value
     * current at that moment. It is sent twice: as a "session=" Cookie header and as the
     * "sessionid" body field.
     */
    private fun buildSendHttpRequest(appId: String?, url: String?): SendHttpRequest.Builder {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(appId, url), this, changeQuickRedirect, false, 69603)
        if (proxy.isSupported) {
            return proxy.result as SendHttpRequest.Builder
        }
        val builder = SendHttpRequest.Builder()
        builder.method = SendHttpRequest.Method.POST
        val session = LarkExtensionManager.getInstance().extension.session
        val headers = HashMap<String, String>()
        putMapValue(headers, "Cookie", "session=$session")
        builder.headers = headers
        val requestBody = JSONObject()
        // With org.json, putting a null value removes the key, so a null appId or url leaves that
        // field out of the body.
        requestBody.put("appid", appId)
        requestBody.put("sessionid", session)
        requestBody.put("url", url)
        builder.json_body = requestBody.toString()
        // Empty when buildLoginUrl could not form a URL.
        builder.url = buildLoginUrl()
        return builder
    }

    /**
     * Joins scheme https, the host from resolveDomain and the fixed path from getLoginPath. A
     * MalformedURLException is logged and turns into an empty string rather than propagating.
     */
    private fun buildLoginUrl(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69599)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        val url: URL? = try {
            URL("https", this.resolveDomain(), this.getLoginPath())
        } catch (e: MalformedURLException) {
            ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "275")
            Log.e(TAG, "buildUrl", e as Throwable)
            null
        }

        return url?.toString() ?: ""
    }

    /**
     * The host comes from the extension's dynamic domain lookup under the key "open", so it can
     * change between calls.
     */
    private fun resolveDomain(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 69596)
        return if (proxy.isSupported) {
            proxy.result as String
        } else {
            LarkExtensionManager.getInstance().extension.getDynamicDomain("open")
        }
    }

    private fun getLoginPath(): String {
        return "/open-platform/api/LoginH5"
    }

    /**
     * The tenant id comes from IPassportApi. It falls back to an empty string when that API is not
     * available or its tenantId is null.
     */
    fun buildVerifyRequest(appId: String?, url: String?): VerifyRequest {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(appId, url), this, changeQuickRedirect, false, 69598)
        if (proxy.isSupported) {
            return proxy.result as VerifyRequest
        }
        val builder = VerifyRequest.Builder().appId(appId).url(url)
        val api = ApiUtils.getApi(IPassportApi::class.java)
        return builder.tenantId((if (api != null) api.tenantId else null) ?: "").build()
    }

    fun setListener(listener: OfflineWebAppPermissionListener) {
        // Replaces any earlier listener; only the latest one receives sessions.
        if (!PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 69593).isSupported) {
            this.listener = listener
        }
    }

    /**
     * The checks run in order: empty appId, then empty url, then the feature gate. Each failing
     * check only logs and returns, so no request is sent and no Callable is registered.
     */
    fun startAutoConfig(appId: String?, url: String?, tracing: String?) {
        if (!PatchProxy.proxy(arrayOf(appId, url, tracing), this, changeQuickRedirect, false, 69607).isSupported) {
            ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "48")
            Log.i(TAG, "start auto config")
            if (TextUtils.isEmpty(appId)) {
                ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "50")
                Log.i(TAG, "appId is empty")
            } else if (TextUtils.isEmpty(url)) {
                ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "54")
                Log.i(TAG, "url is empty")
            } else {
                if (!isConfigOptimizeEnabled()) {
                    ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "58")
                    Log.i(TAG, "fg disable, stop auto config")
                } else if (appId != null && url != null) {
                    // The async request starts before the Callable is registered, so a session may
                    // reach the listener through both paths.
                    this.startConfigAsync(appId, url)
                    // OfflineWebAppApi decides when and on which thread this runs.
                    // fetchSessionSync returns an empty string if that thread is the main thread.
                    OfflineWebAppApi.setConfigCallable(appId, object : Callable<String?> {
                        // Shadows the companion field, so the PatchProxy call below passes this
                        // object's own value.
                        private var changeQuickRedirect: ChangeQuickRedirect? = null
                        override fun call(): String? {
                            return PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 69589).let {
                                if (it.isSupported) {
                                    it.result as String?
                                } else {
                                    this@OfflineWebAppConfigManager.fetchSessionSync(appId, url, tracing)
                                }
                            }
                        }
                    })
                } else {
                    ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "67")
                    Log.e(TAG, "params error")
                }
            }
        }
    }

    /**
     * A url that fails to parse, or one with no host, leaves host empty while the event is still
     * sent. In this class the code "0" is sent after a sync session is delivered and "2" when the
     * sync request fails.
     */
    fun reportOfflineResult(url: String?, appId: String?, resultCode: String?, tracing: String?) {
        if (PatchProxy.proxy(arrayOf(url, appId, resultCode, tracing), this, changeQuickRedirect, false, 69606).isSupported) {
        } else {
            var host = ""
            try {
                host = Uri.parse(url).host ?: ""
            } catch (e: Throwable) {
                ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "295")
                Log.e(TAG, "get host failed")
            }

            OPMonitor(sessionRequestName).addCategoryValue("url", url)
                .addCategoryValue("host", host)
                .addCategoryValue("appId", appId)
                .addCategoryValue("result_code", resultCode)
                .reportPlatform(2)
                .tracing(tracing ?: "").flush()
        }
    }

    /**
     * 判断是否需要为该 appId 更新 session
     */
    fun shouldUpdateSession(appId: String?) = PatchProxy.proxy(arrayOf(appId), this, changeQuickRedirect, false, 69600).let {
        // Returns false when the gate is off or appId is null or empty. Otherwise
        // OfflineWebAppApi.isOfflineEnabled decides.
        if (it.isSupported) {
            it.result as Boolean
        } else {
            if (!isConfigOptimizeEnabled()) {
                ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "78")
                Log.i(TAG, "shouldUpdateSessionForOpenApiManager fg disable")
                false
            } else if (appId != null && !appId.isEmpty()) {
                val result = OfflineWebAppApi.isOfflineEnabled(appId)
                ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "86")
                Log.i(TAG, "shouldUpdateSessionForOpenApiManager:$result")
                result
            } else {
                ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "82")
                Log.i(TAG, "shouldUpdateSessionForOpenApiManager appid null")
                false
            }
        }
    }

    /**
     * 同步请求 session，拿到后在主线程回调 listener，最多等待 30 秒
     */
    fun fetchSessionSync(appId: String?, url: String?, tracing: String?) = PatchProxy.proxy(arrayOf(appId, url, tracing), this, changeQuickRedirect, false, 69601).let {
        // The result is either the session or an empty string. The empty string comes back when
        // the gate disables sync fetching, when called on the main thread, when the request fails,
        // or when the reply holds no session.
        if (it.isSupported) {
            it.result as String?
        } else {
            // A null thread name is logged as "null".
            val threadName = Thread.currentThread().name ?: "null"
            ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "172")
            Log.i(TAG, "realStartSyncConfig${System.currentTimeMillis()},tname: $threadName")
            if (isSyncFetchSessionDisabled()) {
                ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "174")
                Log.i(TAG, "disable sync fetch session")
                ""
            } else if (ThreadUtils.isMainThread()) {
                ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "179")
                Log.e(TAG, "sync fetch session in main thread return empty")
                ""
            } else {
                var serverSession = ""
                // Blocks this thread until the reply arrives and returns a callback object
                // carrying data and error. The reply bytes are decoded by SendHttpResponseDecoder.
                val sendHttpCallback = SdkSender.syncSendMayError(Command.SEND_HTTP, this.buildSendHttpRequest(appId, url), SendHttpResponseDecoder)
                val sendHttpResponse: SendHttpResponse? = sendHttpCallback?.data
                // A null callback, a missing or empty body, or any error counts as failure. The
                // code "2" is reported and serverSession stays empty.
                if (TextUtils.isEmpty(sendHttpResponse?.json_body) || sendHttpCallback?.error != null) {
                    ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "188")
                    Log.e(TAG, "result error")
                    this.reportOfflineResult(url, appId, "2", tracing)
                } else {
                    ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "191")
                    Log.i(TAG, "success run task tname:" + Thread.currentThread().name)
                    try {
                        // Any exception while parsing, or a reply without data or
                        // offlineWebAppSession, leaves serverSession empty. No failure code is
                        // reported in that case.
                        serverSession = JSON.parseObject(sendHttpCallback?.data?.json_body, OfflineWebAppConfigInfo::class.java)?.data?.offlineWebAppSession ?: ""
                    } catch (e: Throwable) {
                        ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "198")
                        Log.e(TAG, "sync parse error", e)
                    }
                    if (TextUtils.isEmpty(serverSession)) {
                        ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "201")
                        Log.e(TAG, "sync session from server is empty!")
                    }
                }
                // An empty session returns at once, with no listener call, no runAfterConfig and
                // no success report.
                if (TextUtils.isEmpty(serverSession)) {
                    ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "205")
                    Log.e(TAG, "serverSession is empty, return")
                    serverSession
                } else {
                    ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "208")
                    Log.i(TAG, "get non-null session success")
                    // The latch makes this worker wait until the main-thread runnable has handed
                    // the session to the listener, so the Callable returns only after delivery or
                    // after the 30-second cap.
                    val countDownLatch = CountDownLatch(1)
                    this.handler.post(object : Runnable {
                        private var changeQuickRedirect: ChangeQuickRedirect? = null
                        override fun run() {
                            if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 69591).isSupported) {
                                ComponentLogger.recordLocation(LOG_PATH, "OfflineWebAppConfigManager\$syncFetchConfigSession\$1", "212")
                                Log.i(TAG, "sync session callback run:${listener != null}")
                                // With no listener set this is skipped, but the re-arm and the "0"
                                // report below still run.
                                listener?.onOfflinePermissionGranted(serverSession)
                                // Gives OfflineWebAppApi a runnable that starts a fresh async
                                // fetch for the same appId and url; OfflineWebAppApi controls when
                                // it runs.
                                OfflineWebAppApi.runAfterConfig(appId, object : Runnable {
                                    private var changeQuickRedirect: ChangeQuickRedirect? = null
                                    override fun run() {
                                        if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 69590).isSupported) {
                                            this@OfflineWebAppConfigManager.startConfigAsync(appId, url)
                                        }
                                    }
                                })
                                this@OfflineWebAppConfigManager.reportOfflineResult(url, appId, "0", tracing)
                                // Counted down only after the listener call, the re-arm and the
                                // report, so the waiting worker sees all three done.
                                countDownLatch.countDown()
                            }
                        }
                    })

                    try {
                        // A timeout or an interruption is not treated as failure: the session is
                        // returned even if the main thread has not yet delivered it.
                        countDownLatch.await(30L, TimeUnit.SECONDS)
                    } catch (e: Throwable) {
                        ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "224")
                        Log.e(TAG, "syncFetchSessionCountDownLatch error", e)
                    }
                    ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "226")
                    Log.i(TAG, "syncFetchSessionCountDownLatch finish")
                    serverSession
                }

            }
        }
    }

    /**
     * 清理 appId 对应的自动配置，并移除 listener
     */
    fun clearAutoConfig(appId: String?) {
        // Any response that arrives after this finds a null listener. The async path then does
        // nothing, while the sync path still re-arms and reports.
        if (!PatchProxy.proxy(arrayOf<Any?>(appId), this, changeQuickRedirect, false, 69597).isSupported) {
            ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "95")
            Log.i(TAG, "clear auto config")
            OfflineWebAppApi.clearConfig(appId)
            this.listener = null
        }
    }

    /**
     * Sends the same request as fetchSessionSync but does not block. Both outcomes are posted to
     * the main-looper handler, and nothing is returned to the caller.
     */
    private fun startConfigAsync(appId: String?, url: String?) {
        if (!PatchProxy.proxy(arrayOf(appId, url), this, changeQuickRedirect, false, 69595).isSupported) {
            ComponentLogger.recordLocation(LOG_PATH, LOG_CLASS, "117")
            Log.i(TAG, "realStartConfig${System.currentTimeMillis()}")
            val sendHttpCallback = UIGetDataCallback(object : IGetDataCallback<SendHttpResponse> {
                private var changeQuickRedirect: ChangeQuickRedirect? = null

                // Parsing happens inside the posted runnable, on the main thread, and only when a
                // listener is set.
                fun handleResponse(response: SendHttpResponse) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 69587).isSupported) {
                        val runnable = object : Runnable {
                            private var changeQuickRedirect: ChangeQuickRedirect? = null
                            override fun run() {
                                if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 69586).isSupported) {
                                    ComponentLogger.recordLocation(LOG_PATH, "OfflineWebAppConfigManager\$realStartConfig\$sendHttpCallback\$1\$onSuccess\$runnable\$1", "122")
                                    Log.i(TAG, "success run task")
                                    // The field is read once, so the null check and the call below
                                    // use the same instance.
                                    val target = listener
                                    if (target != null) {
                                        ComponentLogger.recordLocation(LOG_PATH, "OfflineWebAppConfigManager\$realStartConfig\$sendHttpCallback\$1\$onSuccess\$runnable\$1", "124")
                                        Log.i(TAG, "success, onOfflinePermissionGranted")
                                        var fromServerSession = ""
                                        try {
                                            fromServerSession = JSON.parseObject(response.json_body, OfflineWebAppConfigInfo::class.java)?.data?.offlineWebAppSession ?: ""
                                        } catch (e: Throwable) {
                                            ComponentLogger.recordLocation(LOG_PATH, "OfflineWebAppConfigManager\$realStartConfig\$sendHttpCallback\$1\$onSuccess\$runnable\$1", "132")
                                            Log.e(TAG, e)
                                        }

                                        // An empty or unparsable session only logs. runAfterConfig
                                        // is not called, so no further async fetch is queued from
                                        // this response.
                                        if (TextUtils.isEmpty(fromServerSession)) {
                                            ComponentLogger.recordLocation(LOG_PATH, "OfflineWebAppConfigManager\$realStartConfig\$sendHttpCallback\$1\$onSuccess\$runnable\$1", "135")
                                            Log.e(TAG, "session from server is empty!")
                                        } else {
                                            ComponentLogger.recordLocation(LOG_PATH, "OfflineWebAppConfigManager\$realStartConfig\$sendHttpCallback\$1\$onSuccess\$runnable\$1", "137")
                                            Log.i(TAG, "onOfflinePermissionGranted session not empty")
                                            target.onOfflinePermissionGranted(fromServerSession)
                                            // Re-arms through OfflineWebAppApi in the same way as
                                            // the sync path, so each successful async reply can
                                            // lead to another startConfigAsync.
                                            OfflineWebAppApi.runAfterConfig(appId, object : Runnable {
                                                private var changeQuickRedirect: ChangeQuickRedirect? = null
                                                override fun run() {
                                                    if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 69585).isSupported) {
                                                        this@OfflineWebAppConfigManager.startConfigAsync(appId, url)
                                                    }
                                                }
                                            })
                                        }
                                    }
                                }
                            }
                        }
                        handler.post(runnable)
                    }
                }

                override fun onSuccess(response: SendHttpResponse) {
                    this.handleResponse(response)
                }

                // Errors are only logged, on the main thread. The listener is not called and
                // nothing is reported to OPMonitor.
                override fun onError(err: ErrorResult) {
                    if (!PatchProxy.proxy(arrayOf<Any?>(err), this, changeQuickRedirect, false, 69588).isSupported) {
                        handler.post(object : Runnable {
                            private var changeQuickRedirect: ChangeQuickRedirect? = null
                            override fun run() {
                                if (!PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 69584).isSupported) {
                                    ComponentLogger.recordLocation(LOG_PATH, "OfflineWebAppConfigManager\$realStartConfig\$sendHttpCallback\$1\$onError\$1", "150")
                                    Log.i(TAG, "err, msg:" + err.errorMsg)
                                }
                            }
                        })
                    }
                }
            })
            // Reply bytes for this async send are decoded by SendHttpResponseParser.
            SdkSender.asynSendRequestNonWrap(Command.SEND_HTTP, this.buildSendHttpRequest(appId, url), sendHttpCallback, SendHttpResponseParser)
        }
    }

    /**
     * Puts the session into a new VerifyDataNode as mJsSDKSession and attaches that node to a new
     * VerifyResponse; nothing else is filled in.
     */
    fun buildVerifyResponse(fromServerSession: String): VerifyResponse {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(fromServerSession), this, changeQuickRedirect, false, 69604)
        if (proxy.isSupported) {
            return proxy.result as VerifyResponse
        }

        val mDataNode = VerifyResponse.VerifyDataNode()
        mDataNode.mJsSDKSession = fromServerSession

        val verifyResponse = VerifyResponse()
        verifyResponse.mDataNode = mDataNode

        return verifyResponse
    }

    /**
     * Decoder for the async send in startConfigAsync. It turns raw reply bytes into a
     * SendHttpResponse through the message's ADAPTER.
     */
    private object SendHttpResponseParser : SdkSender.IParser<SendHttpResponse> {
        private var quickRedirect: ChangeQuickRedirect? = null

        @Throws(IOException::class)
        private fun decode(bs: ByteArray) = PatchProxy.proxy(arrayOf<Any>(bs), this, quickRedirect, false, 69583).let {
            // quickRedirect is this object's own field, separate from the class's
            // changeQuickRedirect.
            if (it.isSupported) {
                it.result as SendHttpResponse
            } else {
                SendHttpResponse.ADAPTER.decode(bs)
            }
        }

        /**
         * Delegates to decode, so decoding errors surface as the IOException it declares.
         */
        override fun parse(bs: ByteArray): SendHttpResponse {
            return this.decode(bs)
        }
    }

    /**
     * Decoder for the blocking send in fetchSessionSync. Its decoding matches
     * SendHttpResponseParser, but it passes its own quickRedirect field and its own PatchProxy id.
     */
    private object SendHttpResponseDecoder : SdkSender.IParser<SendHttpResponse> {
        private var quickRedirect: ChangeQuickRedirect? = null

        @Throws(IOException::class)
        private fun decode(bs: ByteArray) = PatchProxy.proxy(arrayOf<Any>(bs), this, quickRedirect, false, 69592).let {
            if (it.isSupported) {
                it.result as SendHttpResponse
            } else {
                SendHttpResponse.ADAPTER.decode(bs)
            }
        }

        /**
         * Delegates to decode, like the parser above.
         */
        override fun parse(bs: ByteArray): SendHttpResponse {
            return this.decode(bs)
        }
    }
}
