package com.bytedance.ee.bear.bitable.common.widgets.item

/**
 * A search callback that only takes the search text.
 */
abstract class TextChangeCallback : SearchCallback {
    abstract override fun onSearchTextChanged(s: CharSequence)
}
