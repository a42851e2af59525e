/*
 * Wraps one fixed bitmap as an IconProducer, ignoring metaId and containerInfo in every loader.
 * The square and outline loaders return that same bitmap instance. The circle loader adds the
 * colored circle background only while the config flag is on. The shortcut loader overlays the
 * shortcut drawable on a copy, so the held bitmap is never drawn on. produceIcon delegates to the
 * IconProducer default.
 */
package com.ss.android.lark.docs.icon.bitmap2

import android.graphics.Bitmap

import androidx.annotation.WorkerThread

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.docs.icon.entity.ContainerInfo
import com.ss.android.lark.docs.icon.entity.DocsMetaInfo
import com.ss.android.lark.docs.icon.entity.IconShape
import com.ss.android.lark.docs.icon.util.DocsIconConfig

/**
 * {
 *     "title": "静态图片作为Icon"
 * }
 */
class StaticBitmapIcon(private val bitmap: Bitmap) : IconProducer {

    /**
     * Holds the shared field used by every PatchProxy check in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(86847)
        }
    }

    @WorkerThread
    override fun loadCircleIcon(metaSource: Int, metaId: String?, shape: IconShape, containerInfo: ContainerInfo?): Bitmap {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(metaSource, metaId, shape, containerInfo), this, changeQuickRedirect, false, 180507
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap
        }
        // When the flag is off, no circle is drawn and the held bitmap is returned unchanged. The
        // circle color comes from the numeric meta source.
        return if (DocsIconConfig.isCircleBackgroundColorEnabled()) {
            val color = IconResolver.getColor(metaSource)
            BitmapHelper.getCircleBitmap(bitmap, color, false)
        } else {
            bitmap
        }
    }

    @WorkerThread
    override fun loadSquareOutlineIcon(metaSource: Int, metaId: String?, shape: IconShape, containerInfo: ContainerInfo?): Bitmap {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(metaSource, metaId, shape, containerInfo), this, changeQuickRedirect, false, 180508
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap
        }
        // Returns the held instance itself, not a copy, so any change a caller makes shows up in
        // later calls.
        return bitmap
    }

    @WorkerThread
    override fun loadSquareIcon(metaSource: Int, metaId: String?, shape: IconShape, containerInfo: ContainerInfo?): Bitmap {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(metaSource, metaId, shape, containerInfo), this, changeQuickRedirect, false, 180509
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap
        }
        return bitmap
    }

    @WorkerThread
    override fun produceIcon(metaInfo: DocsMetaInfo, shape: IconShape, containerInfo: ContainerInfo?): Bitmap {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(metaInfo, shape, containerInfo), this, changeQuickRedirect, false, 180505
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap
        }
        // The choice of loader is left to the IconProducer default.
        return super.produceIcon(metaInfo, shape, containerInfo)
    }

    @WorkerThread
    override fun loadShortcutIcon(metaSource: Int, metaId: String?, shape: IconShape, containerInfo: ContainerInfo?): Bitmap {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(metaSource, metaId, shape, containerInfo), this, changeQuickRedirect, false, 180506
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Bitmap
        }
        // For CIRCLE, the overlay goes on the circle variant. That variant is the raw bitmap when
        // the flag is off.
        if (shape == IconShape.CIRCLE) {
            val outlineBitmap = loadCircleIcon(metaSource, metaId, shape, containerInfo)
            return BitmapHelper.getShortcutBitmap(outlineBitmap)
        }
        // Other shapes overlay the raw bitmap. getShortcutBitmap works on a copy, so the held
        // bitmap stays unchanged.
        return BitmapHelper.getShortcutBitmap(bitmap)
    }
}
