package com.ss.android.lark.feed.app.refactor.filter.model

/**
 * Whether the feed shows its filters as a third column, and whether that was set on this device.
 */
data class FeedColumnState(private val showThreeColumn: Boolean, private val localSetting: Boolean) {
    fun isShowThreeColumn(): Boolean = showThreeColumn

    fun isLocalSetting(): Boolean = localSetting
}
