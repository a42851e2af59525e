/*
 * Gives grid cells their video surfaces: every obtainSurface call asks StreamManagerGlobal for a
 * new, uncached surface and ignores the index.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget.content

import android.view.View
import com.ss.android.vc.meeting.framework.meeting.rtcstream.StreamManagerGlobal
import com.ss.android.vc.meeting.module.multi.InMeetingGridView

class StreamViewItem(gridHost: InMeetingGridView) : GridSurfaceContent(gridHost) {

    override fun obtainSurface(index: Int): View? {
        return StreamManagerGlobal.createSurfaceWithoutCache()
    }
}
