package com.ss.android.lark.feed

import com.ss.android.lark.feed.dependency.IFeedModuleDependency
import com.ss.android.lark.utils.ApiUtils

/** The feed module: its dependency on the app, as the app's service table serves it. */
object FeedModule {
    @JvmStatic
    fun getDependency(): IFeedModuleDependency = ApiUtils.getApi(IFeedModuleDependency::class.java)
}
