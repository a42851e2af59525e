/*
 * Turns a finished settings request into a lookup of one key: errors go straight to the wrapped
 * callback, and success reads the user's cached JSON in VideoChatNewSettingsService.
 */
package com.ss.android.vc.net.service

import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.net.request.NetCallback
import com.ss.android.vc.net.request.NetError
import com.ss.android.vc.net.request.NetErrorFactory
import org.json.JSONObject

class GetSettingsCallback(private val callback: NetCallback<JSONObject>?, private val userId: String, private val key: String) : NetCallback<JSONObject> {
    override fun onError(error: NetError) {
        callback?.onError(error)
    }

    // Answers from the settings cached for the user, not from the result itself.
    override fun onSuccess(result: JSONObject?) {
        callback?.let {
            val json = VideoChatNewSettingsService.mCacheSettings[userId]
            if (json != null) {
                VCLogHelper.logInfo("VideoChatNewSettingsService", "[getSettings11]", "in cache: $key = $json")
                // optJSONObject yields null when the key is absent or not an object, so the caller
                // can get a successful null.
                callback?.onSuccess(json.optJSONObject(key))
            } else {
                callback?.onError(NetErrorFactory.create("content is null"))
            }
        }
    }
}
