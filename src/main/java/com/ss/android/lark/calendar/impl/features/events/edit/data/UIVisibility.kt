package com.ss.android.lark.calendar.impl.features.events.edit.data

/**
 * Whether a row of the event editor is shown, and whether it can be edited.
 */
enum class UIVisibility {
    GONE,
    SHOW_EDITABLE,
    SHOW_DISABLE
}
