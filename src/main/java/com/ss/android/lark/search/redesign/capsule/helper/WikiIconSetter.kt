/*
 * Rebuilds a chat filter's picked wiki spaces from a list, pairing each wiki space entry with the
 * same colorful wikibook icon.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.redesign.filter.ChatFilterData2
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.searchcommon.dto.info.SearchWikiSpaceInfo

internal class WikiIconSetter constructor(
        private val pickViewDataList: List<SearchBaseInfo>
) : Function1<ChatFilterData2, Unit> {

    override fun invoke(filterData: ChatFilterData2) {
        filterData.also { filter ->
            with(filter) {
                // Picks are cleared first, so none left over from an earlier list remain.
                clearPicked()
                pickViewDataList.forEach {
                    // Entries that are not wiki spaces are ignored, so icons and infos are added
                    // in matching pairs.
                    if (it is SearchWikiSpaceInfo) {
                        pickedIcons().add(R.drawable.ud_icon_wikibook_circle_colorful)
                        pickedInfos().add(it)
                    }
                }
            }
        }
    }
}
