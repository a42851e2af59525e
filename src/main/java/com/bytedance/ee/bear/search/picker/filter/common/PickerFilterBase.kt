package com.bytedance.ee.bear.search.picker.filter.common

import com.bytedance.ee.bear.search.picker.filter.FilterDataHolder
import com.ss.android.lark.picker.config.PickerConfig
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

/** A picker's filter, built from its filter panel's holder, that writes its conditions into the picker's config. */
abstract class PickerFilterBase(protected val dataHolder: FilterDataHolder) {
    abstract fun isEmptyFilter(): Boolean

    abstract fun applyConfig(config: PickerConfig)

    protected fun getChatIds(chats: List<SearchBaseInfo>): Set<String> = chats.mapNotNull { it.id }.toSet()
}
