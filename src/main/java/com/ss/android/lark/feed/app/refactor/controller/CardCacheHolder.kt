package com.ss.android.lark.feed.app.refactor.controller

import com.ss.android.lark.feed.app.entity.UIFeedCard
import java.util.concurrent.ConcurrentHashMap

/**
 * The feed cards by id, shared by the feed's data stores.
 */
class CardCacheHolder private constructor() : ConcurrentHashMap<String, UIFeedCard>() {
    companion object {
        private val instance = CardCacheHolder()

        @JvmStatic
        fun getInstance(): CardCacheHolder = instance
    }
}
