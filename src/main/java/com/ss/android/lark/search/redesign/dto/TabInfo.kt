package com.ss.android.lark.search.redesign.dto

import com.ss.android.lark.pb.usearch.SearchActionFilter
import com.ss.android.lark.pb.usearch.SearchTab
import com.ss.android.lark.searchcommon.dto.Scene
import com.ss.android.lark.searchcommon.dto.filterinfo.CustomFilterInfo

/**
 * One tab of the search page. Two tabs are the same tab when they search the same scene (and,
 * for open-search tabs, the same app), whatever their labels.
 */
class TabInfo(
    sceneNumber: Int,
    val name: String?,
    val tabType: Int = 0,
    val appId: String? = null,
    val resultType: Int = 0,
    val customFilters: List<CustomFilterInfo> = emptyList(),
    val icon: IconInfo? = null,
    bizKey: Int = 0,
    val pageSize: Int = 0,
    val mode: Int = 0
) {
    val type: Scene.Type = Scene.Type.fromNumber(sceneNumber)

    val bizKey: SearchTab.BizKey? = SearchTab.BizKey.fromValue(bizKey)

    val highlightSelectedCapsules: MutableList<HighlightCapsuleInfo> = ArrayList()

    /** The tab's icon: a drawable of the app, or an image the server names. */
    class IconInfo(val iconResId: Int = 0, val iconUrl: String? = null)

    /** A capsule that the tab shows selected when it opens. */
    class HighlightCapsuleInfo(val searchActionFilter: SearchActionFilter?)

    override fun equals(other: Any?): Boolean {
        return other is TabInfo && other.type == type && other.appId == appId
    }

    override fun hashCode(): Int = type.hashCode() * 31 + (appId?.hashCode() ?: 0)
}
