/*
 * Fills a FilterDataHolder with picks of every kind and checks the clauses that DocSearchFilter
 * writes into a PickerConfig. The same clause map goes to both the searcher and the default
 * recommendation puller. When the created-by-me switch is on, the holder's own user id "u1"
 * replaces the picked owner in creator_ids.
 */
package com.bytedance.ee.bear.search.picker

import com.bytedance.ee.bear.search.picker.filter.DocSearchFilter
import com.bytedance.ee.bear.search.picker.filter.FilterDataHolder
import com.bytedance.lark.pb.basic.v1.Doc
import com.ss.android.lark.picker.config.PickerConfig
import com.ss.android.lark.searchcommon.dto.info.SearchChatInfo
import com.ss.android.lark.searchcommon.dto.info.SearchChatterInfo
import com.ss.android.lark.searchcommon.dto.info.SearchSpaceInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The document picker's filter: the panel's picks become the search's and the recommendations' conditions. */
class DocSearchFilterJobTest {
    private fun holder(selfOnly: Boolean) = FilterDataHolder("u1").apply {
        ownerSelfFilter().setChecked(selfOnly)
        typeFilter().select(Doc.Type.DOCX.value)
        // The second type pick, 99, is absent from the expected doc_types, which holds only DOCX.
        typeFilter().select(99)
        ownerFilter().select(SearchChatterInfo().apply { id = "u2" })
        chatFilter().select(SearchChatInfo().apply { id = "c1" })
        spaceFilter().select(SearchSpaceInfo().apply { id = "f1" })
    }

    @Test
    fun thePanelsPicksBecomeTheDocConditionsAndCreatedByMeTakesTheOwnersPlace() {
        val config = PickerConfig()
        DocSearchFilter(holder(selfOnly = false)).applyConfig(config)
        val expected = mapOf("creator_ids" to setOf("u2"), "chat_ids" to setOf("c1"), "folder_tokens" to setOf("f1"),
            "doc_types" to setOf(Doc.Type.DOCX))
        // Applying the filter enables the doc searcher.
        assertTrue(config.searcher.doc!!.enabled)
        assertEquals(expected, config.searcher.doc!!.filters.single().clauses)
        assertEquals(expected, config.recommendList.defaultPuller.doc!!.filters.single().clauses)

        val mine = PickerConfig()
        DocSearchFilter(holder(selfOnly = true)).applyConfig(mine)
        // With the switch on, "u1" appears in creator_ids instead of the picked owner "u2".
        assertEquals(setOf("u1"), mine.searcher.doc!!.filters.single().clauses["creator_ids"])

        // nothing picked: no filter, and the conditions set no limit
        val none = DocSearchFilter(FilterDataHolder("u1"))
        // A holder with no picks counts as an empty filter, yet applying it still writes one
        // filter, with no clauses.
        assertTrue(none.isEmptyFilter())
        val open = PickerConfig()
        none.applyConfig(open)
        assertEquals(emptyMap<String, Set<Any>>(), open.searcher.doc!!.filters.single().clauses)
        // The created-by-me switch alone is enough to make the filter non-empty.
        assertFalse(DocSearchFilter(FilterDataHolder("u1").apply { ownerSelfFilter().setChecked(true) }).isEmptyFilter())
    }
}
