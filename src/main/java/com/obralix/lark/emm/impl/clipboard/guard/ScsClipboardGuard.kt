/*
 * Serves as the guard that LazyClipboardGuard picks when the user-container feature gate is on.
 * Content checks need no service, so they work before the service has ever been located. Only the
 * clipboard operations resolve the service, once per instance, from the application context.
 */
package com.obralix.lark.emm.impl.clipboard.guard

import android.content.ClipData
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.utils.LarkContext
import com.obralix.lark.emm.impl.clipboard.manager2.GlobalClipboardManager
import com.obralix.lark.emm.impl.clipboard.helper.getFirstHtmlText
import com.obralix.lark.emm.impl.clipboard.helper.getFirstText
import com.obralix.lark.emm.impl.clipboard.helper.hasAnyContent
import com.obralix.lark.emm.impl.clipboard.helper.hasNonEmptyText
import com.obralix.lark.emm.impl.clipboard.helper.hasTextMimeType
import com.obralix.lark.emm.impl.clipboard.helper.isLegacyRom
import android.content.ClipDescription

/**
 * The checks and text getters use the helper functions only. Clipboard storage, listening and
 * origin lookups go to the GlobalClipboardManager service.
 */
class ScsClipboardGuard : ClipboardGuard {
    /**
     * The service is located on the first clipboard operation, not at construction, so creating
     * the guard neither calls DependencyLocator nor needs the application yet. Kotlin's default
     * lazy is synchronized, so concurrent first callers still trigger a single lookup.
     */
    private val lazyService = lazy { DependencyLocator.getService(LarkContext.getApplication(), GlobalClipboardManager::class.java) }
    private fun service() = lazyService.value

    override fun isEnabled(): Boolean {
        return isLegacyRom()
    }

    override fun isProtected(data: ClipData?): Boolean {
        return hasAnyContent(data)
    }

    override fun isBlocked(data: ClipData?): Boolean {
        return hasNonEmptyText(data)
    }

    /**
     * getSetTo, clear and getCopyFrom return whatever the service returns, with their types
     * inferred from the service's methods.
     */
    override fun getSetTo() = service().getSetTo()

    override fun clear() = service().clear()

    override fun isRestricted(data: ClipData?) = hasTextMimeType(data)

    override fun getDisplayText(clipData: ClipData) = getFirstText(clipData)

    override fun startListening() = service().startListening()

    override fun getPlainText(clipData: ClipData) = getFirstHtmlText(clipData)

    override fun stopListening() = service().stopListening()

    override fun getCopyFrom(data: ClipData?) = service().getCopyFrom(data)

    override fun getPrimaryClip(): ClipData? = service().getPrimaryClip()
    override fun setPrimaryClip(clipData: ClipData) = service().setPrimaryClip(clipData)
    override fun hasPrimaryClip(): Boolean = service().hasPrimaryClip()
    override fun getPrimaryClipDescription(): ClipDescription? = service().getPrimaryClipDescription()

    override fun setPrimaryClipSilently(clipData: ClipData) = service().setPrimaryClipSilently(clipData)
}
