package com.norriren.component.universe_design.timepicker.impl.data

/**
 * What a time picker lets the user pick.
 */
enum class PickerModel {
    HOUR_MINUTE_24H,
    HOUR_MINUTE_12H
}
