package com.ss.android.lark.feed.app.model.cache

import com.ss.android.lark.biz.im.api.FeedCard
import com.ss.android.lark.feed.app.model.common.LoadState
import com.ss.android.lark.feed.app.refactor.controller.CacheListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The load state of each feed type; a change is told to the listeners. */
class LoadStateCache : ICache<FeedCard.FeedType> {
    private val listeners = CopyOnWriteArrayList<ICache.Listener<FeedCard.FeedType>>()
    private val states = ConcurrentHashMap<FeedCard.FeedType, LoadState>()

    fun getLoadState(type: FeedCard.FeedType): LoadState = states.getOrPut(type) { LoadState() }

    /** Marks a load of this kind as begun. */
    fun setLoadState(type: FeedCard.FeedType, loadType: LoadState.LoadType) {
        updateLoadState(type, loadType, true)
    }

    /** Records whether a load of this kind is going on, and tells the listeners. */
    fun updateLoadState(type: FeedCard.FeedType, loadType: LoadState.LoadType, loading: Boolean) {
        val state = getLoadState(type)
        state.loadType = loadType
        state.isLoading = loading
        listeners.forEach {
            (it as? CacheListener)?.let { listener ->
                listener.onLoadStateChanged(type, loadType)
                listener.onStateChanged(state, type)
            }
        }
    }

    override fun addListener(listener: ICache.Listener<FeedCard.FeedType>) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: ICache.Listener<FeedCard.FeedType>) {
        listeners.remove(listener)
    }

    override fun clearListeners() {
        listeners.clear()
    }
}
