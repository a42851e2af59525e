/*
 * Shows one grid cell's video by obtaining a surface view, attaching it to the holder's surface
 * container and binding it to a local or remote RTC stream, or by hiding it for audio-only states.
 * refreshVideoState is the entry point. For video it calls createSurfaceIfNeeded and then
 * bindRenderer, which calls bindSurface. For audio-only it hides the video, may queue removeTask,
 * and calls unbindSurface. Attach and detach work is deferred through two Runnables on the host's
 * surfaceHandler, and pendingRemove and surfaceTaskPosted record which one is queued so later
 * calls can cancel it or avoid posting it twice. The host's mIsBind links the steps: bindSurface
 * sets it, unbindSurface clears it, and addTask only attaches while it is true.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget.content

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ViewParentUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.common.widget.shape.ShapeDrawableFactory
import com.ss.android.vc.irtc.utils.RtcViewUtil
import com.ss.android.vc.meeting.bytertc.RtcEngine
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.framework.meeting.rtcstream.StreamManagerGlobal
import com.ss.android.vc.meeting.module.capturefps.CaptureFpsHelper
import com.ss.android.vc.meeting.module.gallery.GalleryItemView
import com.ss.android.vc.meeting.module.multi.GridViewHolder
import com.ss.android.vc.meeting.module.multi.InMeetingGridView
import com.ss.android.vc.meeting.module.multi.gridwidget.BaseGridContent
import com.ss.android.vc.meeting.module.multi.gridwidget.content.render.WeakBaseFrameListener
import com.ss.android.vc.meeting.module.multi.gridwidget.content.render.WeakEglRenderListener
import com.ss.android.vc.meeting.module.multi.presenter.MeetingGridModel
import com.ss.android.vc.meeting.module.viewmode.common.InMeetingBigParticipantView
import com.ss.android.vc.net.service.CopyTextureConfigService

/**
 * 宫格视频内容：RTC Surface 的创建、绑定、解绑与生命周期管理
 */
open class GridSurfaceContent(gridHost: InMeetingGridView) : BaseGridContent(gridHost) {

    // 用于前景描边的 Drawable，首次使用时才创建
    private val outlineDrawable: Lazy<GradientDrawable> = lazy {
        // The drawable is created on first use, so cells that are never highlighted never build
        // it. Every later highlight of this cell reuses the same instance.
        ShapeDrawableFactory.createStrokeDrawable(6, 1, R.color.static_white_20)
    }

    // region Surface task fields

    // Surface 是否已投递移除任务、等待移除
    var pendingRemove = false

    // addSurfaceTask 是否已投递到 surfaceHandler
    var surfaceTaskPosted = false

    // 为 true 时，onVisibilityChanged 会移除仍挂载着的 Surface
    private var pendingBind = false

    // endregion

    /**
     * 获取用于描边的 GradientDrawable
     */
    private fun getOutlineDrawable(): GradientDrawable {
        return outlineDrawable.value
    }

    /**
     * 是否需要移除渲染 Surface，Pad 与其他设备分别读取各自的配置
     */
    private fun shouldRemoveRenderSurface(): Boolean {
        return if (DeviceUtils.isPad()) {
            CopyTextureConfigService.removePadRenderSurface()
        } else {
            CopyTextureConfigService.removeRenderSurface()
        }
    }

