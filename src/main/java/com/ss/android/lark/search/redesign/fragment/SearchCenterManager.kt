package com.ss.android.lark.search.redesign.fragment

import android.content.Context
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

/**
 * What a search page does for its filters: opens the pickers that choose chats and chatters,
 * loads picked chatters, and searches again when the filters change.
 */
interface SearchCenterManager : CenterManager {
    /** Loads the chatters that filters keep by id. */
    interface ChatterDataSource {
        suspend fun fetchChatterData(ids: List<String>): List<BasePickViewData>

        suspend fun loadPickViewData(ids: List<String>): List<BasePickViewData> = fetchChatterData(ids)
    }

    fun filterContext(): Context = getContext()

    /** Opens the chat picker with [chatIds] picked; the result comes back under [requestCode]. */
    fun openChatPicker(chatIds: MutableList<String>, requestCode: Int)

    /** Opens the chatter picker with [chatterIds] picked; [selected] shows them. */
    fun openChatterPicker(chatterIds: MutableList<String>, requestCode: Int, selected: List<SearchBaseInfo>)

    /** Searches again with the current filters; [filterUsable] tells whether any is set. */
    fun searchByFilter(filterUsable: Boolean)

    fun chatterDataSource(): ChatterDataSource

    val pickViewDataLoader: ChatterDataSource
        get() = chatterDataSource()
}
