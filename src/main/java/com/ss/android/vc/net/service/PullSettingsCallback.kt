/*
 * Handles a settings pull reply for one user. It marks the user synced, parses the custom settings
 * string and caches the JSON in VideoChatNewSettingsService, then signals the caller with no data.
 * Errors are logged and forwarded.
 */
package com.ss.android.vc.net.service

import com.ss.android.vc.VcManager
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.entity.response.SettingsResponse
import com.ss.android.vc.net.request.NetCallback
import com.ss.android.vc.net.request.NetError
import org.json.JSONException
import org.json.JSONObject

class PullSettingsCallback(private val subtag: String, private val userId: String, private val callback: NetCallback<Any>?) : NetCallback<SettingsResponse> {
    override fun onSuccess(response: SettingsResponse?) {
        VCLogHelper.logInfo("VideoChatNewSettingsService", "[pullSettings2]", subtag + " success")
        // The sync flag is set before parsing, so it stays true even when the content is missing
        // or malformed.
        VideoChatNewSettingsService.mSyncFlag[userId] = true
        val content = response?.settings?.get("vc_android_custom_settings")
        if (content != null) {
            val json = try {
                JSONObject(content)
            } catch (e: JSONException) {
                VCLogHelper.logInfo("VideoChatNewSettingsService", "[pullSettings1]", "error = $e")
                val throwable = Throwable(e)
                VcManager.getInstance().reportCustomException(throwable, "vc_exception_new_settings_json_error", null)
                // A parse failure is reported and leaves any earlier cached JSON for the user in
                // place.
                null
            }
            if (json != null) {
                VideoChatNewSettingsService.mCacheSettings[userId] = json
            }
        }
        callback?.onSuccess(null)
    }

    override fun onError(error: NetError) {
        VCLogHelper.logError("VideoChatNewSettingsService", "[pullSettings4]", subtag + " error: " + error.message)
        callback?.onError(error)
    }
}
