package com.ss.android.lark.feed.app.model.common

/** The rank times that a feed's data store has seen, by card id. */
class RankCache : java.util.concurrent.ConcurrentHashMap<String, Long>()
