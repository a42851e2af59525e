/*
 * Implements the guard through static calls alone: content checks and text extraction go to
 * ClipDataUtils, while clipboard storage, listening state and origin lookups go to
 * SCClipboardManager. The class holds no state of its own, so any two instances behave the same.
 * LazyClipboardGuard picks it when the user-container gate is off.
 */
package com.obralix.lark.emm.impl.clipboard.guard

import android.content.ClipData
import android.content.ClipDescription
import com.obralix.lark.emm.impl.clipboard.SCClipboardManager
import com.obralix.lark.emm.impl.clipboard.helper.ClipDataUtils

@Deprecated("no need for user scope")
class LegacyClipboardGuard : ClipboardGuard {

    override fun isEnabled(): Boolean {
        return ClipDataUtils.isRomSupported()
    }

    override fun isProtected(data: ClipData?): Boolean {
        return ClipDataUtils.hasClipContent(data)
    }

    override fun isBlocked(data: ClipData?): Boolean {
        return ClipDataUtils.hasTextContent(data)
    }

    /**
     * The return type is inferred from resolveSetTo and must match the Int that ClipboardCore
     * declares for getSetTo.
     */
    override fun getSetTo() = SCClipboardManager.resolveSetTo()

    override fun clear() {
        SCClipboardManager.clearSavedSystemClip()
    }

    override fun isRestricted(data: ClipData?): Boolean {
        return ClipDataUtils.hasTextOrHtmlMime(data)
    }

    override fun getDisplayText(clipData: ClipData): CharSequence? = ClipDataUtils.getFirstText(clipData)

    /**
     * Here, starting to listen clears the manager's scene and stopping syncs the system clip; no
     * listener is registered or removed in this class.
     */
    override fun startListening() {
        SCClipboardManager.clearScene()
    }

    override fun getPlainText(clipData: ClipData): String? {
        return ClipDataUtils.getFirstHtmlText(clipData)
    }

    override fun stopListening() {
        SCClipboardManager.syncSystemClip()
    }

    override fun getCopyFrom(data: ClipData?): Int {
        return SCClipboardManager.resolveCopyFrom(data)
    }

    override fun getPrimaryClip(): ClipData? {
        return SCClipboardManager.getInnerClipData()
    }

    override fun setPrimaryClip(clipData: ClipData) {
        SCClipboardManager.saveClipDataToInner(clipData)
    }

    override fun hasPrimaryClip(): Boolean {
        return SCClipboardManager.hasInnerClip()
    }

    override fun getPrimaryClipDescription(): ClipDescription? {
        return SCClipboardManager.getInnerClipDescription()
    }

    override fun setPrimaryClipSilently(clipData: ClipData) {
        SCClipboardManager.maySaveSystemClip(clipData)
    }
}
