/*
 * Holds the key prefixes for per-user clipboard records and hands out the user KV repo that
 * ClipboardGuard and ClipboardTips read and write.
 */
package com.obralix.lark.emm.impl.clipboard.guard2

import com.ss.android.lark.storage.kv.repo.KvRepo
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder

@Deprecated("no need for user scope")
object ClipboardStorage {

    const val KEY_AUDIT_PERMISSION = "emm_sc_audit_permission_"
    const val KEY_TOAST_PLAYED = "sc_clipboard_toast_played_"

    fun getStorage(): KvRepo {
        return ScsConfigHolder.getScsStorage().getUserRepo(delay = true)
    }
}
