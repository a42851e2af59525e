package com.ss.android.lark.feed.app.refactor.controller

import com.ss.android.lark.feed.app.entity.FeedFilter

/** The feed's filters as the filter machine holds them. */
interface FilterStatusProvider {
    fun getFilters(): List<FeedFilter>

    fun getFilterSettingName(): String?
}

/** The feed's shortcuts as the shortcut machine holds them. */
interface ShortcutStatusProvider
