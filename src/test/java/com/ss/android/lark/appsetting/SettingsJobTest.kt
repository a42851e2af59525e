/*
 * Covers the user-settings fetch and push through the SDK, and the statistics path through
 * AppLogProxyImpl. serveUserSettings registers a handler for GET_USER_SETTINGS that records each
 * decoded request in requests and answers with the given map. The fetch and push tests wait with
 * awaitThat until Outcome holds a result, then inspect each request's strategy. The last three
 * tests call the statistics entry point and the proxy directly, reading the AppLog log tag, the
 * gzip output and the network client's result.
 */
package com.ss.android.lark.appsetting

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SyncDataStrategy
import com.bytedance.lark.pb.settings.v1.GetUserSettingsRequest
import com.bytedance.lark.pb.settings.v1.GetUserSettingsResponse
import com.bytedance.lark.pb.settings.v1.PushUserSettingsUpdated
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.applog.AppLogProxyImpl
import com.ss.android.lark.appsetting.api.AppConfigKeys
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.lark.appsetting.api.callback.SettingsCallback
import com.ss.android.lark.appsetting.api.fetch.SettingFetcher
import com.ss.android.lark.hobby.HobbySettingConfig
import com.ss.android.lark.ka.statistics.api.IStatisticsApi
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.search.signIn
import com.ss.android.lark.statistics.Statistics
import com.ss.android.lark.utils.ApiUtils
import okio.ByteString
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.zip.GZIPInputStream

/** The settings fetch through the server stand-in, and the AppLog proxy the statistics reach. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    /**
     * Touches the Robolectric application as each instance is built, before any test body runs.
     */
    init {
        RuntimeEnvironment.getApplication()
    }

    /**
     * For id "1" this signs in with tenant "t1" and session "session-1".
     */
    private fun signIn(id: String) {
        signIn(id, "t$id", "session-$id")
    }

    /**
     * Keeps the last success map or error. Tests poll these fields, since the callbacks can arrive
     * on another thread.
     */
    private class Outcome : SettingsCallback {
        var settings: Map<String, String>? = null
        var error: ErrorResult? = null

        override fun onSuccess(stringStringMap: Map<String, String>, isUserSettings: Boolean) {
            settings = stringStringMap
        }

        override fun onError(error: ErrorResult) {
            this.error = error
        }
    }

    private val requests = mutableListOf<GetUserSettingsRequest>()

    /**
     * The handler decodes the raw request bytes with the protobuf ADAPTER, records them and
     * returns the encoded response. Every request for this command gets the same settings.
     */
    private fun serveUserSettings(settings: Map<String, String>) {
        Sdk.getInstance().registerHandler(Command.GET_USER_SETTINGS) {
            requests.add(GetUserSettingsRequest.ADAPTER.decode(it))
            GetUserSettingsResponse.Builder().settings(settings).build().encode()
        }
    }

    @Test
    fun signedInFetchStoresTheUsersSettingsForTheSettingsClasses() {
        signIn("1")
        serveUserSettings(mapOf("client_dynamic_brand" to "{\"pull_interval\": 30}"))
        val outcome = Outcome()

        // The first argument true makes the request use FORCE_SERVER, and the requested keys
        // include client_dynamic_brand from AppConfigKeys.KEYS.
        SettingFetcher.getInstance().fetchSettings(true, AppConfigKeys.KEYS, outcome)
        awaitThat { outcome.settings != null }

        assertEquals(SyncDataStrategy.FORCE_SERVER, requests.last().strategy)
        assertTrue(requests.last().keys.contains("client_dynamic_brand"))
        // the store is updated right after the caller is told, on the fetch's thread
        awaitThat { SettingManager.getInstance().get(HobbySettingConfig::class.java).mPullInterval == 30 }
    }

    @Test
    fun userSettingsPushRefetchesOnlyForTheSignedInUser() {
        signIn("1")
        serveUserSettings(mapOf("fg_use_config" to "{}"))
        val outcome = Outcome()
        SettingFetcher.getInstance().registerPushListeners(listOf("fg_use_config"), outcome)

        // A push for user 2 while user 1 is signed in is answered with an error, and no request is
        // sent.
        Sdk.getInstance().push(Command.PUSH_USER_SETTINGS_UPDATED, PushUserSettingsUpdated(2L, ByteString.EMPTY).encode())
        awaitThat { outcome.error != null }
        assertEquals(0, requests.size)

        // A push for the signed-in user triggers a refetch, which is answered with settings.
        Sdk.getInstance().push(Command.PUSH_USER_SETTINGS_UPDATED, PushUserSettingsUpdated(1L, ByteString.EMPTY).encode())
        awaitThat { outcome.settings != null }
        // a pushed change is read from the SDK's local copy (by this listener and the start's)
        assertTrue(requests.isNotEmpty() && requests.all { it.strategy == SyncDataStrategy.LOCAL })
    }

    @Test
    fun statisticsEventsGoThroughTheAppLogProxy() {
        // The event name and its params are expected in one JSON log line under the AppLog tag.
        Statistics.sendEvent("misc_probe", JSONObject().put("k", "v"))

        val logged = ShadowLog.getLogsForTag("AppLog").map { it.msg }
        assertTrue(logged.any { it.contains("\"event\":\"misc_probe\"") && it.contains("\"k\":\"v\"") })
    }

    @Test
    fun appLogPayloadsAreGzippedUnlessTheConfigIsDebug() {
        val proxy = ApiUtils.getApi(IStatisticsApi::class.java) as AppLogProxyImpl
        // With isDebug false, gzipCompress returns gzip data that decodes back to the input; with
        // isDebug true it returns the input bytes unchanged.
        proxy.initConfig("1234", "register.example", "log.example", JSONObject().put("isDebug", false))
        val gzipped = proxy.gzipCompress("{\"a\":1}")
        assertEquals("{\"a\":1}", GZIPInputStream(gzipped.inputStream()).reader().readText())

        proxy.initConfig("1234", "register.example", "log.example", JSONObject().put("isDebug", true))
        assertArrayEquals("{\"a\":1}".toByteArray(), proxy.gzipCompress("{\"a\":1}"))
    }

    @Test
    fun aFailedAppLogRequestAnswersNoBody() {
        val proxy = ApiUtils.getApi(IStatisticsApi::class.java) as AppLogProxyImpl
        proxy.initConfig("1234", "register.example", "log.example", JSONObject().put("isDebug", false))
        // A request to port 1 on the local host has nothing to connect to, and the client answers
        // null instead of throwing.
        val client = proxy.appLog.g().networkClient

        // nothing listens on that port
        assertNull(client.a(0.toByte(), "http://127.0.0.1:1/service/2/app_log/", JSONObject(), HashMap(), 0.toByte(), false, 1000))
    }
}