    override fun refreshVideoState() {
        // Nothing is changed for an invalid grid or a cell with no view group; the call is only
        // logged.
        if (inMeetingGridView.isGridValid() && viewGroupOrNull() != null) {
            val gridModel = inMeetingGridView.gridModel ?: return
            val isAudioOnly = inMeetingGridView.isAudioOnly()
            // Audio-only has three layouts. Suppressed binding hides the info and placeholder and
            // defers to the host. Content share shows the camera-unavailable placeholder and
            // reshapes it. Otherwise the info layout is shown. The surface container is hidden in
            // the last two cases.
            if (isAudioOnly) {
                val isContentShare = inMeetingGridView.isContentShare()
                if (inMeetingGridView.isBindingSuppressed()) {
                    gridViewHolder?.infoLayout?.let { ViewUtils.hide(it) }
                    gridModel.setInfoLayoutHidden(true)
                    gridViewHolder?.cameraUnavailableLayout?.let { ViewUtils.hide(it) }
                    inMeetingGridView.onBindingSuppressed()
                } else if (isContentShare) {
                    gridViewHolder?.infoLayout?.let { ViewUtils.hide(it) }
                    gridModel.setInfoLayoutHidden(true)
                    gridViewHolder?.surfaceContainer?.let { ViewUtils.hide(it) }

                    gridViewHolder?.cameraUnavailableLayout?.let { ViewUtils.show(it) }

                    applyAspectRatio()
                } else {
                    gridViewHolder?.infoLayout?.let { ViewUtils.show(it) }
                    gridModel.setInfoLayoutHidden(false)
                    gridViewHolder?.surfaceContainer?.let { ViewUtils.hide(it) }
                    gridViewHolder?.cameraUnavailableLayout?.let { ViewUtils.hide(it) }
                }

                gridViewHolder?.roundCornerMask?.let { ViewUtils.hide(it) }
                gridViewHolder?.roundCornerMask?.let { ViewUtils.hide(it) }
                // Removal is queued only when the device's config asks for it and the surface is
                // still attached. Cancelling before posting keeps at most one removeTask in the
                // queue.
                if (shouldRemoveRenderSurface()) {
                    if (inMeetingGridView.mSurface?.parent != null) {
                        pendingRemove = true
                        inMeetingGridView.surfaceHandler.removeCallbacks(removeTask)
                        inMeetingGridView.surfaceHandler.post(removeTask)
                    }
                }
                // With reuse enabled, the surface goes back to the global pool and mSurface is
                // nulled below, so the next video refresh obtains a surface again. Without reuse,
                // mSurface is kept for reattaching later.
                if (inMeetingGridView.isSurfaceReuseEnabled()) {
                    StreamManagerGlobal.recycleSurface(inMeetingGridView.mSurface)
                }
                // unbindSurface reads mSurface, so it must run before the next line may clear it.
                unbindSurface()
                inMeetingGridView.mSurface = if (inMeetingGridView.isSurfaceReuseEnabled()) null else inMeetingGridView.mSurface
            } else {
                gridViewHolder?.cameraUnavailableLayout?.let { ViewUtils.hide(it) }
                // Creation has to come first, because bindRenderer does nothing to the stream
                // while mSurface is null.
                createSurfaceIfNeeded(gridModel)
                bindRenderer(gridModel)
            }
            inMeetingGridView.updateAudioOnlyState(isAudioOnly)
        } else {
            VCLogHelper.info(inMeetingGridView.TAG, inMeetingGridView.TAG_SUFFIX + "[refreshVideoState]", "Illegal grid.")
        }
    }

    /**
     * Any addTask still queued is cancelled, so the surface is not attached after the cell has
     * changed visibility. If setPendingBind(true) was called, an attached surface is also
     * scheduled for removal. A 0 ms postDelayed still runs after work already in the queue.
     */
    override fun onVisibilityChanged() {
        if (surfaceTaskPosted) {
            surfaceTaskPosted = false
            inMeetingGridView.surfaceHandler.removeCallbacks(addTask)
        }
        if (pendingBind && shouldRemoveRenderSurface()) {
            if (inMeetingGridView.mSurface?.parent == null) {
                return
            }
            pendingRemove = true
            inMeetingGridView.surfaceHandler.removeCallbacks(removeTask)
            inMeetingGridView.surfaceHandler.postDelayed(removeTask, 0L)
        }
    }

