/*
 * Checks the feature gating service on every access and reports whether the paste-protect gate is
 * currently enabled.
 */
package com.obralix.lark.emm.impl.clipboard.guard2

import com.ss.android.lark.featuregating.FeatureGatingModule

object PasteProtectGate {
    @JvmStatic
    val isPasteProtectEnabled: Boolean
        get() = FeatureGatingModule.getFeatureGatingService().isCurrentEnable(
            "ccm.mobile.mi_security_paste_protect"
        )
}
