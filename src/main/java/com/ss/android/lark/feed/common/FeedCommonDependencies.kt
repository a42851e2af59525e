package com.ss.android.lark.feed.common

import com.ss.android.lark.feed.FeedModule
import com.ss.android.lark.feed.dependency.IFeedModuleDependency

/** The feed module's dependency, for the feed's common card parts. */
object FeedCommonDependencies {
    @JvmStatic
    fun get(): IFeedModuleDependency = FeedModule.getDependency()

    @JvmStatic
    fun getFeedDependency(): IFeedModuleDependency = get()

    @JvmStatic
    fun getDependency(): IFeedModuleDependency = get()

    /** What the feed's core asks of the app (the common module's dependency). */
    @JvmStatic
    fun getInstance(): FeedCommonDependency = FeedCommonModule.getDependency()
}
