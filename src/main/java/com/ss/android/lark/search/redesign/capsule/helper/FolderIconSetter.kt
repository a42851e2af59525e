/*
 * Rebuilds a filter's selected folders from a picked list, adding a folder icon and the info for
 * each space entry.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.redesign.filter.SearchFilterData
import com.ss.android.lark.searchcommon.SearchCommonModule
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.searchcommon.dto.info.SearchSpaceInfo

internal class FolderIconSetter constructor(
        private val pickViewDataList: List<SearchBaseInfo>
) : Function1<SearchFilterData, Unit> {

    override fun invoke(filterData: SearchFilterData) {
        filterData.also { filter ->
            with(filter) {
                // Clearing first makes the selection mirror the list rather than build up across
                // calls.
                clearSelected()
                pickViewDataList.forEach {
                    // Entries of other types are skipped, so icons and infos grow in matching
                    // pairs, one per space entry.
                    if (it is SearchSpaceInfo) {
                        // A null share flag counts as not shared.
                        selectedIcons().add(SearchCommonModule.dependency().getFolderIcon(it.isShareFolder ?: false))
                        selectedInfos().add(it)
                    }
                }
            }
        }
    }

}
