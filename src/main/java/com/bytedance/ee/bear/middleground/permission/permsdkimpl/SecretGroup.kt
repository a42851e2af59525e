package com.bytedance.ee.bear.middleground.permission.permsdkimpl

import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.DenySource
import com.bytedance.ee.bear.middleground.permission.export.permsdk.model.UiType

/**
 * The permission SDK's shared deny sources.
 */
object SecretGroup {
    /** The deny source of an allowed answer: no denial, shown as usual. */
    @JvmStatic
    fun createDefaultDenySource(): DenySource = DenySource(null, UiType.DEFAULT)
}
