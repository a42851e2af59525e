package com.norriren.component.card.component.checkbox

/** The "checkBoxState" of a card check box: selected, enabled, and whether it shows as required. */
data class CheckBoxState(
    val isSelected: Boolean? = null,
    val isEnabled: Boolean? = null,
    val showRequired: Boolean? = null
)
