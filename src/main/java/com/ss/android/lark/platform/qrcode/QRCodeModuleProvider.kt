package com.ss.android.lark.platform.qrcode

import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.qrcode.dependency.IQRCodeModuleDependency

/** The host side of the QR code module. */
class QRCodeModuleProvider {
    /** The QR code module's feature gates are the app's. */
    class QRCodeModuleDependency : IQRCodeModuleDependency {
        override fun isFeatureGatingEnable(key: String): Boolean =
            FeatureGatingModule.getFeatureGatingService().isEnable(key)
    }
}
