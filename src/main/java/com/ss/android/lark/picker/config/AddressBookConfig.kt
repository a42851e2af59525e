package com.ss.android.lark.picker.config

/** The address book entries a picker offers, by entry flag, and whether departments can be picked. */
class AddressBookConfig {
    var departmentSelectable = false
        private set
    var departmentSelectableWhenVisible = false
        private set
    private var visibleEntries = 0

    fun setDepartmentSelectable(selectable: Boolean) {
        departmentSelectable = selectable
    }

    fun setDepartmentSelectableWhenVisible(selectable: Boolean) {
        departmentSelectableWhenVisible = selectable
    }

    fun changeEntryVisibility(entry: Int, visible: Boolean) {
        visibleEntries = if (visible) visibleEntries or entry else visibleEntries and entry.inv()
    }

    fun isEntryVisible(entry: Int): Boolean = visibleEntries and entry != 0
}
