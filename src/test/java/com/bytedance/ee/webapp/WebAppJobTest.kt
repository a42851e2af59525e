/*
 * Signs a user in, answers the user settings request from a fake SDK handler, and checks that the
 * web-app service takes its mime-to-file-type map and its previewable types from the
 * web_offline_settings value fetched. The fetch must have reported success before the service is
 * queried.
 */
package com.bytedance.ee.webapp

import com.bytedance.ee.webapp.impl.WebAppImpl
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.settings.v1.GetUserSettingsRequest
import com.bytedance.lark.pb.settings.v1.GetUserSettingsResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.component.webapp_api.interfaces.IWebApp
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.appsetting.api.AppConfigKeys
import com.ss.android.lark.appsetting.api.callback.SettingsCallback
import com.ss.android.lark.appsetting.api.fetch.SettingFetcher
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.search.signIn
import com.ss.android.lark.utils.ApiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The web-app service of the service table, reading its offline settings from the server. */
@RunWith(RobolectricTestRunner::class)
class WebAppJobTest {
    init {
        RuntimeEnvironment.getApplication()
    }

    @Test
    fun offlineSettingsFromTheServerDecideFileTypesAndPreviews() {
        signIn("1", "t1", "session-1")
        // Maps the pdf mime type to file type pdf and lists pdf as the only previewable type.
        val settings = """{"file_type_config":{"pdf":["application/pdf"]},"preview_file_types":["pdf"]}"""
        // the server answers the keys asked for
        Sdk.getInstance().registerHandler(Command.GET_USER_SETTINGS) {
            val asked = GetUserSettingsRequest.ADAPTER.decode(it).keys
            // Only the keys that were asked for come back, so the settings reach the app only if
            // AppConfigKeys.KEYS includes web_offline_settings.
            GetUserSettingsResponse.Builder().settings(mapOf("web_offline_settings" to settings).filterKeys { k -> k in asked })
                .build().encode()
        }
        var fetched = false
        SettingFetcher.getInstance().fetchSettings(true, AppConfigKeys.KEYS, object : SettingsCallback {
            override fun onSuccess(stringStringMap: Map<String, String>, isUserSettings: Boolean) {
                fetched = true
            }

            // An error is rethrown from the callback instead of being ignored.
            override fun onError(error: ErrorResult) = throw error
        })
        // Blocks until the success callback has set the flag.
        awaitThat { fetched }

        val webApp = ApiUtils.getApi(IWebApp::class.java)
        // The API registered for IWebApp must be the concrete implementation.
        assertTrue(webApp is WebAppImpl)
        assertEquals("pdf", webApp.getFileTypeByMimeType("application/pdf"))
        // A mime type with no mapping gives an empty string rather than null.
        assertEquals("", webApp.getFileTypeByMimeType("application/zip"))
        assertTrue(webApp.isCurrentFileTypeEnablePreview("pdf"))
        // zip is absent from the preview list, so it is not previewable.
        assertFalse(webApp.isCurrentFileTypeEnablePreview("zip"))
    }
}
