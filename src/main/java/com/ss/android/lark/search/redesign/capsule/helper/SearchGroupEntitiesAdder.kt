/*
 * Callback that appends the entities of a captured ChatFilterEntities to the related entities of a
 * captured RelatedEntityFilterData. The argument is not read.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.impl.func.global.search.entity.ChatFilterEntities
import com.ss.android.lark.search.impl.func.global.search.entity.SearchContentInfo
import com.ss.android.lark.search.redesign.filter.RelatedEntityFilterData

class SearchGroupEntitiesAdder(private val group: RelatedEntityFilterData, private val info: SearchContentInfo) :
    (RelatedEntityFilterData) -> Unit {
    override fun invoke(item: RelatedEntityFilterData) {
        // addAll does not clear relatedEntities() first, so earlier entries stay. If info is not a
        // ChatFilterEntities, the cast throws.
        group.relatedEntities().addAll((info as ChatFilterEntities).entities())
    }
}
