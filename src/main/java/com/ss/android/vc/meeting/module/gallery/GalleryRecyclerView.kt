/*
 * Tells RtcEngine which RtcStream objects are shown by the GalleryItemView children currently laid
 * out, and passes it the unified render view. A horizontal child offset or a return to scroll idle
 * marks a sync as pending. flushPendingSync runs the sync only while that mark is set and the view
 * is attached. The flag useVsync is read once, when the view is built. It selects how the pending
 * sync gets flushed: through a Choreographer frame callback posted after each offset, or through a
 * draw listener that runs on every draw pass. enableSync stores the render view and installs the
 * draw and scroll listeners.
 */
package com.ss.android.vc.meeting.module.gallery

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Choreographer
import android.view.MotionEvent
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.widget.recyclerview.CommonRecyclerView
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.irtc.RtcStream
import com.ss.android.vc.meeting.bytertc.RtcEngine
import com.ss.android.vc.net.service.CopyTextureConfigService

class GalleryRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CommonRecyclerView(context, attrs, defStyleAttr) {
    private var unifiedRenderView: android.view.View? = null
    val instanceId = this.hashCode()

    private val itemStreams: ArrayList<RtcStream> = arrayListOf()

    /**
     * Read only once, so a config change does not reach a view that already exists.
     */
    private var useVsync = CopyTextureConfigService.useVsyncCallback()
    /**
     * Cleared only by a flush that runs while the view is attached. It is public, so other code
     * can also request a sync.
     */
    var pendingSync = false

    private var drawListener: ViewTreeObserver.OnDrawListener? = null

    // Without vsync callbacks, pending streams are synced on every draw pass
    private fun registerDrawListener() {
        if (useVsync) {
            return
        }
        val listener = drawListener ?: object : ViewTreeObserver.OnDrawListener {
            override fun onDraw() {
                flushPendingSync()
            }
        }.also {
            drawListener = it
        }
        viewTreeObserver.addOnDrawListener(listener)
    }

    // With vsync callbacks, pending streams are synced on the next frame
    private fun postFrameCallback2() {
        if (useVsync) {
            // Each offset posts its own callback. If several offsets happen in one frame, only the
            // first callback syncs, because it clears pendingSync.
            Choreographer.getInstance().postFrameCallback(object : Choreographer.FrameCallback {
                override fun doFrame(frameTimeNanos: Long) {
                    flushPendingSync()
                }

            })
        }
    }

    companion object {
        private const val TAG = "GalleryRecyclerView"
    }

    private fun addScrollListener() {
        addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)

                        when (newState) {

                            RecyclerView.SCROLL_STATE_IDLE -> {
                                VCLogHelper.logInfoFiltered(TAG, "[onScrollStateChanged]", "idle hashCode = $instanceId $pendingSync")
                                // Setting the flag here means the final resting positions are
                                // synced even when the last offset was 0.
                                pendingSync = true
                                flushPendingSync()

                            }
                            RecyclerView.SCROLL_STATE_DRAGGING -> {
                                VCLogHelper.logInfoFiltered(TAG, "[onScrollStateChanged]", "dragging hashCode = $instanceId")

                            }
                            RecyclerView.SCROLL_STATE_SETTLING -> {
                                VCLogHelper.logInfoFiltered(TAG, "[onScrollStateChanged]", "settling hashCode = $instanceId")

                            }
                        }
                    }
                }
        )
    }

    private fun syncStreams() {
        val count = childCount
        // The list is reused and rebuilt on each sync. Children that are not GalleryItemView, or
        // that have no stream, are skipped, and the order follows the child index.
        itemStreams.clear()
        for (i in 0 until count) {
            val childView = getChildAt(i)
            val s = (childView as? GalleryItemView)?.getRtcStream()
            s?.let {
                itemStreams.add(it)
            }
        }
        RtcEngine.getInstance().syncUnifiedRenderView(unifiedRenderView, itemStreams)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
    }

    fun flushPendingSync() {
        if (pendingSync) {
            // While detached, the flag stays set, so the next draw pass or frame callback after
            // reattaching does the sync.
            if (isAttachedToWindow()) {
                pendingSync = false
                syncStreams()
            }
        }
    }

    override fun offsetChildrenHorizontal(dx: Int) {
        super.offsetChildrenHorizontal(dx)

        // This assigns the flag instead of adding to it. If dx=12 is followed by dx=0 before the
        // frame, the flag ends up false and the posted callback does nothing.
        pendingSync = dx != 0
        postFrameCallback2()
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return super.onTouchEvent(e)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing the listener before adding it stops it from being registered twice when
        // registerDrawListener has already added it.
        drawListener?.let {
            viewTreeObserver.removeOnDrawListener(it)
            viewTreeObserver.addOnDrawListener(it)
        }

        VCLogHelper.logInfoFiltered(TAG, "[onAttachedToWindow]", "hashCode = $instanceId")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The draw listener is removed on detach and registered again on attach.
        drawListener?.let {
            viewTreeObserver.removeOnDrawListener(it)
        }

        VCLogHelper.logInfoFiltered(TAG, "[onDetachedFromWindow]", "hashCode = $instanceId")
    }

    fun enableSync(unifiedRenderView: android.view.View?) {
        VCLogHelper.logInfoFiltered(TAG, "[enableSyncUnifiedRenderView]", "useVsyncCallback = $useVsync hashCode = $instanceId uf = $unifiedRenderView")

        // The view is stored before the listeners are installed, so the first flush from the draw
        // listener or scroll listener passes this view to RtcEngine.
        this.unifiedRenderView = unifiedRenderView
        registerDrawListener()

        addScrollListener()
    }

}
