package com.ss.android.lark.feed.app.refactor

import com.ss.android.lark.feed.app.refactor.controller.FeedTagHelper
import com.ss.android.lark.feed.app.refactor.controller.FilterIdResolver
import com.ss.android.lark.log.Log

/**
 * The feed's UI side of one user's start: whether the feed is set up, its first page has been
 * shown, and its coming to the foreground.
 */
class FeedUiController(private val dependency: FilterIdResolver.StatusDependency) {
    @Volatile
    var isInitialized = false
        private set

    @Volatile
    var isFirstPageShowed = false
        private set

    fun onInit() {
        isInitialized = true
    }

    fun onUnInit() {
        isInitialized = false
        isFirstPageShowed = false
    }

    fun onFirstPageShowed() {
        isFirstPageShowed = true
        Log.i(TAG, "first page of ${dependency.currentFilter()} showed")
    }

    fun onForeground() {
        Log.i(TAG, "feed in foreground, filter ${dependency.currentFilter()}")
    }

    companion object {
        private val TAG = FeedTagHelper.append("FeedUiController")
    }
}
