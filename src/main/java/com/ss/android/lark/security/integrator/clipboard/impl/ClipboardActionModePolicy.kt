package com.ss.android.lark.security.integrator.clipboard.impl

import com.obralix.lark.emm.impl.ClipboardProvider
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder
import com.obralix.lark.emm.impl.clipboard.guard2.PasteProtectGate
import com.obralix.lark.emm.impl.clipboard.helper.ActionModeHelper

/**
 * The clipboard protection as the selection menus and the intents out of the app apply it: on
 * while paste protection is on or the clipboard hook denies copying, and then nothing is pasted
 * into other apps (the admin's app lists name which; an empty allow list names none). Each call
 * reads the protection as it is now.
 */
class ClipboardActionModePolicy : ActionModeHelper.Policy {
    override fun isEnabled(): Boolean = PasteProtectGate.isPasteProtectEnabled || !isCopyAllowed()

    override fun isCopyAllowed(): Boolean = ClipboardProvider.getClipboardManager().isCopyAllowed()

    override fun isPasteAllowed(): Boolean = !isEnabled()

    override fun getAllowedApps(): List<String>? = ScsConfigHolder.getSetting().getAllowedApps()?.ifEmpty { null }

    override fun getBlockedApps(): List<String>? = ScsConfigHolder.getSetting().getBlockedApps()
}
