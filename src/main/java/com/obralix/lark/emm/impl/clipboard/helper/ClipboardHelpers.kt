package com.obralix.lark.emm.impl.clipboard.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import com.norriren.framework.utils.RomUtils
import com.obralix.lark.emm.impl.clipboard.guard2.ClipboardGuard
import java.util.concurrent.ConcurrentHashMap

/** The helpers of ClipDataUtilsKt.kt as an object, the form its Kotlin callers use. */
object ClipDataUtilsKt {
    /** The feature gates read once per process. */
    @JvmStatic
    fun getFgCache(): ConcurrentHashMap<String, Boolean> = clipDataCache

    @JvmStatic
    fun isLegacyRom(): Boolean = RomUtils.isVendorRom() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R

    @JvmStatic
    fun isClipboardEnabled(): Boolean = isClipboardEnabled
}

/** The legacy clip checks, on the legacy guard. */
@Suppress("DEPRECATION")
object ClipDataUtils {
    @JvmStatic
    fun isRomSupported(): Boolean = ClipboardGuard.isRomSupported

    @JvmStatic
    fun hasClipContent(data: ClipData?): Boolean = ClipboardGuard.hasClipContent(data)

    @JvmStatic
    fun hasTextContent(data: ClipData?): Boolean = ClipboardGuard.hasTextContent(data)

    @JvmStatic
    fun hasTextOrHtmlMime(data: ClipData?): Boolean = ClipboardGuard.hasTextOrHtmlMime(data)

    @JvmStatic
    fun getFirstText(data: ClipData?): CharSequence = ClipboardGuard.getFirstText(data)

    @JvmStatic
    fun getFirstHtmlText(data: ClipData?): String = ClipboardGuard.getFirstHtmlText(data)
}

/** Tells the apps watching the clipboard that it changed. */
object ClipboardReporter {
    @JvmStatic
    fun forceReportClipChanged(clipboardManager: ClipboardManager) =
        com.obralix.lark.emm.impl.clipboard.helper.forceReportClipChanged(clipboardManager)
}

/** The feature gates read once per process. */
val cache: ConcurrentHashMap<String, Boolean>
    get() = clipDataCache
