package com.bytedance.ee.bear.document.associateddocs.bean

import com.google.gson.annotations.SerializedName

/** Which plugins an app link shows; the documents' plugin says whether a document is already associated. */
class AssociatedPluginsInfo(@SerializedName("ccm_plugin") val ccmPlugin: CcmPlugin? = null) {
    class CcmPlugin(
        val visible: Boolean = false,
        @SerializedName("reference_exist") val referenceExist: Boolean? = null
    )
}
