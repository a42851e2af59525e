package com.ss.android.vc.meeting.framework.meeting.rtcstream

/** The scenes streams are subscribed for, and the resolutions they ask. */
class StreamSpec {
    enum class Scene {
        UNKNOWN, GRID_VIEW, GALLERY_VIEW, SHARE_SCREEN, MEETING_FLOAT_VIEW, MEETING_FULL_VIEW, GLOBAL_FLOAT_WINDOW
    }

    enum class Resolution {
        LOW, MEDIUM, HIGH, FULL
    }

    /** A resolution as the grid lays it out: full screen, a quarter, a row beside a share, the share. */
    enum class MultiResolution(val res: Int, val fps: Int) {
        GRID_QUARTER(360, 15),
        GRID_SHARE_ROW(180, 15),
        GRID_FULL(720, 30),
        GRID_SHARE_SCREEN(1080, 15),
        FLOAT_WINDOW(180, 15)
    }
}