    /**
     * The work is posted so that it reads the content container's size after layout. For example,
     * 300x400 gives "H,1:1", 400x300 gives "W,1:1", and a square falls back to "H,1:1".
     */
    open fun applyAspectRatio() {
        val viewGroup = viewGroupOrNull()
        if (!inMeetingGridView.isGridValid() || viewGroup == null) return
        viewGroup.post(Runnable {
            // The holder is read again inside the Runnable because it may have changed, or lost
            // these views, before the post runs.
            if (gridViewHolder?.contentContainer == null || gridViewHolder?.cameraUnavailableLayout == null) return@Runnable
            val width = gridViewHolder?.contentContainer?.width ?: 0
            val height = gridViewHolder?.contentContainer?.height ?: 0
            val constraintSet = ConstraintSet()
            constraintSet.clone(gridViewHolder?.cameraUnavailableLayout)
            if (width < height) {
                constraintSet.setDimensionRatio(R.id.camera_unavailable, "H,1:1")
            } else if (width > height) {
                constraintSet.setDimensionRatio(R.id.camera_unavailable, "W,1:1")
            } else {
                constraintSet.setDimensionRatio(R.id.camera_unavailable, "H,1:1")
            }
            constraintSet.applyTo(gridViewHolder?.cameraUnavailableLayout)
        })
    }

    /**
     * This is read from the host on every access, so it always follows the host's current view
     * holder rather than a cached one.
     */
    val gridViewHolder: GridViewHolder?
        get() = inMeetingGridView.viewHolder

    /**
     * This does nothing unless a bind is recorded. It undoes bindSurface: unified-render setup,
     * stream binding, the definition label and local FPS registration.
     */
    fun unbindSurface() {
        if (inMeetingGridView.mIsBind) {
            VCLogHelper.info(
                inMeetingGridView.TAG, inMeetingGridView.TAG_SUFFIX
                        + "[unbindSurface]", "rtcJoinId = " + inMeetingGridView.rtcJoinId
                        + ", isLocalDevice = " + inMeetingGridView.local + ", mSurface = "
                        + if (inMeetingGridView.mSurface != null) inMeetingGridView.mSurface.hashCode() else 0
            )
            val surface = inMeetingGridView.mSurface
            if (surface != null) {
                // Unified render is torn down by repeating the setup call with a null listener,
                // binding the surface to no view, and then detaching the render view.
                if (inMeetingGridView.isUnifiedRenderEnabled()) {
                    RtcEngine.getInstance()
                        .setupUnifiedRender(
                            inMeetingGridView.unifiedRenderView,
                            inMeetingGridView.local,
                            inMeetingGridView.rtcJoinId,
                            surface.hashCode().toString(),
                            null
                        )
                    RtcEngine.getInstance().bindUnifiedRenderView(surface, null as View?)
                    inMeetingGridView.detachUnifiedRenderView()
                }
                // This matches the choice made in refreshVideoState. A reused surface is passed to
                // setRenderOption, while a non-reused one is removed from the stream manager.
                if (inMeetingGridView.isSurfaceReuseEnabled()) {
                    gridDependency?.streamManager?.setRenderOption(
                        inMeetingGridView.local, surface, inMeetingGridView.rtcJoinId
                    )
                } else {
                    gridDependency?.streamManager?.removeSurfaceView(surface)
                }
                inMeetingGridView.mDefinitionLabel.removeSurface(surface)
            }
            if (inMeetingGridView.local) {
                CaptureFpsHelper.unregister(inMeetingGridView)
            }
            // The flag is cleared even when mSurface was null, so a later bindRenderer binds again
            // instead of being skipped.
            inMeetingGridView.mIsBind = false
        }
    }

