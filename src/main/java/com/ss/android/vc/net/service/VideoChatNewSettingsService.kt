package com.ss.android.vc.net.service

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/** The meeting module's custom settings of each user, as pulled from the server, and who is synced. */
object VideoChatNewSettingsService {
    @JvmField
    val mCacheSettings: MutableMap<String, JSONObject> = ConcurrentHashMap()

    @JvmField
    val mSyncFlag: MutableMap<String, Boolean> = ConcurrentHashMap()
}
