package com.bytedance.ee.bear.bitable.common.widgets.item

import android.view.View

/**
 * Told of a bitable widget's text changes, clicks and search text; each does nothing unless
 * overridden.
 */
interface SearchCallback {
    fun onTextChanged(s: CharSequence) {
    }

    fun onClick(view: View) {
    }

    fun onSearchTextChanged(s: CharSequence) {
    }
}
