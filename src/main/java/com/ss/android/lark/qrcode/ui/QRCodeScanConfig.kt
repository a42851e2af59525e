package com.ss.android.lark.qrcode.ui

import com.ss.android.lark.qrcode.QRCodeModule

/** The scanner's switches: whether several codes in one frame are told apart. */
class QRCodeScanConfig private constructor() {
    fun isMultiCodeEnabled(): Boolean =
        QRCodeModule.getDependency()?.isFeatureGatingEnable("im.scan_code.multi_code_identification") ?: false

    companion object {
        private val instance = QRCodeScanConfig()

        @JvmStatic
        fun getInstance(): QRCodeScanConfig = instance
    }
}
