/*
 * Holds the shared icon rules for the Bitable favorites adapters: the icon shape depends on an app
 * setting, and list-style icons get a fixed size.
 */
package com.bytedance.ee.bear.lark.biz.bitable

import android.widget.ImageView
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.docs.icon.entity.IconShape
import com.ss.android.lark.ui.util.UiColorUtils

object BitableIconHelper {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(20785)
    }

    @JvmStatic fun getDefaultIconShape(): IconShape? {
        val result = PatchProxy.proxy(arrayOf<Any>(), null, quickRedirect, true, 40579)
        if (result.isSupported) {
            return result.result as IconShape?
        }
        // The setting is read on each call, so a change applies to the next bind. When the setting
        // is off, null is returned.
        return if (AppSettings.getInstance().isEnabled("ccm.bitable.square_icon")) {
            IconShape.SQUARE
        } else {
            null
        }
    }

    @JvmStatic fun setIconSize(imageView: ImageView?) {
        if (PatchProxy.proxy(arrayOf<Any?>(imageView), null, quickRedirect, true, 40578).isSupported) {
            return
        }
        // Both sides are set to 36 dp converted to pixels. Nothing changes when the view or its
        // layout params are null.
        imageView?.layoutParams?.height = UiColorUtils.dp2px(36)
        imageView?.layoutParams?.width = UiColorUtils.dp2px(36)
    }
}
