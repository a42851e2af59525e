package com.bytedance.ee.android.file.picker.lib.tracker

import com.ss.android.lark.log.Log

/**
 * Records what the user does with the system file picker: opened, confirmed, cancelled.
 */
class PickerTracker private constructor() {

    fun trackOpen() = track("open")

    fun trackConfirm() = track("confirm")

    fun trackCancel() = track("cancel")

    private fun track(action: String) {
        Log.i("PickerTracker", "system picker $action")
    }

    companion object {
        val instance: PickerTracker by lazy { PickerTracker() }
    }
}
