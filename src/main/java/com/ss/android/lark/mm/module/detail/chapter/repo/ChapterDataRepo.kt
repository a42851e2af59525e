/*
 * Fetches a summary's chapters over HTTP on the IO dispatcher and parses the response's data
 * member into a ChapterSummary with one shared Gson. A host that cannot be parsed, a failed
 * response or an empty body surfaces as an IOException thrown from getChapters.
 */
package com.ss.android.lark.mm.module.detail.chapter.repo

import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Loads a summary's chapters from the minutes server: GET
 * https://HOST/minutes/api/summaries/chapters?token=..&language=.., whose "data" is the summary.
 */
class ChapterDataRepo(private val client: OkHttpClient = OkHttpClient()) : ChapterDataSource {
    override suspend fun getChapters(host: String, token: String, language: String): ChapterSummary =
        withContext(Dispatchers.IO) {
            // A bare host name gets https prepended, while a value that already contains :// is
            // parsed as given.
            val base = HttpUrl.parse(if (host.contains("://")) host else "https://$host")
                ?: throw IOException("bad host $host")
            val url = base.newBuilder()
                .addPathSegments("minutes/api/summaries/chapters")
                .addQueryParameter("token", token)
                .addQueryParameter("language", language)
                .build()
            // use closes the response, and with it the body, on every path, including the thrown
            // errors.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()?.string()
                if (!response.isSuccessful || body == null) {
                    throw IOException("chapters request failed: ${response.code()}")
                }
                val data = gson.fromJson(body, JsonObject::class.java).get("data")
                gson.fromJson(data, ChapterSummary::class.java)
            }
        }

    companion object {
        private val gson = Gson()
    }
}
