/*
 * Holds the data for one panel row, which BitablePanelGroupView turns into view state. Rows are
 * enabled and not editable by default.
 */
package com.bytedance.ee.bear.bitable.panel

import com.bytedance.ee.bear.bitable.common.widgets.group.GroupMultiItemModel
import com.bytedance.ee.util.io.NonProguard

open class BitablePanelItem : GroupMultiItemModel(), NonProguard {
    override var id: String? = null
    var enable: Boolean? = true
    var editable: Boolean? = false
    var leftText: String? = null
    var leftIcon: Icon? = null
    /**
     * The only style that cannot be null; binding uses it when leftIconStyle is null.
     */
    var leftStyle: Int = 1
    var leftIconTag: Icon? = null
    var leftIconStyle: Int? = null
    var tagText: String? = null
    var checkbox: CheckboxValue? = null
    var rightText: String? = null
    var rightStyle: Int? = null
    var rightIcon: Icon? = null
    var rightIconStyle: Int? = null
    var desc: String? = null
    var placeholder: String? = null
    override var groupId: String? = null
}
