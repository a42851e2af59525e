package com.ss.android.lark.feed.app.model.common

/**
 * Whether a feed is being loaded, and from where: the local store, the network, or a reload after
 * the connection came back.
 */
class LoadState(@JvmField var loadType: LoadType = LoadType.NONE, @JvmField var isLoading: Boolean = false) {
    enum class LoadType { NONE, LOCAL, NET, CONNECT }

    override fun toString(): String = "LoadState($loadType, loading=$isLoading)"
}
