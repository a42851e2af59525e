package com.bytedance.ee.bear.lark.biz.bitable.recommend.datasource

import android.content.Context
import com.bytedance.ee.bear.lark.biz.bitable.recommend.BitableRecommendData
import com.google.gson.Gson
import com.ss.android.lark.utils.LarkContext

/**
 * The last full page of recommendations, kept on disk so the next start shows it at once.
 */
class RecommendCacheStore private constructor() {
    private val gson = Gson()

    private fun prefs() = LarkContext.getApplication().getSharedPreferences("bitable_recommend_cache", Context.MODE_PRIVATE)

    fun read(): BitableRecommendData? {
        val json = prefs().getString(KEY, null) ?: return null
        return try {
            gson.fromJson(json, BitableRecommendData::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** Keeps at most chunkSize of the page's contents. */
    fun write(chunkSize: Int, data: BitableRecommendData) {
        val copy = BitableRecommendData().apply {
            contents = data.contents?.take(chunkSize)
            hasMore = data.hasMore
            changeExtra = data.changeExtra
        }
        prefs().edit().putString(KEY, gson.toJson(copy)).apply()
    }

    companion object {
        private const val KEY = "recommend_data"

        @JvmStatic
        val instance: RecommendCacheStore by lazy { RecommendCacheStore() }
    }
}
