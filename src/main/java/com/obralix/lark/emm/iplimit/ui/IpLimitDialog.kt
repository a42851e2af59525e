package com.obralix.lark.emm.iplimit.ui

import android.app.Dialog
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.lark.jxlh.R

/**
 * The notice that the tenant doesn't allow this network: it can't be dismissed, and its button
 * runs onConfirm (sign-out).
 */
class IpLimitDialog(private val onConfirm: () -> Unit) {
    private var dialog: Dialog? = null
    private var prepared = false

    /** Nothing to load ahead: the notice's texts are resources. */
    fun preload() {
        prepared = true
    }

    fun isShown(): Boolean = dialog?.isShowing == true

    fun isActive(): Boolean = prepared && isShown()

    fun show() {
        val activity = AppLifecycle.get().topActivity() ?: return
        dialog = UDDialogBuilder(activity)
            .title(R.string.Lark_Security_TenantRestriction_Title)
            .message(R.string.Lark_Security_TenantRestriction_Desc)
            .addActionButton(R.id.security_ip_limit_confirm, R.string.Lark_TerminalSecurity_Button_GotIt) { _, _ -> onConfirm() }
            .cancelable(false)
            .cancelOnTouchOutside(false)
            .autoDismiss(true)
            .show()
    }
}
