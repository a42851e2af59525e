package com.ss.android.lark.web

/** Holds a web container's URL load until a business lets it go on (served by the service loader). */
interface WebLoadUrlInterceptor {
    /** Told when the load may go on; finish ends the interception. */
    interface Callback {
        fun finish()
    }

    fun interceptLoadUrl(url: String, callback: Callback)

    fun onDestroy(url: String)
}
