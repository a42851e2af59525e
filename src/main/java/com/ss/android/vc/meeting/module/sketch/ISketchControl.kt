/*
 * An MvpControl that reports the sketch UI type and whether sketching is on.
 */
package com.ss.android.vc.meeting.module.sketch

import com.ss.android.vc.meeting.module.sketch.SketchUiType
import com.ss.android.vc.mvpBase.MvpControl

interface ISketchControl : MvpControl {
    fun getSketchUiType(): SketchUiType

    fun isInSketch(): Boolean
}
