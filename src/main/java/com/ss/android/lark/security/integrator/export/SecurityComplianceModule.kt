package com.ss.android.lark.security.integrator.export

import com.bytedance.i18n.claymore.ClaymoreServiceLoader

/** The security compliance modules' entry: their dependency on the rest of the app. */
class SecurityComplianceModule {
    companion object {
        @JvmStatic
        fun getDependency(): ISecurityComplianceModuleDependency =
            ClaymoreServiceLoader.loadFirst(ISecurityComplianceModuleDependency::class.java)
    }
}
