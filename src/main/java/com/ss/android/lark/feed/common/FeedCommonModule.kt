package com.ss.android.lark.feed.common

/** The feed's common module: what the feed's core asks of the app. */
object FeedCommonModule {
    private val dependency = FeedCommonDependency()

    @JvmStatic
    fun getDependency(): FeedCommonDependency = dependency
}
