package com.ss.android.lark.mm.module.detail.chapter.repo

/** Where a summary's chapters come from. */
interface ChapterDataSource {
    /** The chapters of the minutes [token] on [host], in [language] ("default" for the original). */
    suspend fun getChapters(host: String, token: String, language: String): ChapterSummary
}

/** The server's chapters: the summary's state and its chapters by id. */
class ChapterSummary(val summary_status: Int? = null, val summaries: Map<String, Chapter>? = null) {
    class Chapter(val title: String? = null, val data: String? = null, val start_time: Long? = null, val stop_time: Long? = null)
}
