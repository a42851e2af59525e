package com.bytedance.ee.bear.contract

/**
 * Values the documents keep for the app's session, grouped by session name (for example the
 * time a document began to open).
 */
interface AppContract {
    fun getValue(session: String, key: String): String?

    fun putSession(session: String, key: String, value: String?)

    /** The parameters added to the events of a group (e.g. a page's analytics). */
    fun putCommonParam(group: String, key: String, value: String?)

    fun clearCommonParams(group: String)
}
