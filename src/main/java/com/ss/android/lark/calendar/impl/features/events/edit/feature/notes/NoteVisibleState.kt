/*
 * Immutable pair of flags for whether the notes section is shown and whether it can be edited,
 * used as a summary UI state with value equality.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.notes

import com.ss.android.lark.calendar.impl.features.events.edit.feature.summary.SummaryUIStateModel

class NoteVisibleState(val isVisible: Boolean, val isEditable: Boolean) : SummaryUIStateModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NoteVisibleState) {
            return false
        }
        if (isVisible != other.isVisible) {
            return false
        }
        if (isEditable != other.isEditable) {
            return false
        }
        return true
    }

    /**
     * Each flag maps to 0 or 1, giving values from 0 to 32; for example, visible and editable
     * gives 31 * 1 + 1 = 32. Equal states always share a hash.
     */
    override fun hashCode(): Int {
        var result = if (isVisible) 1 else 0
        result = 31 * result + (if (isEditable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "NoteVisibleState(isVisible=$isVisible, isEditable=$isEditable)"
    }
}
