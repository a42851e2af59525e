/*
 * Holds the two sketch states behind ISketchControl: the UI type, which starts hidden, and whether
 * sketching is on, which starts false. Both are volatile plain fields set independently, so
 * nothing here keeps them in step with each other.
 */
package com.ss.android.vc.meeting.module.sketch

import com.ss.android.vc.meeting.module.sketch.SketchUiType
import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class SketchControl(meetingService: MeetingService, controlFacade: SketchControlFacade) :
    MeetingControl<IControlListener, SketchControlFacade>(meetingService, controlFacade), ISketchControl {
    @Volatile
    private var sketchUiType = SketchUiType.HIDDEN_SKETCH_UI_TYPE
    @Volatile
    private var inSketch = false

    override fun getSketchUiType(): SketchUiType = sketchUiType

    fun setSketchUiType(type: SketchUiType) {
        sketchUiType = type
    }

    override fun isInSketch(): Boolean = inSketch

    fun setInSketch(inSketch: Boolean) {
        this.inSketch = inSketch
    }
}
