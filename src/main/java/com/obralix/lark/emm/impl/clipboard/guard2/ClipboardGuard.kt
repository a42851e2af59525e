/*
 * Decides whether copying clipboard content out of the app is blocked for the current user, and
 * offers helpers that inspect a ClipData for text, HTML, intents or URIs. isCopyBlocked builds on
 * isAuditBlocked. isAuditBlocked asks AuditManager for a fresh result and passes it through
 * applyAuditPermission, which reconciles it with the last result stored per user in
 * ClipboardStorage. When that result newly becomes 1, ClipboardTips.resetTipsMark is called so the
 * copy tips can show again.
 */
package com.obralix.lark.emm.impl.clipboard.guard2

import android.content.ClipData
import android.content.ClipDescription
import android.os.Build
import com.norriren.framework.utils.RomUtils
import com.ss.android.lark.audit.AuditManager
import com.obralix.lark.emm.impl.ClipboardManagerProvider
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder

@Deprecated("no need for user scope")
internal object ClipboardGuard {

    /**
     * Both conditions must hold: the ROM check must pass and the API level must be 30 (Android 11)
     * or lower.
     */
    val isRomSupported: Boolean
        get() {
            return RomUtils.isTargetRom() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R
        }

    /**
     * The checks run in order and each early exit returns false, meaning not blocked. A skip flag,
     * a logged-out user or an uninitialised AuditManager all stop the check before storage is read
     * or written.
     */
    val isAuditBlocked: Boolean
        get() {
            if (ScsConfigHolder.getEmmHelper().shouldSkipAudit()) return false
            if (!isLoggedIn) {
                ScsConfigHolder.getScsLogger().info(
                    "SCClipboardManager",
                    "user not login"
                )
                return false
            }
            if (!AuditManager.isInit()) {
                ScsConfigHolder.getScsLogger().info(
                    "SCClipboardManager",
                    "AuditManager not init"
                )
                return false
            }
            // audit authority checked for clipboard copy
            val auditPermission =
                AuditManager.getInstance().checkAuthority(21)
            ScsConfigHolder.getScsLogger().info(
                "SCClipboardManager",
                "auditPermission: $auditPermission"
            )
            // 1 means copying out is blocked
            return applyAuditPermission(auditPermission) == 1
        }
    /**
     * Blocking needs both an audit block and a setting that disallows copying; when the audit does
     * not block, the setting is never read.
     */
    val isCopyBlocked: Boolean
        get() {
            if (!isAuditBlocked) return false
            return !ScsConfigHolder.getSetting().isCopyAllowed()
        }

    /**
     * A result of 4 returns the stored value and writes nothing. Any other result is stored when
     * it differs from the stored value, then returned. Example: stored 0 and result 1 resets the
     * tips, stores 1 and returns 1, so isAuditBlocked is true.
     */
    private fun applyAuditPermission(permission: Int): Int {
        val intent = permission
        val auditPermission = loadAuditPermission()
        // result 4 falls back to the stored permission
        if (intent == 4) {
            return auditPermission
        }
        val userId = userId!!
        val repo = ClipboardStorage.getStorage()
        val key = ClipboardStorage.KEY_AUDIT_PERMISSION + userId
        // Only a change into 1 from some other stored value clears the tip marks; repeated results
        // of 1 leave them alone.
        if (intent == 1 && auditPermission != 1) {
            ClipboardTips.resetTipsMark()
        }
        if (auditPermission != intent) {
            repo.putInt(key, intent)
        }
        return intent
    }

    /**
     * The key is the prefix plus the user id, and 0 is returned when the user has nothing stored.
     */
    private fun loadAuditPermission(): Int {
        val userId = userId!!
        val repo = ClipboardStorage.getStorage()
        val key = ClipboardStorage.KEY_AUDIT_PERMISSION + userId
        return repo.getInt(
            key,
            0
        )
    }

    /**
     * A null clip, a missing description or a clip with neither a plain-text nor an HTML MIME type
     * gives false. Otherwise at least one item must hold non-empty text or HTML.
     */
    fun hasTextContent(clip: ClipData?): Boolean {
        if (clip == null) return false
        if (clip.description?.hasMimeType("text/plain") != true &&
            clip.description?.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) != true
        ) {
            return false
        }
        return getFirstText(clip).isNotEmpty() || getFirstHtmlText(clip).isNotEmpty()
    }

    /**
     * Runs the same MIME test as hasTextContent but never looks at the items.
     */
    fun hasTextOrHtmlMime(clip: ClipData?): Boolean {
        if (clip == null) return false
        if (clip.description?.hasMimeType("text/plain") != true &&
            clip.description?.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) != true
        ) {
            return false
        }
        return true
    }

    /**
     * Items are scanned in order, and the first one with non-empty text, non-empty HTML, an intent
     * or a URI makes the result true.
     */
    fun hasClipContent(clip: ClipData?): Boolean {
        if (clip == null || clip.itemCount == 0) return false
        val itemCount = clip.itemCount
        for (i in 0 until itemCount) {
            val item = clip.getItemAt(i)
            if (!item.text.isNullOrEmpty()) {
                return true
            }
            if (!item.htmlText.isNullOrEmpty()) {
                return true
            }
            if (item.intent != null) {
                return true
            }
            if (item.uri != null) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the first non-empty text in item order, or "" when there is none; for example, items
     * with text "" and "abc" give "abc".
     */
    fun getFirstText(clip: ClipData?): CharSequence {
        if (clip != null && clip.itemCount != 0) {
            val itemCount: Int = clip.itemCount
            for (i in 0 until itemCount) {
                val item = clip.getItemAt(i)
                val text = item.text
                if (!text.isNullOrEmpty()) {
                    return text
                }
            }
        }
        return ""
    }

    /**
     * Works like getFirstText but reads htmlText, and gives "" when no item has HTML.
     */
    fun getFirstHtmlText(clip: ClipData?): String {
        if (clip != null && clip.itemCount != 0) {
            val itemCount: Int = clip.itemCount
            for (i in 0 until itemCount) {
                val item = clip.getItemAt(i)
                val text = item.htmlText
                if (!text.isNullOrEmpty()) {
                    return text
                }
            }
        }
        return ""
    }

    /**
     * Read from the scope provider on every access, so the storage keys built from it follow
     * whichever user is current.
     */
    val userId: String
        get() = ClipboardManagerProvider.getDependency().getScopeProvider().getUserScope().userId
    val isLoggedIn: Boolean
        get() = ClipboardManagerProvider.getDependency().getScopeProvider().getUserScope().isLoggedIn
}
