package com.ss.android.lark.imageqrcode

import android.app.Activity
import android.app.AlertDialog
import com.ss.android.lark.qrcode.ui.QRCodeScanActivity

/**
 * Shows the codes found in a picture so the user picks one: a list of their texts over the
 * activity; a pick on the scan page is its result. Nothing is shown while no code was found.
 */
object ActivityCenter {
    @JvmStatic
    fun show(activity: Activity, param: QRCodeShowParam) {
        val contents = param.contentInfoList.mapNotNull { it.content }
        if (contents.isEmpty() || activity.isFinishing) {
            return
        }
        AlertDialog.Builder(activity)
            .setItems(contents.toTypedArray()) { _, which ->
                (activity as? QRCodeScanActivity)?.deliver(contents[which])
            }
            .show()
    }
}
