package com.bytedance.ee.bear.list.cache

/** Which list a cache holds, by list type. */
interface ListCacheConfig {
    fun getListType(): Int
}
