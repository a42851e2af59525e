package com.ss.android.lark.chatbase

import com.ss.android.lark.chat.core.model.ChatDataList

/** Told by a page's data store when its items change, so a page can adjust its list. */
interface DataUpdateHook<T> {
    fun onUpdateSingleItem(updateItem: T) {}

    fun onUpdateItems(data: MutableList<T>?) {}

    /** [appendItems] were added; [dataList] is the list as loaded, with its hidden positions. */
    fun onAppendItems(appendItems: MutableList<T>, dataList: ChatDataList<T>?) {}
}
