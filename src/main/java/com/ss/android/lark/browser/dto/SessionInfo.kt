package com.ss.android.lark.browser.dto

/** A session cookie of a domain: its host URL, cookie name and session value. */
class SessionInfo(val hostUrl: String?, val sessionName: String?, val session: String?)
