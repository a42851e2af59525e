/*
 * Answers the clipboard component's copy, paste and app allow or block questions from
 * ComplianceSettings. It fetches the instance through getInstance() on every call instead of
 * holding a reference.
 */
package com.ss.android.lark.security.integrator.clipboard.impl

import com.ss.android.lark.security.compliance.infra.settings.ComplianceSettings
import com.obralix.lark.emm.impl.clipboard.dependency.SettingsSource

/**
 * 剪切板组件配置读取实现。
 * 委托 SCS ComplianceSettings。
 */
class ClipboardSettingsReader : SettingsSource {
    override fun isCopyAllowed(): Boolean {
        return ComplianceSettings.getInstance().isClipboardCopyAllowed()
    }

    override fun isPasteAllowed(): Boolean {
        return ComplianceSettings.getInstance().isClipboardPasteAllowed()
    }

    /**
     * The list comes back exactly as ComplianceSettings provides it. Nothing here merges allowed
     * and blocked apps or settles an app that appears in both.
     */
    override fun getAllowedApps(): List<String> {
        return ComplianceSettings.getInstance().getClipboardAllowedApps()
    }

    override fun getBlockedApps(): List<String> {
        return ComplianceSettings.getInstance().getClipboardBlockedApps()
    }
}
