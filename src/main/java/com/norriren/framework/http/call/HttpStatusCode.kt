package com.norriren.framework.http.call

/** HTTP status codes that callers compare answers with. */
object HttpStatusCode {
    const val OK = 200
}
