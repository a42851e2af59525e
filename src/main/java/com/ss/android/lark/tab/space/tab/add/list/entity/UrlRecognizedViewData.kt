package com.ss.android.lark.tab.space.tab.add.list.entity

import com.ss.android.lark.tab.space.tab.add.list.AddTabListViewModel

/** A link whose preview the server knows: its title and icon. */
class UrlRecognizedViewData(val urlInlineEntity: AddTabListViewModel.UrlInlineEntity) : AddTabBaseViewData<UrlRecognizedViewData>() {
    override fun getId(): String = urlInlineEntity.url

    companion object {
        @JvmStatic
        fun from(entity: AddTabListViewModel.UrlInlineEntity) = UrlRecognizedViewData(entity)
    }
}
