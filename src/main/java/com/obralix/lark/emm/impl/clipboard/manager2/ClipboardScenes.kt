/*
 * Extends ClipboardCore with scene selection, primary-clip listener registration and translation
 * of a raw audit authority result into a permission code.
 */
package com.obralix.lark.emm.impl.clipboard.manager2

import android.content.ClipboardManager
import com.obralix.lark.emm.impl.clipboard.SCClipboardScene

interface ClipboardScenes : ClipboardCore {
    fun queryAuditPermission(auditPermission: Int): Int
    fun setScene(scene: SCClipboardScene?)
    fun addPrimaryClipListener(listener: ClipboardManager.OnPrimaryClipChangedListener?)
    fun removePrimaryClipListener(listener: ClipboardManager.OnPrimaryClipChangedListener?)
}
