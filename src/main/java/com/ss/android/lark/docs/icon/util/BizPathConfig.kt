/*
 * Binds the ccm_custom_icon_config setting, filling bucketPath from its bucket_path JSON field;
 * DocsIconConfig places this value after the CDN host in icon image URLs.
 */
package com.ss.android.lark.docs.icon.util

import com.bytedance.covode.number.Covode
import com.google.gson.annotations.SerializedName
import com.ss.android.lark.appsetting.annotation.AppConfig

@AppConfig(key = "ccm_custom_icon_config")
class BizPathConfig {
    @SerializedName("bucket_path")
    var bucketPath: String? = null
        private set

    companion object {
        init {
            Covode.recordClassIndex(86865)
        }
    }
}