    /**
     * Binding runs only when the surface changed (mIsSame false) or nothing is bound, and only if
     * binding is not suppressed. For example, reuse can hand out a different view, which sets
     * mIsSame to false and causes a rebind.
     */
    open fun bindRenderer(meetingGridModel: MeetingGridModel?) {
        if ((!inMeetingGridView.mIsSame
                    || !inMeetingGridView.mIsBind) && !inMeetingGridView.isBindingSuppressed()
        ) {
            // mIsSame is set before binding, so a later refresh with the same bound surface is a
            // no-op. If mSurface is null here, mIsBind stays false and the next call tries again.
            inMeetingGridView.mIsSame = true
            gridViewHolder?.infoLayout?.let { ViewUtils.show(it) }
            meetingGridModel?.setInfoLayoutHidden(false)
            val surface = inMeetingGridView.mSurface
            if (surface != null) {
                // The frame listener is attached before the stream is bound to the surface.
                gridDependency?.byteRtc?.setFrameListener(surface, WeakBaseFrameListener(inMeetingGridView, inMeetingGridView.mDefinitionLabel))
                bindSurface(meetingGridModel)
                if (inMeetingGridView.isUnifiedRenderEnabled()) {
                    // 隐藏背景
                    inMeetingGridView.mSurface?.background = null
                    // 移除原有的子 View
                    (inMeetingGridView.mSurface as? ViewGroup)?.removeAllViews()
                    // 显示视频
                    gridViewHolder?.surfaceContainer?.let { ViewUtils.show(it) }
                    gridViewHolder?.roundCornerMask?.let { ViewUtils.show(it) }
                } else {
                    // Without unified render, the EGL render listener goes on the surface itself.
                    // With unified render, bindSurface passes it to setupUnifiedRender instead.
                    gridViewHolder?.surfaceContainer?.let { ViewUtils.show(it) }
                    RtcEngine.getInstance()
                        .setRenderListener(
                            surface,
                            WeakEglRenderListener(
                                inMeetingGridView, inMeetingGridView.mDefinitionLabel, surface.hashCode()
                            )
                        )
                }
            }
        }
    }

    /**
     * This binds only in ACTIVITY display mode with both a surface and a model. In any other case
     * it just logs a warning and leaves mIsBind unchanged.
     */
    fun bindSurface(cellGridModel: MeetingGridModel?) {
        val surface = inMeetingGridView.mSurface
        if (surface != null && cellGridModel != null
            && inMeetingGridView.gridDependency?.displayMode == DisplayMode.ACTIVITY
        ) {
            val rtcJoinId = cellGridModel.participant?.rtcJoinId
            VCLogHelper.info(
                inMeetingGridView.TAG, "${inMeetingGridView.TAG_SUFFIX}[bindSurface]",
                "rtcJoinId = $rtcJoinId, isLocalDevice = ${cellGridModel.isLocalDevice()}, mSurface = ${surface.hashCode()}"
            )
            // mIsBind is set before the RTC calls. addTask and unbindSurface both depend on it.
            inMeetingGridView.mIsBind = true
            val integratedByteRtcCanvas = inMeetingGridView.isUnifiedRenderEnabled()
            // The order is bind the view, attach it, then set up rendering with a listener keyed
            // by the surface hash. unbindSurface reverses these steps.
            if (integratedByteRtcCanvas) {
                // 绑定统一渲染视图
                RtcEngine.getInstance().bindUnifiedRenderView(surface, inMeetingGridView.unifiedRenderView)
                inMeetingGridView.attachUnifiedRenderView()
                RtcEngine.getInstance()
                    .setupUnifiedRender(
                        inMeetingGridView.unifiedRenderView,
                        inMeetingGridView.local,
                        inMeetingGridView.rtcJoinId,
                        surface.hashCode().toString(),
                        WeakEglRenderListener(
                            inMeetingGridView, inMeetingGridView.mDefinitionLabel, surface.hashCode()
                        )
                    )
            }
            // Local devices go through the local-video or stream-binding path and register the FPS
            // helper. Remote participants go through the remote-video or screen-view path.
            if (cellGridModel.isLocalDevice()) {
                if (integratedByteRtcCanvas) {
                    // The surface is tagged with rtcJoinId before the unified-render setup call.
                    // The same is done for remote video below.
                    surface.tag = rtcJoinId
                    RtcEngine.getInstance().setupLocalVideo(surface, rtcJoinId, false)
                } else {
                    gridDependency?.streamManager?.bindViewToStream(surface, rtcJoinId)
                }
                gridDependency?.onLocalStreamBound()
                // This is paired with CaptureFpsHelper.unregister in unbindSurface, which only
                // runs for local cells.
                CaptureFpsHelper.register(inMeetingGridView)
            } else {
                if (integratedByteRtcCanvas) {
                    surface.tag = rtcJoinId
                    RtcEngine.getInstance().setupRemoteVideo(surface, rtcJoinId, false)
                } else {
                    gridDependency?.streamManager?.bindScreenView(surface, rtcJoinId)
                }
            }
        } else {
            VCLogHelper.warn(
                inMeetingGridView.TAG, inMeetingGridView.TAG_SUFFIX + "[bindSurface]",
                "rtcJoinId = " + cellGridModel?.participant?.rtcJoinId
                        + ", displayMode = " + inMeetingGridView.gridDependency?.displayMode
            )
        }
    }

