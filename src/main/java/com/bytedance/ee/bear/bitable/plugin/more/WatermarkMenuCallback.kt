/*
 * Adds a watermark to a popup window's frame. It uses the content view when that view is a
 * FrameLayout, or else the content view's parent when the parent is one. A null content view, or
 * no FrameLayout in either place, adds no watermark.
 */
package com.bytedance.ee.bear.bitable.plugin.more

import android.widget.FrameLayout
import android.widget.PopupWindow
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.watermark.interfaces.WatermarkService
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.menu.PopupMenu
import org.koin.java.KoinJavaComponent

object WatermarkMenuCallback : PopupMenu.PopupWindowCallback {
    override fun applyWatermark(popWindow: PopupWindow) {
        if (PatchProxy.proxy(arrayOf(popWindow), this, changeQuickRedirect, false, 20097).isSupported) return
        var layout: FrameLayout? = null
        val popView = popWindow.contentView ?: return
        if (popView is FrameLayout) {
            layout = popView
        } else if (popView.parent is FrameLayout) {
            layout = popView.parent as FrameLayout
        }
        if (layout != null) {
            // The WatermarkService is looked up through Koin on every call.
            KoinJavaComponent.inject<WatermarkService>(WatermarkService::class.java).value.addWatermark(layout)
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(13457)
    }
}
