/*
 * Configures a picker's address book so departments can be selected, including while visible, and
 * switches three entries visible.
 */
package com.ss.android.lark.forwardv3.plugins

import com.ss.android.lark.picker.config.AddressBookConfig

val AddressBookConfigAction: (AddressBookConfig) -> Unit = {
    it.setDepartmentSelectable(true)
    it.setDepartmentSelectableWhenVisible(true)
    it.changeEntryVisibility(2048, true)
    it.changeEntryVisibility(64, true)
    it.changeEntryVisibility(16, true)
}
