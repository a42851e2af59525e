/*
 * Wraps an IWatermark adapter and exposes it as a single shared instance. Every interface method
 * first offers the call to PatchProxy. When the proxy reports isSupported, the method returns
 * early, or for get returns the proxy's result. Otherwise the call goes unchanged to the wrapped
 * adapter, so all watermark behaviour lives in the adapter. The companion builds the shared
 * instance lazily from WatermarkFactory.getWatermarkAdapter(), so the factory is not consulted
 * until inst() is first called without interception.
 */
package com.ss.android.lark.watermark

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.watermark.core.IAttachResultCallback
import com.ss.android.lark.watermark.core.IAttachToBitmapCallback
import com.ss.android.lark.watermark.dto.WatermarkInfo
import com.ss.android.lark.watermark.v2.IWatermark
import com.ss.android.lark.watermark.v2.WatermarkFactory

/**
 * 水印sdk
 */
class Watermark(private val watermarkAdapter: IWatermark) : IWatermark {
    /**
     * Only forwards the context; this wrapper keeps no state of its own besides the adapter.
     */
    override fun init(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 345990).isSupported) {
            return
        }
        watermarkAdapter.init(context)
    }

    override fun update(watermarkInfo: WatermarkInfo) {
        if (PatchProxy.proxy(arrayOf(watermarkInfo), this, changeQuickRedirect, false, 345992).isSupported) {
            return
        }
        watermarkAdapter.update(watermarkInfo)
    }

    /**
     * When intercepted, the proxy's result is cast to WatermarkInfo, so a value of another type
     * throws ClassCastException. Otherwise the adapter's current info is returned.
     */
    override fun get(): WatermarkInfo {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 345986)
        if (result.isSupported) {
            return result.result as WatermarkInfo
        }
        return watermarkAdapter.get()
    }

    override fun attachWatermark(activity: Activity, callback: IAttachResultCallback) {
        if (PatchProxy.proxy(arrayOf(activity, callback), this, changeQuickRedirect, false, 345987).isSupported) {
            return
        }
        watermarkAdapter.attachWatermark(activity, callback)
    }

    /**
     * This overload takes a FrameLayout instead of an Activity; like the Activity version, it
     * hands the callback to the adapter untouched, so reporting the result is up to the adapter.
     */
    override fun attachWatermark(frameLayout: FrameLayout, callback: IAttachResultCallback) {
        if (PatchProxy.proxy(arrayOf(frameLayout, callback), this, changeQuickRedirect, false, 345988).isSupported) {
            return
        }
        watermarkAdapter.attachWatermark(frameLayout, callback)
    }

    /**
     * Returns nothing; any watermarked result can only reach the caller through the callback.
     */
    override fun addWatermarkToBitmap(layoutSourceBitmap: Bitmap, callback: IAttachToBitmapCallback) {
        if (PatchProxy.proxy(arrayOf(layoutSourceBitmap, callback), this, changeQuickRedirect, false, 345991).isSupported) {
            return
        }
        watermarkAdapter.addWatermarkToBitmap(layoutSourceBitmap, callback)
    }

    override fun detachWatermark(activity: Activity) {
        if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 345993).isSupported) {
            return
        }
        watermarkAdapter.detachWatermark(activity)
    }

    override fun detachWatermark(frameLayout: FrameLayout) {
        if (PatchProxy.proxy(arrayOf(frameLayout), this, changeQuickRedirect, false, 345989).isSupported) {
            return
        }
        watermarkAdapter.detachWatermark(frameLayout)
    }

    companion object {
        /**
         * Lives on the companion, so the instance methods, inst() and getWatermarkInstance() all
         * read this one field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(148511)
            Covode.recordClassIndex(148513)
        }

        @JvmStatic
        @Suppress("unused")
        fun inst(): Watermark {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 345983)
            if (result.isSupported) {
                return result.result as Watermark
            }
            return getWatermarkInstance()
        }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create one
         * Watermark and call the factory once.
         */
        private val watermarkDelegate: Lazy<Watermark> = lazy {
            return@lazy Watermark(WatermarkFactory.getWatermarkAdapter())
        }

        /**
         * The first call that is not intercepted runs the lazy initializer; later calls return the
         * same cached Watermark.
         */
        private fun getWatermarkInstance(): Watermark {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 345984)
            if (result.isSupported) {
                return result.result as Watermark
            }
            return watermarkDelegate.value
        }

    }
}
