package com.norriren.component.card.component.checkbox

/** The "props" of a card check box: the value sent on taps, whether multi-select and enabled. */
data class CheckBoxProps(
    val value: String? = null,
    val multiSelect: Boolean? = null,
    val actionEnable: Boolean? = null
)
