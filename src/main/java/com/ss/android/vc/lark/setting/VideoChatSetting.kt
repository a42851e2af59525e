/*
 * Holds four read-only flags set at construction; only smart notes must be given, and the other
 * three default to false.
 */
package com.ss.android.vc.lark.setting

/** The user's meeting settings, as the server gives them. */
class VideoChatSetting(
    private val smartNotesOpen: Boolean,
    private val primaryEnabled: Boolean = false,
    private val secondaryEnabled: Boolean = false,
    private val tertiaryEnabled: Boolean = false
) {
    fun isSmartNotesOpen(): Boolean = smartNotesOpen

    fun isPrimaryEnabled(): Boolean = primaryEnabled

    fun isSecondaryEnabled(): Boolean = secondaryEnabled

    fun isTertiaryEnabled(): Boolean = tertiaryEnabled
}
