package com.bytedance.ee.bear.bitable.panel

import com.bytedance.ee.util.io.NonProguard

/**
 * The check box of a panel item, as the page sends it.
 */
class CheckboxValue : NonProguard {
    /** Checked, unchecked, or null for an item without a check box. */
    var value: Boolean? = null
}
