/*
 * Flips one type's selection in the held FilterData and keeps the other selected triples, making
 * the change inside the block given to a new CommonFilterConsumer's update.
 */
package com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter

import com.ss.android.lark.search.redesign.filter.FilterData
import com.ss.android.lark.search.redesign.filter.typeselect.TypeSelectData
import com.ss.android.lark.search.redesign.fragment.common.filter.CommonFilterConsumer

internal class ToggleTypeSelectionLambda(
    private val filterData: FilterData,
    private val typeData: TypeSelectData?,
) : (FilterData) -> Unit {

    override fun invoke(filterData: FilterData) {
        val consumer = CommonFilterConsumer()
        // 切换状态
        val data = this.filterData
        consumer.update(data) {
            typeData?.let { typeSelect ->
                val matched = data.typeTriples().find { it.first == typeSelect.typeId() }
                matched?.let { triple ->
                    if (typeSelect.isSelected) {
                        data.selectedTriples().remove(triple)
                    } else {
                        data.selectedTriples().add(triple)
                    }
                }
                typeSelect.isSelected = typeSelect.isSelected.not()
            }
        }
    }
}
