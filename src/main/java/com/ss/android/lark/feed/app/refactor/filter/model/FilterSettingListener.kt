package com.ss.android.lark.feed.app.refactor.filter.model

import com.ss.android.lark.feed.dto.FilterSettings

/** Takes the filter settings and the three-column setting that the filter push handler reads from the server's pushes. */
interface FilterSettingListener {
    fun onFilterSetting(filterSettings: FilterSettings)

    fun onThreeColumnSetting(feedThreeColumnSetting: FeedColumnState)
}

/** Where a change of the filter settings comes from: the server's push, or the user on this device. */
enum class UpdateSource { PUSH, LOCAL }
