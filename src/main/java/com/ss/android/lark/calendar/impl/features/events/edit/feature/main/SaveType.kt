package com.ss.android.lark.calendar.impl.features.events.edit.feature.main

/**
 * What the editor's title-bar button does with the event.
 */
enum class SaveType {
    SAVE,
    SEND
}
