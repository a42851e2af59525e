package com.norriren.component.universe_design.timepicker.impl.base

/**
 * Told of the item that a wheel comes to rest on.
 */
interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
