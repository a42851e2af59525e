/*
 * Wires the watermark together: lazily created singletons of the view model and the service, plus
 * an updater and an IWatermark adapter built on them. The service draws the watermark by adding a
 * full-size WatermarkView, tagged with one generated id, over a FrameLayout, or by setting a
 * WatermarkDrawable as a plain view's foreground. The id is how it finds the view again for repeat
 * attaches and detaches. Global attaches follow the provider's global state live data and partial
 * ones the partial stream; the adapter always uses the global one.
 */
package com.ss.android.lark.watermark.v2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.core.api.watermark.WatermarkCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.watermark.WatermarkModule
import com.ss.android.lark.watermark.core.IAttachResultCallback
import com.ss.android.lark.watermark.core.IAttachToBitmapCallback
import com.ss.android.lark.watermark.dto.WatermarkInfo
import java.util.concurrent.CopyOnWriteArrayList

/** The watermark's one provider (the view model), its service, updater and library adapter. */
object WatermarkFactory {
    /**
     * Both are built on first use, the service on top of the provider, so asking for the service
     * also creates the view model; Kotlin's lazy is synchronized by default, so threads share one
     * instance.
     */
    private val provider: WatermarkViewModel by lazy { WatermarkViewModel(LarkContext.getApplication()) }
    private val service: WatermarkServiceImpl by lazy { WatermarkServiceImpl(provider) }

    @JvmStatic
    fun getProvider(): WatermarkProvider = provider

    @JvmStatic
    fun getService(): WatermarkService = service

    @JvmStatic
    fun getUpdater(): WatermarkUpdater = object : WatermarkUpdater {
        // The first update initializes the provider; once it is initialized, later updates ask
        // WatermarkRepository to refresh instead.
        override fun update() {
            if (provider.isInitialized()) WatermarkRepository.refresh() else provider.initialize()
        }
    }

    @JvmStatic
    fun getWatermarkAdapter(): IWatermark = WatermarkAdapter(service, provider)
}

class WatermarkServiceImpl(private val provider: WatermarkProvider) : WatermarkService {
    /**
     * A copy-on-write list lets reset iterate while listeners are added from other threads.
     */
    private val listeners = CopyOnWriteArrayList<WatermarkModule.WatermarkListener>()

    override fun getWatermarkInfo(context: Context): WatermarkInfo = provider.watermarkInfo ?: WatermarkInfo()

    override fun attachToActivity(activity: Activity, global: Boolean, callback: IAttachResultCallback?) {
        val content = activity.findViewById<View>(android.R.id.content) as? FrameLayout
        // No content frame of FrameLayout type means there is nothing to attach to, which is
        // reported as false.
        if (content == null) {
            callback?.onResult(false)
            return
        }
        attachToLayout(content, global, callback)
    }

    override fun attachToDialog(dialog: Dialog, global: Boolean) {
        val decor = dialog.window?.decorView as? FrameLayout ?: return
        attachToLayout(decor, global, null)
    }

    override fun attachToLayout(frameLayout: FrameLayout, global: Boolean, callback: IAttachResultCallback?) {
        // Attaching is idempotent per layout: a view with R_ID already there counts as success, so
        // a second call adds no second watermark.
        if (findWatermark(frameLayout) != null) {
            callback?.onResult(true)
            return
        }
        val source = if (global) provider.watermarkStateLiveData else provider.watermarkStatePartialLiveData
        val view = WatermarkView(frameLayout.context, source)
        // This id is what findWatermark, and so detachFromLayout, looks up.
        view.id = R_ID
        frameLayout.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        Log.i(TAG, "attach to ${frameLayout.javaClass.simpleName}, global: $global")
        callback?.onResult(true)
    }

