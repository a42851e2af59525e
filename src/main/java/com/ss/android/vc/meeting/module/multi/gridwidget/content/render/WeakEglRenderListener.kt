/*
 * Connects RTC render callbacks to one grid cell and its definition label, reaching both through
 * weak references. Begin-render and end-render callbacks move to the UI thread and check that the
 * grid is still renderable and still owns the surface the listener was created for. They then
 * switch between avatar and video and either draw or clear the surface. Frame-info callbacks pass
 * each frame to the label and settings, then post a RenderModeRunnable that chooses the grid's
 * render mode and applies it.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget.content.render

import com.norriren.framework.thread.ThreadUtils
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.irtc.RtcRenderListener
import com.ss.android.vc.irtc.VcVideoFrame
import com.ss.android.vc.meeting.module.definitionlabel.DefinitionLabel
import com.ss.android.vc.meeting.module.multi.InMeetingGridView
import com.ss.android.vc.meeting.module.multi.MultiMeetingSettings
import com.ss.android.vc.meeting.module.viewmode.stage.StageGridView
import com.ss.android.vc.meeting.utils.FeatureGate
import com.ss.android.vc.meeting.utils.ParticipantUtil
import java.lang.ref.WeakReference

class WeakEglRenderListener(gridView: InMeetingGridView, definitionLabel: DefinitionLabel, surfaceId: Int?) : RtcRenderListener() {
    private val gridViewRef: WeakReference<InMeetingGridView?>
    private val labelRef: WeakReference<DefinitionLabel?>
    /**
     * Hash code of the grid surface this listener was built for. isSurfaceChanged compares against
     * it so that callbacks arriving after the grid has swapped surfaces are dropped.
     */
    private val surfaceId: Int?
    override fun onEndRender() {
        val hashCode = hashCode()
        VCLogHelper.logInfoFiltered("WeakRtcEglRenderListener", "[onEndRender]", "$hashCode start")
        // The weak references are read inside the UI-thread block, so a cell that is collected in
        // the meantime is skipped.
        ThreadUtils.runOnUIThread {
            val gridView: InMeetingGridView? = gridViewRef.get()
            val definitionLabel: DefinitionLabel? = labelRef.get()
            definitionLabel?.updateSurface(gridViewRef.get()?.mSurface)
            // When the surface has changed, the return leaves the whole block, so the clearSurface
            // step below is skipped too.
            if (gridView != null && gridView.isRenderable()) {
                if (isSurfaceChanged()) {
                    return@runOnUIThread
                }
                val isAvatarShown = gridView.isAvatarShown()

                gridView.getGridModel()?.setVideoVisible(isAvatarShown)
                gridView.getGridModel()?.setAvatarVisible(isAvatarShown)
                // A hidden avatar is shown unless the grid retains its last video; in every other
                // case the avatar is hidden.
                if (!isAvatarShown && !gridView.isVideoRetained) {
                    gridView.setAvatarShown(true)
                } else {
                    gridView.setAvatarShown(false)
                }
                VCLogHelper.logInfoFiltered("WeakRtcEglRenderListener", "[onEndRender2]", "$hashCode Video surface invisible!")
            }
            // This runs even when the grid is not renderable, so any surface still held is cleared
            // at the end of a stream.
            if (gridView != null && gridView.hasSurface()) {
                gridView.clearSurface()
                gridView.refreshLabel()
            }
        }
    }

    /**
     * Compares the saved surfaceId with the hash code of the grid's current surface. Built with 42
     * and now showing a surface that hashes to 57, it returns true. With a collected grid view and
     * a null surfaceId, both sides are null and it returns false.
     */
    fun isSurfaceChanged(): Boolean {
        val gridView = gridViewRef.get()
        val id = gridView?.mSurface?.hashCode()
        VCLogHelper.logInfoFiltered("WeakRtcEglRenderListener", "[isSurfaceChanged]", "${hashCode()} surfaceId = $surfaceId $id")
        return surfaceId != id
    }

    override fun onBeginRender(vcVideoFrame: VcVideoFrame) {
        val hashCode = hashCode()
        VCLogHelper.logInfoFiltered("WeakRtcEglRenderListener", "[onBeginRender]", "$hashCode start")
        ThreadUtils.runOnUIThread {
            val gridView = gridViewRef.get()
            if (gridView == null || !gridView.isRenderable()) return@runOnUIThread
            if (isSurfaceChanged()) {
                return@runOnUIThread
            }
            // A muted camera shows the avatar and clears any surface. Otherwise the avatar is
            // hidden and the frame is drawn if a surface exists.
            val cameraMuted = gridView.isCameraMuted()
            gridView.getGridModel()?.setVideoVisible(!cameraMuted)
            gridView.getGridModel()?.setAvatarVisible(!cameraMuted)
            if (cameraMuted) {
                gridView.setAvatarShown(true)
                VCLogHelper.logErrorFiltered("WeakRtcEglRenderListener", "[onBeginRender2]", "$hashCode onBeginRender: camera is muted")
                if (gridView.hasSurface()) {
                    gridView.clearSurface()
                }
            } else {
                gridView.setAvatarShown(false)
                VCLogHelper.logInfoFiltered("WeakRtcEglRenderListener", "[onBeginRender3]", "$hashCode Avatar gone!, ${gridView.mSurface?.hashCode()}")
                if (gridView.hasSurface()) {
                    gridView.renderFrame(vcVideoFrame)
                }
            }
        }
    }

    override fun onRenderRelease() {}
    override fun onVideoFrameSizeChanged() {
        VCLogHelper.logInfoFiltered("WeakRtcEglRenderListener", "[onVideoFrameSizeChanged]", "")
        labelRef.get()?.updateSurface(gridViewRef.get()?.mSurface)
    }

    override fun onRenderFrameInfo(frame: VcVideoFrame) {
        VCLogHelper.logInfoFiltered(
            "WeakRtcEglRenderListener", "[onRenderFrameInfo]",
            frame.streamId + " " + frame.width + "x" + frame.height + "@" + frame.timestamp + " " + frame.rotation
        )
        val gridView = gridViewRef.get()
        val surface = gridView?.mSurface
        val rtcJoinID = gridView?.getGridModel()?.participant?.rtcJoinId
        MultiMeetingSettings.onRenderFrame(rtcJoinID, surface, frame)
        val data = gridView?.gridData
        val participant: Participant? = data?.participant
        val isVideoOff = ParticipantUtil.isVideoOff(participant)
        val stageGrid = gridView is StageGridView
        // With video off, only the label's surface is refreshed; otherwise the frame and the
        // grid's size drive the label's definition. Nothing happens when the grid is gone or its
        // frame is not visible.
        if (gridView != null && gridView.isFrameVisible) {
            if (isVideoOff) {
                labelRef.get()?.updateSurface(surface)
            } else {
                labelRef.get()?.updateDefinition(isVideoOff, surface, frame, gridView.width, gridView.height, gridView.renderInfo)
            }
        }
        if (surface != null) {
            // Posted only when a surface exists; the runnable holds the grid view strongly until
            // it runs.
            com.ss.android.vc.common.utils.ThreadUtils.post(RenderModeRunnable(frame , gridView , isVideoOff , stageGrid))
        }
    }

    /**
     * Gets a render mode from FeatureGate using the frame, the grid, the video-off flag (passed as
     * speaking) and the stage flag, then stores it on the grid and refreshes the surface.
     */
    class RenderModeRunnable(
        private val frame: VcVideoFrame? , private val gridView: InMeetingGridView? ,
        private val speaking: Boolean , private val stageGrid: Boolean) : Runnable
    {

        override fun run() {
            val mode = FeatureGate.getRenderMode(frame, gridView, speaking, stageGrid)
            gridView?.renderMode = mode
            gridView?.refreshSurface()
        }
    }

    fun getGridViewRef(): WeakReference<InMeetingGridView?> {
        return gridViewRef
    }

    fun getLabelRef(): WeakReference<DefinitionLabel?> {
        return labelRef
    }

    init {
        gridViewRef = WeakReference(gridView)
        labelRef = WeakReference(definitionLabel)
        this.surfaceId = surfaceId
    }

    companion object
}
