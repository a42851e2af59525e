/*
 * Pages a list of spaces from the network using a label cursor, and falls back to a local cache
 * when offline. refresh resets the cursor and starts over, while loadMore appends the next page.
 * Both go through fetchSpaces, which updates the shared cursor, the more-data flag and the
 * accumulated spaces list, then emits only the new page.
 */
package com.bytedance.ee.bear.wikiv2

import android.annotation.SuppressLint
import com.bytedance.ee.bear.contract.BearServices
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.contract.route.parcelable.SpaceListProvider
import com.bytedance.ee.bear.thread.BearSchedulers
import com.bytedance.ee.bear.wikiv2.home.api.GetSpacePuller
import com.bytedance.ee.bear.wikiv2.home.api.SpaceBean
import com.bytedance.ee.bear.wikiv2.home.api.SpaceCache
import com.bytedance.ee.util.collection.CollectionUtils
import io.reactivex.Flowable
import org.koin.java.KoinJavaComponent

class HomeSpaceRepository : SpaceListProvider {
    /**
     * Set to true when the last emitted list came from the cache, and back to false after any
     * network page.
     */
    var isFromCache = false
    var hasMoreData = true
    /**
     * Cursor returned with the previous page; an empty value asks for the first page.
     */
    var lastLabel = ""
    /**
     * Holds every page loaded since the last network refresh, while each emitted Flowable carries
     * only one page.
     */
    var spaces: List<SpaceBean> = ArrayList()

    @SuppressLint("CheckResult")
    private fun fetchSpaces(clear: Boolean, saveToCache: Boolean, type: Int): Flowable<List<SpaceBean>> {
        val params = GetSpacePuller.Params()
        // -1 leaves the type filter unset
        params.type = if (type == -1) null else type
        params.size = 40
        params.last_label = lastLabel
        return GetSpacePuller(KoinJavaComponent.get(NetService::class.java))
            .pull(params)
            .map { result ->
                lastLabel = result.last_label
                hasMoreData = result.has_more
                isFromCache = false
                // A refresh starts a new list, while loadMore appends to the existing one, or to
                // an empty list if spaces is not an ArrayList.
                val list: ArrayList<SpaceBean> = if (clear) {
                    ArrayList()
                } else {
                    (spaces as? ArrayList<SpaceBean>) ?: ArrayList()
                }
                // A null page from the server counts as an empty page.
                val pageSpaces: List<SpaceBean> = result.spaces ?: ArrayList()
                list.addAll(pageSpaces)
                spaces = list
                // Only refresh passes true here, so pages from loadMore are never saved to the
                // cache.
                if (saveToCache) {
                    SpaceCache.save(pageSpaces)
                }
                pageSpaces
            }
    }

    @SuppressLint("CheckResult")
    private fun loadCachedSpaces(type: Int): Flowable<List<SpaceBean>> {
        // Cached spaces are emitted without changing spaces, hasMoreData or lastLabel.
        return SpaceCache.load(type)
            .observeOn(BearSchedulers.defaultScheduler())
            .map {
                isFromCache = true
                it
            }
    }

    override fun refresh(type: Int): Flowable<List<SpaceBean>> {
        // Reset the cursor before reloading; otherwise refresh would continue after the last loaded page.
        if (BearServices.getInstance().getNetworkState().isConnected()) {
            lastLabel = ""
            return fetchSpaces(true, true, type)
        }
        if (CollectionUtils.isEmpty(spaces)) {
            lastLabel = ""
            return loadCachedSpaces(type)
        }
        // When offline with pages already loaded, emits an empty list and leaves spaces and the
        // cursor as they are.
        return Flowable.just(listOf())
    }

    override fun hasMore(): Boolean {
        return hasMoreData
    }

    override fun loadMore(type: Int): Flowable<List<SpaceBean>> {
        // Continues from lastLabel with no connectivity check and no cache write.
        return fetchSpaces(false, false, type)
    }
}
