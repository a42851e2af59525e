/*
 * Clears the held FilterData's selected triples, then flips the selection of the held type, so a
 * type that becomes selected ends up as the only selected triple.
 */
package com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter

import com.ss.android.lark.search.redesign.filter.FilterData
import com.ss.android.lark.search.redesign.filter.typeselect.TypeSelectData

internal class ResetAndToggle(
    private val filterData: FilterData,
    private val typeData: TypeSelectData?,
) : (FilterData) -> Unit {

    override fun invoke(filterData: FilterData) {
        this.filterData.selectedTriples().clear()
        // 切换状态
        typeData?.let { typeSelect ->
            val data = this.filterData
            // The triple whose first value equals the type id is the one toggled; with no match,
            // only the isSelected flag flips.
            val matched = data.typeTriples().find { it.first == typeSelect.typeId() }
            matched?.let { triple ->
                if (typeSelect.isSelected.not()) {
                    data.selectedTriples().add(triple)
                } else {
                    data.selectedTriples().remove(triple)
                }
            }
            typeSelect.isSelected = typeSelect.isSelected.not()
        }
    }
}