    /**
     * 按需创建 Surface 并添加到视频容器中
     */
    fun createSurfaceIfNeeded(meetingGridModel: MeetingGridModel) {
        // A queued removeTask is cancelled first, so it cannot empty the container after a new
        // surface has been added.
        inMeetingGridView.surfaceHandler.removeCallbacks(removeTask)
        // The old flag is copied because the field is reset below but the non-reuse branch still
        // needs to know whether a removal was pending.
        val pendingRemove = this.pendingRemove
        if (pendingRemove) {
            VCLogHelper.info(
                inMeetingGridView.TAG, inMeetingGridView.TAG_SUFFIX
                        + "[createSurfaceIfNeed]",
                "pendingRemove, mSurface = " + if (inMeetingGridView.mSurface != null) inMeetingGridView.mSurface.hashCode() else null
            )
        }
        this.pendingRemove = false
        val index = inMeetingGridView.getSurfaceIndex(meetingGridModel)
        if (!inMeetingGridView.isSurfaceReuseEnabled()) {
            // Without reuse, a new surface is obtained when there is none or when a removal was
            // pending. For example, if audio-only queued removeTask and video returned before it
            // ran, a fresh surface replaces the one meant for removal.
            if (inMeetingGridView.mSurface == null || pendingRemove) {
                inMeetingGridView.mSurface = obtainSurface(index)
                RtcViewUtil.setClipRadius(inMeetingGridView.mSurface, inMeetingGridView.clipRadius)
                inMeetingGridView.onSurfaceCreated()

                if (inMeetingGridView.inGallery) {
                    RtcViewUtil.setInGallery(inMeetingGridView.mSurface, true)
                }
            }
            // Without reuse, the surface is attached right away: it is taken from its old parent
            // and the container is emptied so it is the only child.
            if (inMeetingGridView.mSurface?.parent != gridViewHolder?.surfaceContainer) {
                ViewParentUtils.removeFromParent(inMeetingGridView.mSurface)
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                gridViewHolder?.surfaceContainer?.removeAllViews()
                gridViewHolder?.surfaceContainer?.addView(inMeetingGridView.mSurface, 0, layoutParams)
                VCLogHelper.info(
                    inMeetingGridView.TAG, inMeetingGridView.TAG_SUFFIX
                            + "[createSurfaceIfNeed]",
                    "addView " + if (inMeetingGridView.mSurface != null) inMeetingGridView.mSurface.hashCode() else null
                )
                inMeetingGridView.onSurfaceAdded(inMeetingGridView.mSurface)
            }
        } else {
            // This is captured before mSurface is replaced, so the first-surface setup below runs
            // only once per cell.
            val isFirstSurface = inMeetingGridView.mSurface == null
            // A non-negative index always asks the pool for a surface. mIsSame stays true only if
            // that returns the view already held. A negative index only obtains a surface when
            // none is held.
            if (index >= 0) {
                val obtainSurface = obtainSurface(index)
                inMeetingGridView.mIsSame = inMeetingGridView.mIsSame && inMeetingGridView.mSurface == obtainSurface
                inMeetingGridView.mSurface = obtainSurface
            } else if (inMeetingGridView.mSurface == null) {
                inMeetingGridView.mSurface = obtainSurface(index)
            }
            if (isFirstSurface) {
                RtcViewUtil.setClipRadius(inMeetingGridView.mSurface, inMeetingGridView.clipRadius)
                inMeetingGridView.onSurfaceCreated()

                if (inMeetingGridView.inGallery) {
                    RtcViewUtil.setInGallery(inMeetingGridView.mSurface, true)
                }
                inMeetingGridView.onSurfaceAdded(inMeetingGridView.mSurface)
            }
            if (inMeetingGridView.mSurface?.parent != gridViewHolder?.surfaceContainer) {
                RtcViewUtil.prepareForAttach(inMeetingGridView.mSurface)
                // The delay is 0 when the surface has no parent or the host is a big participant
                // view. Otherwise a configured delay is used, one for gallery items and one for
                // other grids.
                val addViewDelayMillis = if (inMeetingGridView.mSurface?.parent == null) {
                    0
                } else if (inMeetingGridView is InMeetingBigParticipantView) {
                    0
                } else if (inMeetingGridView is GalleryItemView) {
                    CopyTextureConfigService.galleryDelay()
                } else {
                    CopyTextureConfigService.gridDelay()
                }
                VCLogHelper.info(
                    inMeetingGridView.TAG, inMeetingGridView.TAG_SUFFIX
                            + "[createSurfaceIfNeed]",
                    "addView $addViewDelayMillis ms, mSurface = "
                            + if (inMeetingGridView.mSurface != null) inMeetingGridView.mSurface.hashCode() else null
                )
                // 延迟投递 addView 任务
                if (!surfaceTaskPosted) {
                    // This flag keeps at most one addTask queued. It is cleared when addTask runs
                    // or when onVisibilityChanged cancels it.
                    surfaceTaskPosted = true
                    inMeetingGridView.surfaceHandler.postDelayed(addTask, addViewDelayMillis.toLong())
                }
            }
        }
    }

