/*
 * Flips one doc type item between selected and unselected, and keeps the filter's doc-type set in
 * step with the item's flag.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.lark.pb.basic.v1.Doc
import com.ss.android.lark.search.redesign.filter.DocTypeFilterConsumer
import com.ss.android.lark.search.redesign.filter.typeselect.TypeSelectData

internal class DocTypeToggle constructor(
        private val data: TypeSelectData,
        private val filterData: DocTypeFilterConsumer
) : Function1<DocTypeFilterConsumer, Unit> {

    // Adds or removes the item's doc type on the captured filter data, then flips the item's selection.
    override fun invoke(consumer: DocTypeFilterConsumer) {
        with(filterData) {
            // The old flag is read once, before anything changes, so the set update and the flip
            // both use it. For example, true removes the type and then sets the flag to false.
            val selected = data.isSelected
            if (selected) {
                // The item's id is mapped to a doc type with Doc.Type.fromValue, both here and
                // when the type is added.
                docTypes().remove(Doc.Type.fromValue(data.id))
            } else {
                docTypes().add(Doc.Type.fromValue(data.id))
            }
            with(data) {
                isSelected = !selected
            }
        }
    }
}
