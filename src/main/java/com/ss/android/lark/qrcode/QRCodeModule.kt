package com.ss.android.lark.qrcode

import com.bytedance.i18n.claymore.ClaymoreServiceLoader
import com.ss.android.lark.qrcode.dependency.IQRCodeModuleDependency

/** The QR code module: its host dependency, through the service loader. */
object QRCodeModule {
    @JvmStatic
    fun getDependency(): IQRCodeModuleDependency? =
        ClaymoreServiceLoader.loadFirstOrNull(IQRCodeModuleDependency::class.java)
}
