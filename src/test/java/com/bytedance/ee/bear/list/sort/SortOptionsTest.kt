/*
 * Checks the sort options of the recent list and the shared-folder list directly, with no activity
 * or SDK. Each option is flattened into a list of its fields, so a whole option set compares in
 * one assertion. Recent offers update, creation and open time; its lite variant keeps only the
 * first of these. The shared-folder provider offers title, update, creation and shared time.
 */
package com.bytedance.ee.bear.list.sort

import com.bytedance.ee.bear.list.context.ListContext
import com.bytedance.ee.bear.list.recent.RecentSortOptions
import com.bytedance.ee.bear.list.recent.RecentSortOptionsLite
import com.bytedance.ee.bear.list.share.ShareFolderSortProvider
import com.ss.android.lark.jxlh.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** No first-commit line asks for the lists' sort options: run directly. */
class SortOptionsTest {
    @Test
    fun theRecentAndSharedFolderListsOfferTheirSorts() {
        // Each entry is title resource, rank, reported sort key and hint resource; only update
        // time carries a hint, the WIKI filter's resource, and the others have 0.
        val recent = RecentSortOptions().getSortOptions(ListContext()).map { listOf(it.resId, it.rank, it.reportSort, it.hintResId) }
        assertEquals(listOf(listOf(R.string.Doc_List_SortByUpdateTime, 1, "edit_time", FilterType.WIKI.resId),
            listOf(R.string.Doc_List_SortByCreationTime, 2, "create_time", 0), listOf(R.string.Doc_List_SortByOpenTime, 0, "open_time", 0)), recent)
        // take(1) keeps only the update-time option, which is everything the lite variant must
        // return.
        assertEquals(recent.take(1), RecentSortOptionsLite().getSortOptions(ListContext()).map { listOf(it.resId, it.rank, it.reportSort, it.hintResId) })

        // Shared-folder items carry title resource, rank and an ascending flag; only the title
        // sort is ascending.
        val shared = ShareFolderSortProvider().getSortItems(ListContext()).map { listOf(it.titleRes, it.rank, it.asc) }
        assertEquals(listOf(listOf(R.string.Doc_List_SortByTitle, 3, true), listOf(R.string.Doc_List_SortByUpdateTime, 1, false),
            listOf(R.string.Doc_List_SortByCreationTime, 2, false), listOf(R.string.LarkCCM_NewCM_SharedTime_Menu, 4, false)), shared)
    }
}
