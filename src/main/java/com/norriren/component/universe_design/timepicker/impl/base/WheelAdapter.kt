package com.norriren.component.universe_design.timepicker.impl.base

/**
 * The items of a wheel. A wheel shows each item as its toString().
 */
interface WheelAdapter<T> {
    fun getItemValue(item: T): Int

    fun getItem(index: Int): T

    fun getCount(): Int
}
