package com.bytedance.ee.bear.bitable.panel

/** Told of a panel item's clicks and of edits to its text, by the item's id. */
interface ItemCallback {
    fun onItemClick(id: String)

    fun onItemTextChanged(id: String, s: CharSequence)
}
