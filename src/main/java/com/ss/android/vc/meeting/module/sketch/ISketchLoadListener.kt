package com.ss.android.vc.meeting.module.sketch

/** Hears how the sketch (annotation) layer over a shared screen loads, shows and closes. */
interface ISketchLoadListener {
    fun onSketchLoadBegin()

    fun onSketchLoadFinished()

    fun onSketchLoadFailed()

    fun onSketchLoadCanceled()

    fun onSketchViewVisibleChange(isVisible: Boolean)

    fun onSketchClosed()
}
