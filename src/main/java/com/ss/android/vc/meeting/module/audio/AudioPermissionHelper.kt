package com.ss.android.vc.meeting.module.audio

import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ToastUtils

/** What the meeting does when the user refuses the Bluetooth permission. */
object AudioPermissionHelper {
    @JvmStatic
    fun onBluetoothPermissionDenied() {
        ToastUtils.showToast(R.string.View_G_BluetoothPermissionDenied)
    }
}