    /**
     * Subclasses can override the source. The base version passes the index, including a negative
     * one, to StreamManagerGlobal.acquireSurface.
     */
    open fun obtainSurface(i: Int): View? {
        return StreamManagerGlobal.acquireSurface(i)
    }

    /**
     * 设置前景选中高亮效果
     */
    fun setForegroundHighlight(isHighlight: Boolean) {
        // View foreground needs API 23 (M), so on older versions the highlight is not applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isHighlight) {
                gridViewHolder?.surfaceContainer?.foreground = getOutlineDrawable()
            } else {
                gridViewHolder?.surfaceContainer?.foreground = null
            }
        }
    }

    /**
     * pendingBind is only read by onVisibilityChanged, where it enables removal of the attached
     * surface.
     */
    fun setPendingBind(h: Boolean) {
        pendingBind = h
    }

    // region Runnable fields (surface lifecycle)

    private val removeTask = Runnable {
        VCLogHelper.info(
            gridHost.TAG, gridHost.TAG_SUFFIX + "[removeTask]", "surface = "
                    + if (gridHost.mSurface != null) gridHost.mSurface.hashCode() else null
        )
        // The flag is cleared here, so createSurfaceIfNeeded no longer treats the surface as
        // pending removal. Everything in the container is removed, not only mSurface.
        pendingRemove = false
        gridViewHolder?.surfaceContainer?.removeAllViews()

        // Whether the cell is redrawn after removal is decided by the host.
        if (gridHost.shouldRefreshAfterRemove()) {
            gridHost.refreshView()
            gridHost.refreshContent()
        }
    }

    private val addTask = Runnable {
        // Bind state and window attachment are checked when the task runs, not when it was posted,
        // because either can change during the delay.
        val attached = gridHost.isAttachedToWindow
        VCLogHelper.info(
            gridHost.TAG,
            "${gridHost.TAG_SUFFIX}[addSurfaceTask]",
            "isAttached = $attached, mIsBind = ${gridHost.mIsBind}, mSurface = ${gridHost.mSurface?.hashCode()}"
        )
        surfaceTaskPosted = false
        if (gridHost.mIsBind && attached) {
            val surface = gridHost.mSurface
            if (surface != null && surface.parent != gridViewHolder?.surfaceContainer) {
                // The surface is detached from any other parent first, because a view can have
                // only one parent.
                ViewParentUtils.removeFromParent(surface)
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                gridViewHolder?.surfaceContainer?.removeAllViews()
                gridViewHolder?.surfaceContainer?.addView(surface, 0, layoutParams)
            }
        }
    }

    // endregion
}
