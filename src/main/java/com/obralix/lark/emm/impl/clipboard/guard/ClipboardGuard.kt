/*
 * Extends the core clipboard operations with content checks and text extraction;
 * LazyClipboardGuard exposes them by delegating to one of two implementations.
 */
package com.obralix.lark.emm.impl.clipboard.guard

import android.content.ClipData
import com.obralix.lark.emm.impl.clipboard.manager2.ClipboardCore

interface ClipboardGuard: ClipboardCore {
    fun isEnabled(): Boolean

    fun isProtected(data: ClipData?): Boolean

    fun isBlocked(data: ClipData?): Boolean

    fun isRestricted(data: ClipData?): Boolean

    fun getDisplayText(clipData: ClipData): CharSequence?

    fun getPlainText(clipData: ClipData): String?
}
