package com.bytedance.ee.webapp.config.offline

/** Told when an offline web app's session has come from the server. */
interface OfflineWebAppPermissionListener {
    fun onOfflinePermissionGranted(session: String)
}