    override fun attachToView(view: View) {
        if (view is FrameLayout) {
            attachToLayout(view, false, null)
            return
        }
        val drawable = WatermarkDrawable(view.context)
        val source = provider.watermarkStatePartialLiveData
        val observer = Observer<WatermarkState> { drawable.state = it }
        // Follows the partial stream while the view is attached, as WatermarkView does.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = source.observeForever(observer)
            override fun onViewDetachedFromWindow(v: View) = source.removeObserver(observer)
        })
        // The listener only hears future attach events, so a view already on screen starts
        // observing now.
        if (view.isAttachedToWindow) source.observeForever(observer)
        view.foreground = drawable
    }

    override fun detachFromActivity(activity: Activity) {
        (activity.findViewById<View>(android.R.id.content) as? FrameLayout)?.let { detachFromLayout(it) }
    }

    override fun detachFromLayout(frameLayout: FrameLayout) {
        findWatermark(frameLayout)?.let { frameLayout.removeView(it) }
    }

    override fun loadWatermarkDrawable(context: Context, color: Int, textSize: Float, callback: IGetDataCallback<Drawable>) {
        val drawable = WatermarkDrawable(context, color)
        // Takes the current partial state once and doesn't follow later changes; the state is null
        // if the live data has no value yet.
        drawable.state = provider.watermarkStatePartialLiveData.value
        callback.onSuccess(drawable)
    }

    override fun addWatermarkCallback(callback: WatermarkCallback) = provider.registerListener(callback)

    override fun removeWatermarkCallback(callback: WatermarkCallback) = provider.unregisterListener(callback)

    /**
     * A null listener is allowed and still initializes the provider, which WatermarkAdapter.init
     * relies on.
     */
    override fun addWatermarkListener(listener: WatermarkModule.WatermarkListener?) {
        if (listener != null) listeners.add(listener)
        if (!provider.isInitialized()) {
            provider.initialize()
        }
    }

    override fun reset() {
        if (provider.isInitialized()) {
            provider.reset()
        }
        // Listeners hear onReset even when the provider was never initialized and so had nothing
        // to reset.
        listeners.forEach { it.onReset() }
    }

    override fun getWatermarkLevel(): Int = provider.watermarkStrategy

    private fun findWatermark(layout: ViewGroup): View? = layout.findViewById(R_ID)

    companion object {
        private const val TAG = "WatermarkService"
        // Generated once per process, so it can't clash with ids from resources.
        private val R_ID = View.generateViewId()
    }
}

/** The library form of the watermark, on the service. */
class WatermarkAdapter(private val service: WatermarkServiceImpl, private val provider: WatermarkProvider) : IWatermark {
    override fun init(context: Context) {
        service.addWatermarkListener(null)
    }

    override fun update(watermarkInfo: WatermarkInfo) {
        WatermarkRepository.refresh()
    }

    override fun get(): WatermarkInfo = provider.watermarkInfo ?: WatermarkInfo()

    override fun attachWatermark(activity: Activity, callback: IAttachResultCallback) =
        service.attachToActivity(activity, true, callback)

    override fun attachWatermark(frameLayout: FrameLayout, callback: IAttachResultCallback) =
        service.attachToLayout(frameLayout, true, callback)

    override fun addWatermarkToBitmap(layoutSourceBitmap: Bitmap, callback: IAttachToBitmapCallback) {
        val state = provider.watermarkStateLiveData.value
        // With no state yet, or with empty text, the same bitmap object is handed back. Otherwise
        // a mutable ARGB_8888 copy is drawn on, so the source is never changed; e.g. a 1080x1920
        // source gives a 1080x1920 copy with the watermark over all of it.
        if (state == null || !state.visible) {
            callback.onResult(layoutSourceBitmap)
            return
        }
        val out = layoutSourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val drawable = WatermarkDrawable(LarkContext.getApplication())
        drawable.state = state
        drawable.setBounds(0, 0, out.width, out.height)
        drawable.draw(Canvas(out))
        callback.onResult(out)
    }

    override fun detachWatermark(activity: Activity) = service.detachFromActivity(activity)

    override fun detachWatermark(frameLayout: FrameLayout) = service.detachFromLayout(frameLayout)
}
