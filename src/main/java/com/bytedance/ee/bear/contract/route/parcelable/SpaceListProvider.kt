package com.bytedance.ee.bear.contract.route.parcelable

import com.bytedance.ee.bear.wikiv2.home.api.SpaceBean
import io.reactivex.Flowable

/** The user's wiki spaces, page by page, by space type (-1: all). */
interface SpaceListProvider {
    fun refresh(type: Int): Flowable<List<SpaceBean>>

    fun hasMore(): Boolean

    fun loadMore(type: Int): Flowable<List<SpaceBean>>
}
