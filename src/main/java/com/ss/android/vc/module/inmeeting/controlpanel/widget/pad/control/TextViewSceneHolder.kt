/*
 * Contract for checking and switching whether a text-view scene is shown.
 */
package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.control

interface TextViewSceneHolder {
    fun isTextViewShowing(): Boolean

    fun setShowTextViewScene(show: Boolean)
}
