/*
 * Passes base-frame recalculation callbacks from an RTC surface to a definition label, which is
 * laid out again against the grid view's current surface, size and render info. Both the grid view
 * and the label are held only through weak references, so the callback does not keep them alive.
 * Rect updates are ignored.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget.content.render

import android.graphics.RectF
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.irtc.RtcSurfaceCallback
import com.ss.android.vc.meeting.module.definitionlabel.DefinitionLabel
import com.ss.android.vc.meeting.module.multi.InMeetingGridView
import java.lang.ref.WeakReference

class WeakBaseFrameListener(gridView: InMeetingGridView, definitionLabel: DefinitionLabel) : RtcSurfaceCallback {
    private val gridViewRef: WeakReference<InMeetingGridView?>
    private val labelRef: WeakReference<DefinitionLabel?>
    override fun onRectUpdate(rect: RectF?) {}
    override fun onBaseFrameRecal() {
        VCLogHelper.logInfoFiltered("WeakRtcRecalBaseFrameListener", "[onBaseFrameRecal]", "")
        val definitionLabel: DefinitionLabel? = labelRef.get()
        // Each value is read again from the weak reference; if the grid view has been collected,
        // the label gets null for the surface, width, height and render info.
        definitionLabel?.updateLayout(gridViewRef.get()?.mSurface, gridViewRef.get()?.width, gridViewRef.get()?.height, gridViewRef.get()?.renderInfo)
    }

    init {
        gridViewRef = WeakReference(gridView)
        labelRef = WeakReference(definitionLabel)
    }

    companion object
}
