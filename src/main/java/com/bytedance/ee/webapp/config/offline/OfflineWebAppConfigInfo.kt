package com.bytedance.ee.webapp.config.offline

/** The server's answer to the offline web app's login: the session in its data node. */
class OfflineWebAppConfigInfo {
    var data: Data? = null

    class Data {
        var offlineWebAppSession: String? = null
    }
}
