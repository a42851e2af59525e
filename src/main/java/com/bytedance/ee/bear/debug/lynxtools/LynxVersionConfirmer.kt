package com.bytedance.ee.bear.debug.lynxtools

import android.app.Activity
import android.app.AlertDialog

/**
 * Asks whether the Lynx pages should load the typed template version; confirming or dismissing
 * runs the matching action once.
 */
class LynxVersionConfirmer(private val activity: Activity) {
    fun confirm(version: String, onConfirm: () -> Unit, onReject: () -> Unit) {
        var answered = false
        AlertDialog.Builder(activity)
            .setMessage("Load Lynx template version \"$version\"?")
            .setPositiveButton(android.R.string.ok) { _, _ -> answered = true; onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { if (!answered) onReject() }
            .show()
    }
}
