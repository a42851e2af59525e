/*
 * Implements the file picker's ClickListener by passing feature-gate lookups to the feature gating
 * service and resource preprocessing to the IM API's preprocessFile.
 */
package com.ss.android.lark.framework.assembly.filepicker

import android.net.Uri
import com.bytedance.i18n.claymore.ClaymoreImpl
import com.ss.android.lark.biz.im.api.IIMApi
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.file.picker.ClickListener
import com.ss.android.lark.utils.ApiUtils

@ClaymoreImpl(ClickListener::class)
class FilePickerModuleDependencyImpl : ClickListener {

    override fun isFeatureGatingEnable(key: String): Boolean
        = FeatureGatingModule.getFeatureGatingService().isEnable(key)

    /**
     * The first preprocessFile argument is always null here; only the uri and the origin flag come
     * from the caller.
     */
    override fun preprocessResource(uri: Uri, origin: Boolean) {
        (ApiUtils.getApi(IIMApi::class.java)).preprocessFile(null, uri, origin)
    }

}
