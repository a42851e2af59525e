package com.ss.android.vc.meeting.module.subtitle.realtime

import android.app.Activity
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.module.subtitle.setting.SubtitleSettingDialogFactory
import com.ss.android.vc.statistics.event.EventRepo

/** The bottom bar's subtitle entry: opens the subtitle settings, and closes them. */
class RealtimeSubtitleControl(private val callback: Callback?, private val eventRepo: EventRepo?) {
    /** The bar that holds the entry. */
    interface Callback

    private var settingsDialog: BaseDialog2? = null

    fun showSettings(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        close()
        settingsDialog = SubtitleSettingDialogFactory.create(activity, null)
        lastActivity = activity
        settingsDialog?.show()
    }

    private var lastActivity: Activity? = null

    fun isShowing(): Boolean = settingsDialog?.isShowing() == true

    fun close() {
        settingsDialog?.dismiss()
        settingsDialog = null
    }

    /** The settings are laid out again for the new orientation: reopened if they showed. */
    fun onOrientation(isLandscape: Boolean, isRotate: Boolean) {
        val dialog = settingsDialog ?: return
        if (isRotate && dialog.isShowing()) {
            val activity = lastActivity
            close()
            showSettings(activity)
        }
    }
}
