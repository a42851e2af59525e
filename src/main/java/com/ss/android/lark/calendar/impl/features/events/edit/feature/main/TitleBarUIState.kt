/*
 * Immutable value holding a save type and two mail-related event flags.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.main

data class TitleBarUIState(
    val saveType: SaveType,
    val isMailType: Boolean,
    val isEditMailEvent: Boolean
)
