/*
 * Exposes one process-wide clipboard guard whose real implementation is fixed on first access:
 * ScsClipboardGuard when the user-container feature gate is on, otherwise LegacyClipboardGuard.
 * Every ClipboardGuard call is forwarded to that instance, so the choice holds for the life of the
 * object even if the gate changes later. The nested ClipboardPolicy re-exposes a subset of these
 * calls as static methods and maps nullable text results to empty strings.
 */
package com.obralix.lark.emm.impl.clipboard.guard

import android.content.ClipData
import android.content.ClipDescription
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.obralix.lark.emm.impl.clipboard.dependency.ScsConfigHolder
import com.obralix.lark.emm.impl.clipboard.helper.cache

object LazyClipboardGuard : ClipboardGuard {
    // Chosen on first use: the user-scoped implementation when the feature gate is on; the gate value is cached.
    private val impl: ClipboardGuard by lazy {
        val enabled = cache.getOrPut("lark.scs.clipboard_manager.user_container") {
            FeatureGatingModule.getFeatureGatingService().isEnable("lark.scs.clipboard_manager.user_container")
        }
        // This is logged once per process, because a Kotlin lazy block runs again only if it
        // throws.
        ScsConfigHolder.scsLogger.info(
            "FGAction", "executeFG lark.scs.clipboard_manager.user_container, value: $enabled"
        )
        if (enabled) ScsClipboardGuard() else LegacyClipboardGuard()
    }

    /**
     * Each override only forwards to impl, so whichever one is called first triggers the gate
     * lookup and the choice of implementation.
     */
    override fun isEnabled(): Boolean = impl.isEnabled()

    override fun isProtected(data: ClipData?): Boolean = impl.isProtected(data)

    override fun getSetTo(): Int = impl.getSetTo()

    override fun isBlocked(data: ClipData?): Boolean = impl.isBlocked(data)

    override fun clear() = impl.clear()

    override fun isRestricted(data: ClipData?): Boolean = impl.isRestricted(data)

    override fun getDisplayText(clipData: ClipData): CharSequence? = impl.getDisplayText(clipData)

    override fun startListening() = impl.startListening()

    override fun getPlainText(clipData: ClipData): String? = impl.getPlainText(clipData)

    override fun stopListening() = impl.stopListening()

    override fun getCopyFrom(data: ClipData?): Int = impl.getCopyFrom(data)

    override fun getPrimaryClip(): ClipData? = impl.getPrimaryClip()

    override fun setPrimaryClip(clipData: ClipData) = impl.setPrimaryClip(clipData)

    override fun hasPrimaryClip(): Boolean = impl.hasPrimaryClip()

    override fun getPrimaryClipDescription(): ClipDescription? = impl.getPrimaryClipDescription()

    override fun setPrimaryClipSilently(clipData: ClipData) = impl.setPrimaryClipSilently(clipData)

    /** The guard itself, for its Java callers. */
    @JvmField
    val instance: LazyClipboardGuard = this

    /** The guard as the vendor clipboard hook reads it. */
    object ClipboardPolicy {
        /**
         * Each static here resolves against the enclosing object, so it reaches the same lazily
         * chosen implementation as the instance methods.
         */
        @JvmStatic
        fun isValid(clipData: ClipData?): Boolean = isProtected(clipData)

        @JvmStatic
        fun shouldGuardWrite(clipData: ClipData?): Boolean = isBlocked(clipData)

        @JvmStatic
        fun shouldGuardRead(clipData: ClipData?): Boolean = isRestricted(clipData)

        /**
         * A null text from the implementation becomes an empty string, so Java callers always get
         * a non-null value.
         */
        @JvmStatic
        fun getText(clipData: ClipData): CharSequence = getDisplayText(clipData) ?: ""

        @JvmStatic
        fun getHtmlText(clipData: ClipData): String = getPlainText(clipData) ?: ""

        @JvmStatic
        fun saveSystemClip(clipData: ClipData) = setPrimaryClipSilently(clipData)

        /**
         * A null clip is dropped here, because setPrimaryClip accepts only non-null data.
         */
        @JvmStatic
        fun saveLocalClip(clipData: ClipData?) {
            if (clipData != null) setPrimaryClip(clipData)
        }

        @JvmStatic
        fun getLocalClip(): ClipData? = getPrimaryClip()

        @JvmStatic
        fun getWriteMode(): Int = getPasteCount()

        @JvmStatic
        fun onWriteAllowed() = clear()

        @JvmStatic
        fun reset() = startListening()
    }
}
