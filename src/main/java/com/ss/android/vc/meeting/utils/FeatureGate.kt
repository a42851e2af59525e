package com.ss.android.vc.meeting.utils

import com.ss.android.vc.irtc.VcVideoFrame
import com.ss.android.vc.meeting.framework.meeting.rtcstream.ResolutionConfig
import com.ss.android.vc.meeting.framework.meeting.rtcstream.StreamSpec
import com.ss.android.vc.meeting.module.multi.InMeetingGridView

/**
 * The meeting's video settings: how each scene maps to a resolution, the subscribe size for a
 * view, and the render mode of a frame.
 */
object FeatureGate {
    /** Render mode that fills the view, cropping the frame. */
    const val RENDER_MODE_HIDDEN = 1

    /** Render mode that fits the whole frame in the view. */
    const val RENDER_MODE_FIT = 2

    @JvmStatic
    fun isEnabled(): Boolean = true

    @JvmStatic
    fun isMultiResolutionEnabled(): Boolean = true

    @JvmStatic
    fun mapResolution(scene: StreamSpec.Scene, resolution: StreamSpec.Resolution): StreamSpec.MultiResolution = when (scene) {
        StreamSpec.Scene.SHARE_SCREEN -> StreamSpec.MultiResolution.GRID_SHARE_SCREEN
        StreamSpec.Scene.MEETING_FLOAT_VIEW, StreamSpec.Scene.GLOBAL_FLOAT_WINDOW -> StreamSpec.MultiResolution.FLOAT_WINDOW
        StreamSpec.Scene.MEETING_FULL_VIEW -> StreamSpec.MultiResolution.GRID_FULL
        StreamSpec.Scene.GALLERY_VIEW -> StreamSpec.MultiResolution.GRID_SHARE_ROW
        StreamSpec.Scene.GRID_VIEW, StreamSpec.Scene.UNKNOWN -> when (resolution) {
            StreamSpec.Resolution.LOW -> StreamSpec.MultiResolution.GRID_SHARE_ROW
            StreamSpec.Resolution.MEDIUM -> StreamSpec.MultiResolution.GRID_QUARTER
            StreamSpec.Resolution.HIGH, StreamSpec.Resolution.FULL -> StreamSpec.MultiResolution.GRID_FULL
        }
    }

    @JvmStatic
    fun getResolutionConfig(resolution: StreamSpec.MultiResolution): ResolutionConfig = ResolutionConfig(resolution.res, resolution.fps)

    /** The size to subscribe for a view: the stream's aspect fitted to the resolution's short side. */
    @JvmStatic
    @JvmOverloads
    fun calculateResolutionSubscribeSize(
        resolution: StreamSpec.MultiResolution, viewWidth: Int, viewHeight: Int, streamWidth: Int, streamHeight: Int, landscape: Boolean = false
    ): Pair<Int, Int> = calculateSubscribeSize(getResolutionConfig(resolution), viewWidth, viewHeight, streamWidth, streamHeight, landscape)

    @JvmStatic
    fun calculateSubscribeSize(
        config: ResolutionConfig?, viewWidth: Int, viewHeight: Int, streamWidth: Int, streamHeight: Int, landscape: Boolean
    ): Pair<Int, Int> {
        if (config == null || config.res <= 0 || viewWidth <= 0 || viewHeight <= 0) return Pair(0, 0)
        val sw = if (streamWidth > 0) streamWidth else viewWidth
        val sh = if (streamHeight > 0) streamHeight else viewHeight
        return if (sw >= sh) Pair(config.res * sw / sh, config.res) else Pair(config.res, config.res * sh / sw)
    }

    /** A frame whose aspect differs from the view's is fitted; one that matches fills it. */
    @JvmStatic
    fun getRenderMode(frame: VcVideoFrame?, gridView: InMeetingGridView?, speaking: Boolean, stageGrid: Boolean): Int {
        if (frame == null || gridView == null || gridView.width == 0 || gridView.height == 0) return RENDER_MODE_HIDDEN
        val frameLandscape = frame.width >= frame.height
        val viewLandscape = gridView.width >= gridView.height
        return if (frameLandscape == viewLandscape && !stageGrid) RENDER_MODE_HIDDEN else RENDER_MODE_FIT
    }
}
