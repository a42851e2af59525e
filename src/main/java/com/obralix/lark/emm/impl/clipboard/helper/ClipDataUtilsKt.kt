package com.obralix.lark.emm.impl.clipboard.helper

import android.content.ClipData
import android.content.ClipDescription
import android.os.Build
import com.norriren.framework.utils.RomUtils
import com.obralix.lark.emm.impl.ClipboardSettings
import com.obralix.lark.emm.impl.EmmManager
import java.util.concurrent.ConcurrentHashMap

// Package-level clipboard utility functions.

/** Process-wide map of boolean flags, keyed by string. */
val clipDataCache: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

/** Returns the current user's id from the EMM account dependency. */
fun getCurrentUserId(): String =
    EmmManager.getInstance().dependency.accountService.getUserId()

/**
 * True on ROMs matched by [RomUtils.isVendorRom] running API level 30 or lower.
 */
val isLegacyRom: Boolean
    get() = RomUtils.isVendorRom() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R

/**
 * False when the clip or its description is null. Only the declared MIME types are checked, not
 * whether any item holds text.
 */
fun hasTextMimeType(data: ClipData?): Boolean =
    data?.description?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true
    || data?.description?.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) == true

/**
 * Returns the first non-empty plain-text CharSequence from [getItemAt].getText(),
 * or `""` if none found.
 */
fun getFirstText(data: ClipData?): CharSequence {
    // A null or item-less clip gives "" rather than null, so callers can test isNotEmpty directly.
    if (data == null || data.itemCount == 0) return ""
    for (i in 0 until data.itemCount) {
        val t = data.getItemAt(i).text
        // Items with null or empty text are skipped, so a later item can still supply the result.
        if (!t.isNullOrEmpty()) return t
    }
    return ""
}

/**
 * Returns the first non-empty HTML text string from [getItemAt].htmlText,
 * or `""` if none found.
 */
fun getFirstHtmlText(data: ClipData?): String {
    if (data == null || data.itemCount == 0) return ""
    for (i in 0 until data.itemCount) {
        val item = data.getItemAt(i)
        val t = item.htmlText
        // Works like getFirstText, so an item holding only plain text is skipped here.
        if (!t.isNullOrEmpty()) return t
    }
    return ""
}

/**
 * Checks whether the ClipData contains any meaningful content:
 * non-empty plain text, HTML text, Intent, or URI.
 * Returns true as soon as any field is non-empty.
 */
fun hasAnyContent(data: ClipData?): Boolean {
    if (data == null || data.itemCount == 0) return false
    for (i in 0 until data.itemCount) {
        val item = data.getItemAt(i)
        // Empty strings count as no content, but any non-null intent or URI makes the clip count.
        if (item.text.isNullOrEmpty().not()) return true
        if (item.htmlText.isNullOrEmpty().not()) return true
        if (item.intent != null) return true
        if (item.uri != null) return true
    }
    return false
}

/**
 * Returns true if the ClipData has a plain or HTML text MIME type and
 * contains non-empty plain or HTML text.
 */
fun hasNonEmptyText(data: ClipData?): Boolean {
    if (data == null) return false
    val hasMimeType = data.description?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true
            || data.description?.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) == true
    // The MIME check comes first, so a clip holding text without a text MIME type still reports
    // false.
    if (!hasMimeType) return false
    // Plain text and HTML are searched separately, so either kind found in any item is enough.
    return getFirstText(data).isNotEmpty() || getFirstHtmlText(data).isNotEmpty()
}

/**
 * Whether the clipboard feature is enabled.
 */
val isClipboardEnabled: Boolean
    get() = ClipboardSettings.getInstance().isEnabled()
