/*
 * Toggles one type's selection on a filter, keeping the filter's selected triples in step with the
 * type's selected flag.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.redesign.filter.FilterData
import com.ss.android.lark.search.redesign.filter.typeselect.TypeSelectData

// Flips the type's selection and adds or removes its triple from the selected ones.
class ToggleTypeSelection(private val data: TypeSelectData?, private val filterData: FilterData) : (FilterData) -> Unit {
    override fun invoke(it: FilterData) {
        // A null type makes the call a no-op; the FilterData argument is never read, only the
        // captured filterData.
        data?.let { type ->
            filterData.run {
                // Only the first triple whose Int matches the type id counts; with no match the
                // list is left alone, yet the flag below still flips.
                typeTriples().find { triple -> triple.first == type.typeId() }?.let { value ->
                    if (type.isSelected()) {
                        selectedTriples().remove(value)
                    } else {
                        selectedTriples().add(value)
                    }
                }
            }
            // The flag flips after the list update, so the check above sees the old state: a
            // selected type has its triple removed and then becomes unselected.
            type.setSelected(!type.isSelected())
        }
    }
}
