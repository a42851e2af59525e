package com.ss.android.lark.qrcode.dependency

/** What the QR code module needs of the host (served through ClaymoreHelper's table). */
interface IQRCodeModuleDependency {
    fun isFeatureGatingEnable(key: String): Boolean
}
